/*
 * A color state list with two colors: one for pressed or focused states and another for everything
 * else. The superclass gets a single placeholder entry, and the overridden lookups answer from the
 * two stored colors instead.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Color;

public final class TwoToneColor extends ColorStateList {

    private static final int[][] EMPTY_STATES = new int[][]{new int[0]};
    private static final int[] DEFAULT_COLORS = new int[]{Color.TRANSPARENT};

    private int normalColor;
    private int activeColor;

    public TwoToneColor(int normalColor, int activeColor) {
        super(EMPTY_STATES, DEFAULT_COLORS);
        this.normalColor = normalColor;
        this.activeColor = activeColor;
    }

    @Override
    public int getColorForState(int[] stateSet, int defaultColor) {
        if (stateSet != null) {
            // A pressed or focused entry anywhere in the set wins; a null or empty set gives the
            // normal color, and the defaultColor argument is never used.
            for (int i = stateSet.length - 1; i >= 0; i--) {
                if (stateSet[i] == android.R.attr.state_pressed
                        || stateSet[i] == android.R.attr.state_focused)
                    return activeColor;
            }
        }
        return normalColor;
    }

    @Override
    public int getDefaultColor() {
        return normalColor;
    }

    @Override
    public boolean isStateful() {
        // Equal colors make state changes irrelevant, so the list then reports itself as
        // stateless.
        return normalColor != activeColor;
    }

    @Override
    public ColorStateList withAlpha(int alpha) {
        // 不改变透明
        return this;
    }
}

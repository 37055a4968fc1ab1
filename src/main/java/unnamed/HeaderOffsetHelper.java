/*
 * onViewLayout records where layout placed the view and reapplies the stored offsets; each setter
 * reapplies them when its value changes. onViewLayout has to run after every layout, because
 * layout moves the view back.
 */
package unnamed;

import android.view.View;

/**
 * Keeps a view shifted by a top/bottom and left/right offset from the position its last layout
 * gave it.
 */
public class HeaderOffsetHelper {
    private final View view;
    private int layoutTop;
    private int layoutLeft;
    private int offsetTop;
    private int offsetLeft;

    public HeaderOffsetHelper(View view) {
        this.view = view;
    }

    public void onViewLayout() {
        layoutTop = view.getTop();
        layoutLeft = view.getLeft();
        applyOffsets();
    }

    private void applyOffsets() {
        // Shifts by the requested offset minus the one already applied, so repeated calls do not
        // add up. With layout top 100, current top 110 and offset 25, the view moves by 15 to 125.
        view.offsetTopAndBottom(offsetTop - (view.getTop() - layoutTop));
        view.offsetLeftAndRight(offsetLeft - (view.getLeft() - layoutLeft));
    }

    public boolean setTopAndBottomOffset(int offset) {
        if (offsetTop != offset) {
            offsetTop = offset;
            applyOffsets();
            return true;
        }
        return false;
    }

    public boolean setLeftAndRightOffset(int offset) {
        if (offsetLeft != offset) {
            offsetLeft = offset;
            applyOffsets();
            return true;
        }
        return false;
    }

    public int getTopAndBottomOffset() {
        return offsetTop;
    }
}

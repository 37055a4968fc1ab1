/*
 * CoordinatorLayout behavior that lays out its child normally and then applies a vertical offset
 * through a HeaderOffsetHelper created on the first layout. An offset requested before that layout
 * is held in pendingOffset and applied right after it, where a zero value counts as nothing
 * pending.
 */
package unnamed;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

public class OffsetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
private HeaderOffsetHelper behaviorHelper;
    private int pendingOffset = 0;
    private int pendingLeftOffset = 0;

    public OffsetBehavior() {
    }


    public OffsetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    /**
     * Returns false when no helper exists yet; for example, setVerticalOffset(40) before layout
     * stores 40, and the next onLayoutChild applies it and resets the store to 0.
     */
    public boolean setVerticalOffset(int offset) {
        if (this.behaviorHelper != null) {
            return this.behaviorHelper.setTopAndBottomOffset(offset);
        }
        this.pendingOffset = offset;
        return false;
    }

    /**
     * Reports 0 until the first layout, even while an offset is pending.
     */
    public int getOffset() {
        return this.behaviorHelper != null?this.behaviorHelper.getTopAndBottomOffset():0;
    }
    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        this.layoutChild(parent, child, layoutDirection);
        if(this.behaviorHelper == null) {
            this.behaviorHelper = new HeaderOffsetHelper(child);
        }

        this.behaviorHelper.onViewLayout();
        if(this.pendingOffset != 0) {
            this.behaviorHelper.setTopAndBottomOffset(this.pendingOffset);
            this.pendingOffset = 0;
        }

        if(this.pendingLeftOffset != 0) {
            this.behaviorHelper.setLeftAndRightOffset(this.pendingLeftOffset);
            this.pendingLeftOffset = 0;
        }

        return true;
    }
    protected void layoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        parent.onLayoutChild(child, layoutDirection);
    }

}

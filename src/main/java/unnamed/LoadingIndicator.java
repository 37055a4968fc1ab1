/*
 * Base for animated loading graphics drawn in a fixed-size square. setup fixes the dimensions, the
 * duration and an endlessly repeating 0-to-1 animator. start attaches this object as a listener
 * and lets the subclass adjust the animator. Each update passes the animator value to
 * applyProgress and then asks the attached callback to redraw. setup must come before start, stop
 * or isRunning, which all use the animator.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

public abstract class LoadingIndicator implements Animator.AnimatorListener,
        ValueAnimator.AnimatorUpdateListener {
    private float width;
    private float height;
    private long duration;
    private float strokeWidth;
    private ValueAnimator animator;
    private Drawable.Callback callback;

    /**
     * Converts density-independent units to pixels: at density 2, a value of 56 gives 112.
     */
    protected static float dp(Context context, float value) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return value * scale;
    }

    private void initAnimator() {
        animator = ValueAnimator.ofFloat(0, 1);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setDuration(duration);
        // The 333ms start delay applies only before the first cycle after start, not between
        // repeats.
        animator.setStartDelay(333);
        animator.setInterpolator(new LinearInterpolator());
    }

    private void invalidateCallback() {
        if (callback != null) {
            // Passes null as the drawable; the callback installed by LoadingDrawable does not use
            // this argument.
            callback.invalidateDrawable(null);
        }
    }

    protected abstract void reset();

    protected abstract void setAlpha(int alpha);

    protected abstract void configureAnimator(ValueAnimator animator);

    protected abstract void applyProgress(ValueAnimator animator, float progress);

    protected abstract void initialize(Context context);

    protected abstract void drawContent(Canvas canvas);

    protected abstract void applyColorFilter(ColorFilter colorFilter);

    void setCallback(Drawable.Callback callback) {
        this.callback = callback;
    }

    void start() {
        // Skips when the animator has already started, so listeners are not added twice.
        if (!animator.isStarted()) {
            animator.addUpdateListener(this);
            animator.addListener(this);
            // Repeat count and duration are restored because stop zeroes them; configureAnimator
            // runs afterwards so a subclass can still override both.
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setDuration(duration);
            configureAnimator(animator);
            animator.start();
        }
    }

    void setup(Context context) {
        strokeWidth = dp(context, 18);
        width = dp(context, 56);
        height = dp(context, 56);
        duration = 1333;
        initAnimator();
    }

    void draw(Canvas canvas) {
        drawContent(canvas);
    }

    void stop() {
        // Listeners are removed before end so the jump to the final value reaches no subclass, and
        // zero repeat and duration let end finish at once.
        animator.removeAllUpdateListeners();
        animator.removeAllListeners();
        animator.setRepeatCount(0);
        animator.setDuration(0);
        reset();
        animator.end();
    }

    boolean isRunning() {
        return animator.isRunning();
    }

    protected float getHeight() {
        return height;
    }

    protected float getWidth() {
        return width;
    }

    protected final float getCenterX() {
        return getWidth() * 0.5f;
    }

    protected final float getCenterY() {
        return getHeight() * 0.5f;
    }

    protected final float getStrokeWidth() {
        return strokeWidth;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {

    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animator was built with ofFloat, so its value is a Float between 0 and 1.
        float progress = (float) animation.getAnimatedValue();
        applyProgress(animation, progress);
        invalidateCallback();
    }

}

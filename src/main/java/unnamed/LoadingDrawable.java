/*
 * Adapts a LoadingIndicator to the Drawable and Animatable contracts. The constructor routes the
 * indicator's invalidate and schedule calls through this drawable to its host. init prepares the
 * indicator's size, animator and paint, and the other methods forward drawing, alpha, color
 * filter, start and stop to the indicator.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

public class LoadingDrawable extends Drawable implements Animatable {
    private final LoadingIndicator loader;

    public LoadingDrawable(LoadingIndicator loader) {
        this.loader = loader;
        // Each animation frame invalidates through this callback, which re-issues it as this
        // drawable's own invalidation so the host view redraws.
        this.loader.setCallback(new Callback() {
            @Override
            public void invalidateDrawable(Drawable who) {
                invalidateSelf();
            }

            @Override
            public void scheduleDrawable(Drawable who, Runnable what, long when) {
                scheduleSelf(what, when);
            }

            @Override
            public void unscheduleDrawable(Drawable who, Runnable what) {
                unscheduleSelf(what);
            }
        });
    }

    /**
     * Must run before start, draw or size queries, because setup creates the animator and
     * dimensions that initialize then uses.
     */
    public void init(Context context) {
        if (loader != null) {
            loader.setup(context);
            loader.initialize(context);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // The indicator draws around its own center, at half its width and height, not shifted by
        // the bounds; empty bounds skip drawing.
        if (!this.getBounds().isEmpty()) {
            loader.draw(canvas);
        }
    }

    @Override
    public int getIntrinsicHeight() {
        return (int) loader.getHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        return (int) loader.getWidth();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public boolean isRunning() {
        return loader.isRunning();
    }

    @Override
    public void setAlpha(int alpha) {
        loader.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        loader.applyColorFilter(colorFilter);
    }

    @Override
    public void start() {
        loader.start();
    }

    @Override
    public void stop() {
        loader.stop();
    }

}

/*
 * Draws a word as a faint full-width backdrop, with a brighter prefix revealed one letter per
 * animation cycle. The animator, shortened to 333ms with acceleration, ramps the prefix's alpha
 * from 100 to 255 each cycle. Each repeat lengthens the prefix by one letter, wrapping to none
 * after the whole word. initialize must run before setText or drawing, since both use the paint it
 * creates.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.animation.AccelerateInterpolator;

public class TextLoadingDrawer extends LoadingIndicator {
    private String text;
    private Paint paint;
    /**
     * Number of leading letters drawn bright, ranging from 0 to the text length.
     */
    private int visibleCount = 0;

    private boolean hasText() {
        return text != null && !text.isEmpty();
    }

    @Override
    protected void reset() {
    }

    @Override
    protected void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    protected void configureAnimator(ValueAnimator animator) {
        animator.setDuration(333);
        animator.setInterpolator(new AccelerateInterpolator());
    }

    @Override
    protected void applyProgress(ValueAnimator animator, float progress) {
        // Progress 0 gives alpha 100 and progress 1 gives 255, so each cycle brightens the prefix
        // from the backdrop's level.
        paint.setAlpha((int) (155 * progress) + 100);
    }

    @Override
    protected void initialize(Context context) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setDither(true);
        paint.setFilterBitmap(true);
        // A raw pixel size, not scaled by density; setText may shrink it.
        paint.setTextSize(56);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.LEFT);
        text = "Loading";
    }

    @Override
    protected void drawContent(Canvas canvas) {
        if (hasText()) {
            int l = text.length();
            float x = paint.measureText(text, 0, l);
            // 半透明底字
            Paint p = new Paint(paint);
            p.setAlpha(0x64);
            canvas.drawText(text, 0, l, getCenterX() - x / 2, getCenterY(), p);
            // 文字
            canvas.drawText(text, 0, visibleCount, getCenterX() - x / 2, getCenterY(), paint);
        }
    }

    @Override
    protected void applyColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    public void setText(String text) {
        if (!TextUtils.isEmpty(text)) {
            // Shrinks the font to fit the width, relative to the current size: at 56, text
            // measuring twice the width gets size 28.
            float l = paint.measureText(text);
            if (l >= getWidth()) {
                paint.setTextSize(getWidth() / (l / paint.getTextSize()));
            }
            this.text = text;
            // A shorter text keeps the reveal within its own letters.
            visibleCount = Math.min(visibleCount, text.length());
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        if (hasText()) {
            // With seven letters the count runs from 0 to 7 and then back to 0, so one full reveal
            // takes eight cycles.
            visibleCount++;
            if (visibleCount > text.length()) {
                visibleCount = 0;
            }
        }
    }
}

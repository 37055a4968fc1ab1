/*
 * Draws two concentric arcs that turn in opposite directions as a loading spinner. initialize
 * sizes both arcs from the base stroke width and centers them in the indicator's box.
 * applyProgress turns each animator value from 0 to 1 into a whole-degree angle. drawContent draws
 * a 270-degree outer arc starting at that angle and a 90-degree inner arc starting at 270 minus
 * it.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;

public class DoubleCircleDrawer extends LoadingIndicator {
    private int angle;
    private Paint paint;
    private RectF innerRect, outerRect;

    private void createPaint(float strokeWidth) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(Color.WHITE);
        paint.setDither(true);
        paint.setFilterBitmap(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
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
    }

    @Override
    protected void applyProgress(ValueAnimator animator, float progress) {
        // Progress 0.25 gives 90 degrees; progress 1.0 gives 360, which drawContent folds back to
        // 0 with the modulo.
        angle = (int) (360 * progress);
    }

    @Override
    protected void initialize(Context context) {
        float outerRadius = getStrokeWidth();
        float innerRadius = outerRadius * 0.6f;

        // 设置画笔的宽度
        createPaint(innerRadius * 0.4f);
        angle = 0;
        // 绘图区域
        outerRect = new RectF();
        outerRect.set(getCenterX() - outerRadius, getCenterY() - outerRadius, getCenterX() + outerRadius, getCenterY() + outerRadius);
        // 绘图区域
        innerRect = new RectF();
        innerRect.set(getCenterX() - innerRadius, getCenterY() - innerRadius, getCenterX() + innerRadius, getCenterY() + innerRadius);
    }

    @Override
    protected void drawContent(Canvas canvas) {
        canvas.save();
        canvas.drawArc(outerRect, angle % 360, 270, false, paint);
        // Subtracting the angle makes the inner arc turn against the outer one: at angle 90 the
        // outer arc starts at 90 and the inner arc at 180.
        canvas.drawArc(innerRect, 270 - angle % 360, 90, false, paint);
        canvas.restore();
    }

    @Override
    protected void applyColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }
}

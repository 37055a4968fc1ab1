/*
 * Paints a rectangle framed by four solid bands of one color, each of fixed thickness, with the
 * inner area filled in a second color. setColors records both colors and derives alpha and opacity
 * from the fill color alone. draw reads the bounds and paints the top and bottom bands, then the
 * side bands between them, then the fill. It recolors the shared fill paint before each stage.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public final class BorderDrawable extends Drawable {

    /**
     * Border thicknesses in pixels, fixed at construction; a zero thickness skips that band
     * entirely.
     */
    private final int borderLeft, borderTop, borderRight, borderBottom;
    private int opacity, alpha, color, fillColor;

    public BorderDrawable(int color, int fillColor, int borderLeft, int borderTop, int borderRight, int borderBottom) {
        setColors(color, fillColor);
        this.borderLeft = borderLeft;
        this.borderTop = borderTop;
        this.borderRight = borderRight;
        this.borderBottom = borderBottom;
    }

    public void setColors(int color, int fillColor) {
        this.color = color;
        this.fillColor = fillColor;
        // Alpha and opacity come only from the fill's top byte, whatever the border color: a fill
        // of 0x80FFFFFF gives alpha 128 and TRANSLUCENT.
        alpha = fillColor >>> 24 & 0xFF;
        opacity = alpha == 255 ? PixelFormat.OPAQUE : alpha == 0 ? PixelFormat.TRANSPARENT : PixelFormat.TRANSLUCENT;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // The paint is a shared static, so its color is set here rather than relied on from an
        // earlier draw.
        SharedPaints.fillPaint.setColor(color);
        final int left = bounds.left;
        final int top = bounds.top;
        final int right = bounds.right;
        final int bottom = bounds.bottom;
        // draw border
        if (borderTop != 0)
            canvas.drawRect(left, top, right, top + borderTop, SharedPaints.fillPaint);
        if (borderBottom != 0)
            canvas.drawRect(left, bottom - borderBottom, right, bottom, SharedPaints.fillPaint);
        // Side bands run only between the top and bottom bands, so no corner pixel is painted
        // twice and translucent borders do not darken at the corners.
        if (borderLeft != 0)
            canvas.drawRect(left, top + borderTop, left + borderLeft, bottom - borderBottom, SharedPaints.fillPaint);
        if (borderRight != 0)
            canvas.drawRect(right - borderRight, top + borderTop, right, bottom - borderBottom, SharedPaints.fillPaint);
        // draw fill
        SharedPaints.fillPaint.setColor(fillColor);
        canvas.drawRect(left + borderLeft, top + borderTop, right - borderRight, bottom - borderBottom, SharedPaints.fillPaint);
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public void setAlpha(int alpha) {
        // Replaces the top byte of both colors and keeps their RGB: alpha 0x40 turns color
        // 0xFF112233 into 0x40112233.
        setColors((alpha << 24) | (color & 0xFFFFFF), (alpha << 24) | (fillColor & 0xFFFFFF));
    }

    @Override
    public int getMinimumHeight() {
        return borderTop + borderBottom;
    }

    @Override
    public int getMinimumWidth() {
        return borderLeft + borderRight;
    }

    @Override
    public int getOpacity() {
        return opacity;
    }

    @Override
    public boolean isAutoMirrored() {
        // Mirroring swaps the left and right bands, so equal widths draw identically either way.
        return borderLeft == borderRight;
    }

    @Override
    public boolean isStateful() {
        return false;
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
    }
}

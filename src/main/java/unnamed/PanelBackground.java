/*
 * Fills its bounds with one paint. Lowering that paint's alpha redraws the panel and makes
 * getOpacity report TRANSLUCENT, so whatever sits behind is drawn.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * A flat panel of one colour whose alpha can be lowered to let the visualizer show through.
 */
public class PanelBackground extends Drawable {
    private final Paint paint = new Paint();

    public PanelBackground(int color) {
        paint.setColor(color);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRect(getBounds(), paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Opaque only at full alpha 255; any lower value, even 254, counts as translucent.
        return paint.getAlpha() == 255 ? PixelFormat.OPAQUE : PixelFormat.TRANSLUCENT;
    }
}

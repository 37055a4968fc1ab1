/*
 * Draws one string, white and anti-aliased, centred both ways in whatever bounds it is given, with
 * the text size following the bounds' height; alpha and colour filter go to the single Paint it
 * draws with.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * An icon made of one text glyph centred in its bounds.
 */
public class TextIconDrawable extends Drawable {
    private final String text;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TextIconDrawable(String text) {
        this.text = text;
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // Recomputed on every draw, so resizing needs no extra call: 32 px bounds give 25.6 px
        // text.
        paint.setTextSize(bounds.height() * 0.8f);
        // Ascent is negative and descent positive, so subtracting their half-sum moves the
        // baseline to centre the glyph; ascent -20 and descent 6 put it 7 px below centre.
        canvas.drawText(text, bounds.exactCenterX(), bounds.exactCenterY() - (paint.ascent() + paint.descent()) / 2, paint);
    }

    @Override
    public int getIntrinsicWidth() {
        // The 32 x 32 size is only used when a view lets the drawable pick its own size.
        return 32;
    }

    @Override
    public int getIntrinsicHeight() {
        return 32;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Anti-aliased text leaves the rest of the bounds uncovered, so the result is reported as
        // translucent.
        return PixelFormat.TRANSLUCENT;
    }
}

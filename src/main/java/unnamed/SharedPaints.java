package unnamed;

import android.graphics.Paint;

/**
 * Paints shared by the drawables, so none allocates its own on every draw.
 */
public class SharedPaints {
    /**
     * Shared and mutable: each user sets the colour and style it needs before drawing.
     */
    public static final Paint fillPaint = new Paint();
}

/*
 * Renders drawing helpers into bitmaps with native graphics. It checks BorderDrawable's pixels,
 * opacity and minimum height. It checks that TextLoadingDrawer survives a shorter text set
 * mid-reveal. It checks that OffsetBehavior keeps an offset set before layout and applies it once
 * the CoordinatorLayout lays out.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawingPartsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void borderDrawablePaintsBorderAroundFill() {
        BorderDrawable drawable = new BorderDrawable(Color.RED, Color.BLUE, 2, 3, 2, 3);
        drawable.setBounds(0, 0, 10, 10);
        Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        drawable.draw(new Canvas(bitmap));
        // Pixel (0,5) on the left edge and (5,2) three rows down are border; the centre (5,5) is
        // fill.
        assertEquals(Color.RED, bitmap.getPixel(0, 5));
        assertEquals(Color.RED, bitmap.getPixel(5, 2));
        assertEquals(Color.BLUE, bitmap.getPixel(5, 5));
        // Opaque at full alpha, translucent after alpha 0x80; with these widths the minimum height
        // is 6.
        assertEquals(PixelFormat.OPAQUE, drawable.getOpacity());
        drawable.setAlpha(0x80);
        assertEquals(PixelFormat.TRANSLUCENT, drawable.getOpacity());
        assertEquals(6, drawable.getMinimumHeight());
    }

    @Test
    public void textLoaderTakesAShorterTextMidReveal() {
        TextLoadingDrawer drawer = LoadingType.TEXT.createDrawer();
        LoadingDrawable drawable = new LoadingDrawable(drawer);
        drawable.init(context);
        drawable.setBounds(0, 0, 100, 100);
        // Six repeats move the reveal forward before a shorter text is set; the test has no
        // assertion, so it passes when drawing does not throw.
        for (int i = 0; i < 6; i++) {
            drawer.onAnimationRepeat(null);
        }
        drawer.setText("Wait");
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        drawable.draw(new Canvas(bitmap));
    }

    @Test
    public void offsetAskedBeforeLayoutIsAppliedOnceLaidOut() {
        CoordinatorLayout parent = new CoordinatorLayout(context);
        View child = new View(context);
        OffsetBehavior<View> behavior = new OffsetBehavior<>();
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(50, 50);
        params.setBehavior(behavior);
        parent.addView(child, params);

        // Before layout the call returns false and getOffset stays 0, yet the value is kept:
        // layout puts the child at top 20.
        assertFalse(behavior.setVerticalOffset(20));
        assertEquals(0, behavior.getOffset());
        parent.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 100, 100);
        assertEquals(20, child.getTop());
        assertEquals(20, behavior.getOffset());
        // Once laid out, the call returns true and moves the child to top 5 at once.
        assertTrue(behavior.setVerticalOffset(5));
        assertEquals(5, child.getTop());
    }
}

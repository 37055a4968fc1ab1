/*
 * Shows LoadingDialogBuilder on a real activity and checks which views carry the loader and
 * message. It also checks that dismiss calls the DismissListener once. It shows the same builder a
 * second time with a text size set, which switches the message to z_custom_text_view.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LoadingDialogBuilderTest {

    @Test
    public void showsLoaderAndMessageAndReportsDismiss() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the anonymous listener count calls, since captured locals must
        // be effectively final.
        final int[] dismissed = {0};
        LoadingDialogBuilder builder = new LoadingDialogBuilder(activity)
                .setLoadingType(LoadingType.DOUBLE_CIRCLE).setColor(Color.CYAN).setMessage("Saving");
        builder.setDismissListener(new DismissListener() {
            @Override
            public void onDismiss() {
                dismissed[0]++;
            }
        });
        builder.show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ImageView loader = dialog.findViewById(R.id.z_loading_view);
        assertTrue(loader.getDrawable() instanceof LoadingDrawable);
        assertEquals(View.VISIBLE, loader.getVisibility());
        // With no text size set, the message uses z_text_view and z_custom_text_view is GONE.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.z_text_view).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.z_custom_text_view).getVisibility());

        builder.dismiss();
        // The looper is run so that the dismissal and its listener complete before the count is
        // checked.
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertEquals(1, dismissed[0]);

        // The builder can be shown again after dismiss; a text size moves "Saving" to
        // z_custom_text_view and hides z_text_view.
        builder.setTextSize(18).show();
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.z_custom_text_view);
        assertEquals("Saving", text.getText().toString());
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.z_text_view).getVisibility());
    }
}

/*
 * Collects settings for a loading dialog and builds it on demand. create inflates the layout,
 * picks one of two text views for the message, hands the loading type and color to the loading
 * view, and wires the dismiss callback. The builder keeps at most one live dialog: show reuses it,
 * create replaces it, and cancel or dismiss close it and drop the reference. The context is held
 * weakly, so create throws once it has been collected.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import net.fenvaro.android.xmlparser.loading.ZLoadingTextView;
import net.fenvaro.android.xmlparser.loading.ZLoadingView;

public class LoadingDialogBuilder {
    private final int theme;
    /**
     * Held weakly so a builder kept around does not keep an activity alive; each build first
     * checks that it is still there.
     */
    private final WeakReference<Context> contextRef;
    private int color;
    private int textColor;
    /**
     * A negative value means unset; only a positive size selects the plain custom text view.
     */
    private float textSize = -1f;
    private String message;
    private LoadingType loadingType;
    private DismissListener dismissListener;
    private boolean cancelable = true;
    private boolean canceledOnTouchOutside = false;
    private Dialog dialog;

    public LoadingDialogBuilder(Context context) {
        this(context, R.style.alert_dialog);
    }

    public LoadingDialogBuilder(Context context, int themeResId) {
        textColor = Color.WHITE;
        contextRef = new WeakReference<Context>(context);
        theme = themeResId;
    }

    private View createView() {
        if (isContextNull()) {
            throw new RuntimeException("Context is null...");
        }
        return View.inflate(contextRef.get(), R.layout.z_loading_dialog, null);
    }

    private boolean isContextNull() {
        return contextRef.get() == null;
    }

    public Dialog create() {
        if (isContextNull()) {
            throw new RuntimeException("Context is null...");
        }
        // Cancelling the previous dialog also runs its dismiss listener before the new one is
        // built.
        if (dialog != null) {
            cancel();
        }
        dialog = new Dialog(contextRef.get(), theme);
        View v = createView();
        ZLoadingView loadingView = (ZLoadingView) v.findViewById(R.id.z_loading_view);
        ZLoadingTextView indicator = (ZLoadingTextView) v.findViewById(R.id.z_text_view);
        TextView text = (TextView) v.findViewById(R.id.z_custom_text_view);
        // A message with a positive text size goes into the plain TextView at that size, and a
        // message alone goes into the loading text view. With no message, neither view is made
        // visible here.
        if (textSize > 0 && !TextUtils.isEmpty(message)) {
            text.setVisibility(View.VISIBLE);
            text.setText(message);
            text.setTextSize(textSize);
            // -1 is the int value of Color.WHITE, the constructor's default, so unless another
            // text color is set the message takes the loading color.
            text.setTextColor(textColor == -1 ? color : textColor);
        } else if (!TextUtils.isEmpty(message)) {
            indicator.setVisibility(View.VISIBLE);
            indicator.setText(message);
            indicator.setColorFilter(textColor == -1 ? color : textColor);
        }
        loadingView.setLoadingBuilder(loadingType);
        loadingView.setColorFilter(color);
        dialog.setContentView(v);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The listener is read at dismissal time, so one set after create still gets the
                // call.
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            }
        });
        return dialog;
    }

    public LoadingDialogBuilder setTextSize(float textSize) {
        this.textSize = textSize;
        return this;
    }

    public LoadingDialogBuilder setColor(int color) {
        this.color = color;
        return this;
    }

    public LoadingDialogBuilder setLoadingType(LoadingType loadingType) {
        this.loadingType = loadingType;
        return this;
    }

    public LoadingDialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public LoadingDialogBuilder setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    /**
     * Reuses an existing dialog as it is, so setters called since it was built take effect only
     * after cancel or dismiss clears it.
     */
    public void show() {
        if (dialog != null) {
            dialog.show();
        } else {
            create().show();
        }
    }

    /**
     * The reference is cleared either way, so the next show builds a fresh dialog.
     */
    public void cancel() {
        if (dialog != null)
            dialog.cancel();
        dialog = null;
    }

    public void dismiss() {
        if (dialog != null)
            dialog.dismiss();
        dialog = null;
    }

}

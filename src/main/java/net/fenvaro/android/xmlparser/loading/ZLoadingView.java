/*
 * setLoadingBuilder makes the drawer and its LoadingDrawable and shows it, and the attach and
 * detach callbacks start and stop that drawable, so it animates only while on screen. Both fields
 * stay null until a type is set.
 */
package net.fenvaro.android.xmlparser.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import unnamed.LoadingDrawable;
import unnamed.LoadingIndicator;
import unnamed.LoadingType;

/**
 * Shows the animated loader of a LoadingType; the animation runs while the view is attached.
 */
public class ZLoadingView extends ImageView {
    protected LoadingIndicator loader;
    protected LoadingDrawable drawable;

    public ZLoadingView(Context context) {
        super(context);
    }

    public ZLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoadingBuilder(LoadingType type) {
        // Stops the replaced drawable first, so its animation does not keep running once it is no
        // longer shown.
        if (drawable != null) {
            drawable.stop();
        }
        loader = type.createDrawer();
        drawable = new LoadingDrawable(loader);
        drawable.init(getContext());
        setImageDrawable(drawable);
        // A view that is not attached yet starts the new drawable later, in onAttachedToWindow.
        if (isAttachedToWindow()) {
            drawable.start();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (drawable != null) {
            drawable.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (drawable != null) {
            drawable.stop();
        }
    }
}

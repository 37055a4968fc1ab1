/*
 * A ZLoadingView that both constructors set to the TEXT loader type; setText passes the message to
 * that drawer.
 */
package net.fenvaro.android.xmlparser.loading;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.LoadingType;
import unnamed.TextLoadingDrawer;

/**
 * A loader that draws its message one letter after another.
 */
public class ZLoadingTextView extends ZLoadingView {

    public ZLoadingTextView(Context context) {
        super(context);
        setLoadingBuilder(LoadingType.TEXT);
    }

    public ZLoadingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLoadingBuilder(LoadingType.TEXT);
    }

    /**
     * The cast relies on loader being the TextLoadingDrawer the constructors set up; a later
     * setLoadingBuilder call replaces loader.
     */
    public void setText(String text) {
        ((TextLoadingDrawer) loader).setText(text);
    }
}

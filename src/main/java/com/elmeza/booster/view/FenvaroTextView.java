/*
 * A TextView that sets its typeface from a font in the app's assets right after construction,
 * whichever of the four platform constructors is used.
 */
package com.elmeza.booster.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("NewApi")
public class FenvaroTextView extends TextView {
    /**
     * Every constructor loads font/fenvaro01.ttf from assets, so views made from XML or code look
     * the same.
     */
    private void applyTypeface(Context context) {
        // Each view creates its own Typeface from the asset; nothing here caches it.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "font/fenvaro01.ttf");
        this.setTypeface(typeface);
    }
    
    public FenvaroTextView(Context context) {
        super(context);

        this.applyTypeface(context);
    }
    
    public FenvaroTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        this.applyTypeface(context);
    }

    public FenvaroTextView(final Context context, final AttributeSet set, final int defStyleAttr) {
        super(context, set, defStyleAttr);
        this.applyTypeface(context);
    }

    /**
     * The four-argument superclass constructor exists only from API level 21, which the NewApi
     * suppression on the class covers.
     */
    public FenvaroTextView(final Context context, final AttributeSet set, final int defStyleAttr, final int defStyleRes) {
        super(context, set, defStyleAttr, defStyleRes);
        this.applyTypeface(context);
    }
}

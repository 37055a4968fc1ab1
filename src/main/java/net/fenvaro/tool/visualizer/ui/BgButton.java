/*
 * A clickable TextView whose text is the icon glyph, centred at 20 sp over a BorderDrawable frame;
 * ButtonStyler.style later replaces its text colour and frame.
 */
package net.fenvaro.tool.visualizer.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import unnamed.BorderDrawable;

/**
 * A square button that shows one icon glyph inside a thin frame.
 */
public class BgButton extends TextView {

    public BgButton(Context context) {
        this(context, null);
    }

    public BgButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextSize(20);
        setClickable(true);
        setBackground(new BorderDrawable(Color.WHITE, Color.TRANSPARENT, 1, 1, 1, 1));
    }

    /**
     * The glyph is plain text, so it takes the view's text size and colour.
     */
    public void setIcon(String icon) {
        setText(icon);
    }
}

/*
 * Shows a terms-agreement row made of a start button, a checkbox with a tappable label and an
 * underlined policy link, all inflated from one layout into this view. The checkbox state decides
 * whether the start button is enabled, and tapping the label flips the checkbox. Taps on the link
 * or the start button go to a ProtocolListener if one is set. A start tap also stores agreement
 * through PrefsHelper under "pref_agree_protocol", which isProtocolAgreed reads back. The setters
 * and getters let a host restyle or reach the child views after construction.
 */
package com.tools.permission.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tools.permission.R;
import com.tools.permission.utils.PrefsHelper;

/**
 * Serves as its own click and checked-change listener, so each callback below tells its views
 * apart by id.
 */
public class ProtocolLayout extends LinearLayout implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private Button startButton;
    private CheckBox checkBox;
    private TextView agreeTo;
    private TextView protocolText;
    private View spaceView;

    private ProtocolListener listener;

    public ProtocolLayout(Context context) {
        super(context);
        this.initView();
    }

    public ProtocolLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView();
    }

    public ProtocolLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView();
    }

    private void initView() {
        // Inflates into this view itself and binds the children at once, so a layout made in code
        // works as well as one inflated from XML.
        inflate(getContext(), R.layout.bs_protocol_layout, this);
        this.bindViews();
    }

    /**
     * The inflated layout must contain all five ids, because every view found here is used without
     * a null check.
     */
    private void bindViews() {
        startButton = (Button) findViewById(R.id.bs_protocol_start);
        checkBox = (CheckBox) findViewById(R.id.bs_protocol_checkbox);
        protocolText = (TextView) findViewById(R.id.bs_protocol_text);
        agreeTo = (TextView) findViewById(R.id.bs_agree_to);
        spaceView = findViewById(R.id.bs_space);

        // The checkbox is checked before its listener is attached, so onCheckedChanged does not
        // fire here; the call to updateStartButtonState at the end syncs the button instead.
        checkBox.setChecked(true);
        // The underline and anti-alias flags are set on the text's Paint, so they apply to the
        // whole link text and not to one span.
        protocolText.getPaint().setUnderlineText(true);
        protocolText.getPaint().setAntiAlias(true);
        checkBox.setOnCheckedChangeListener(this);

        startButton.setOnClickListener(this);
        agreeTo.setOnClickListener(this);
        protocolText.setOnClickListener(this);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The button is two thirds of the screen width, multiplied before the integer division;
        // for example, 1080 px gives 2160 / 3 = 720 px. Its height is 48 dp converted to pixels.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                2 * dm.widthPixels / 3, PrefsHelper.dp2px(getContext(), 48f));
        startButton.setLayoutParams(params);

        // The spacer starts at zero height and only takes space after setHeightSpace is called.
        spaceView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));

        this.updateStartButtonState();
    }


    /**
     * Within this class the flag is written only by a start-button tap, not by ticking the
     * checkbox.
     */
    public boolean isProtocolAgreed() {
        return PrefsHelper.getBoolean(getContext(), "pref_agree_protocol");
    }


    public void setStartBackground(int resId) {
        startButton.setBackgroundResource(resId);
    }

    public void setStartBackground(Drawable background) {
        startButton.setBackground(background);
    }

    public void setStartButtonText(int resId) {
        startButton.setText(resId);
    }

    public void setStartButtonText(CharSequence text) {
        startButton.setText(text);
    }

    public void setStartButtonTextColor(int color) {
        startButton.setTextColor(color);
    }

    /**
     * Replaces the two-thirds-width params set in bindViews.
     */
    public void setStartButtonLayout(LinearLayout.LayoutParams params) {
        startButton.setLayoutParams(params);
    }

    public void setStartButtonTextSize(float size) {
        startButton.setTextSize(size);
    }

    public void setAgreeToColor(int color) {
        agreeTo.setTextColor(color);
    }

    public void setAgreeToBackground(int resId) {
        agreeTo.setBackgroundResource(resId);
    }

    public void setAgreeToBackground(Drawable background) {
        agreeTo.setBackground(background);
    }

    public void setCheckBoxButton(int resId) {
        checkBox.setButtonDrawable(resId);
    }

    public void setCheckBoxButton(Drawable button) {
        checkBox.setButtonDrawable(button);
    }

    public void setCheckBoxLayout(LinearLayout.LayoutParams params) {
        checkBox.setLayoutParams(params);
    }

    public void setProtocolTextColor(int color) {
        protocolText.setTextColor(color);
    }

    /**
     * heightSpace is in pixels, and the spacer keeps the full parent width.
     */
    public void setHeightSpace(int heightSpace) {
        spaceView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, heightSpace));
    }

    /**
     * Passing null is allowed; clicks then skip the callbacks, but a start tap still stores
     * agreement.
     */
    public void setOnProtocolListener(ProtocolListener listener) {
        this.listener = listener;
    }



    public Button getStartButton() {
        return startButton;
    }

    public CheckBox getCheckBox() {
        return checkBox;
    }

    public TextView getAgreeTo() {
        return agreeTo;
    }

    public TextView getProtocol() {
        return protocolText;
    }


    public interface ProtocolListener {

        void onPrivacyClick();

        void onStartClick();
    }

    @Override
    public void onClick(View v) {
        // Toggling the checkbox fires onCheckedChanged, which enables or disables the start
        // button.
        if (v.getId() == R.id.bs_agree_to) {
            checkBox.setChecked(!checkBox.isChecked());
        } else if (v.getId() == R.id.bs_protocol_text) {
            if (listener != null) {
                listener.onPrivacyClick();
            }
        } else if (v.getId() == R.id.bs_protocol_start) {
            if (listener != null) {
                listener.onStartClick();
            }

            // This runs whether or not a listener is set, after the callback. It is reachable only
            // while the checkbox is checked, because a disabled button gets no clicks.
            PrefsHelper.putBoolean(getContext(), "pref_agree_protocol", true);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == R.id.bs_protocol_checkbox) {
            this.updateStartButtonState();

        }
    }

    /**
     * The button's enabled state follows the checkbox and is set nowhere else in this class.
     */
    private void updateStartButtonState() {
        startButton.setEnabled(checkBox.isChecked());
    }
}

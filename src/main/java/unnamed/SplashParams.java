/*
 * Bundles the splash screen's settings into one Serializable value. Only the layout type and the
 * result value come from the caller; every other field has a fixed initializer, so all instances
 * share those values, and the getters simply hand them back.
 */
package unnamed;

import android.graphics.Color;

import java.io.Serializable;

/**
 * How the splash screen looks (full screen, layout type 0, or a dialog) and the result it saves
 * when it closes. -1 as a colour means the app's own colour.
 */
public class SplashParams implements Serializable {
    /**
     * Set only through the constructor and never changed, so a SplashParams cannot switch layout
     * after it is built.
     */
    private final int layoutType;
    /**
     * Kept exactly as given, null included; nothing here checks or transforms it.
     */
    private final String resultValue;
    private final boolean showAppName = true;
    /**
     * Holds the launcher icon's mipmap resource id, despite the field's name.
     */
    private final int appNameRes = R.mipmap.ic_launcher;
    private final int startButtonBackgroundRes = R.drawable.btn_text_bg;
    /**
     * The start button's text is white when enabled and gray when disabled (the next field).
     */
    private final int startButtonTextColor = Color.WHITE;
    private final int startButtonDisabledTextColor = Color.GRAY;
    private final int privacyTextColor = Color.DKGRAY;
    private final int privacyPolicyTextColor = -1;
    private final int checkBoxCheckColor = -1;
    private final int checkBoxUncheckColor = -1;
    /**
     * A platform colour resource id used as the background, while the splash top's value is an app
     * colour resource id.
     */
    private final int backgroundRes = android.R.color.white;
    private final boolean showSplashTop = true;
    private final int splashTopRes = R.color.panelBackground;

    /**
     * The two parameters are the only per-instance values.
     */
    public SplashParams(int layoutType, String resultValue) {
        this.layoutType = layoutType;
        this.resultValue = resultValue;
    }

    public int getLayoutType() {
        return layoutType;
    }

    public String getResultValue() {
        return resultValue;
    }

    public boolean isShowAppName() {
        return showAppName;
    }

    public int getAppNameRes() {
        return appNameRes;
    }

    public int getStartButtonBackgroundRes() {
        return startButtonBackgroundRes;
    }

    public int getStartButtonTextColor() {
        return startButtonTextColor;
    }

    public int getStartButtonDisabledTextColor() {
        return startButtonDisabledTextColor;
    }

    public int getPrivacyTextColor() {
        return privacyTextColor;
    }

    public int getPrivacyPolicyTextColor() {
        return privacyPolicyTextColor;
    }

    public int getCheckBoxCheckColor() {
        return checkBoxCheckColor;
    }

    public int getCheckBoxUncheckColor() {
        return checkBoxUncheckColor;
    }

    public int getBackgroundRes() {
        return backgroundRes;
    }

    public boolean isShowSplashTop() {
        return showSplashTop;
    }

    public int getSplashTopRes() {
        return splashTopRes;
    }
}

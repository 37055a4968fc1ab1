package net.fenvaro.android.xmlparser;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the privacy policy at privacy_url, or the policy bundled with the app when none is given.
 */
public class PrivacyActivity extends Activity {
    public static final String BUNDLED_POLICY = "file:///android_asset/privacy.html";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra("privacy_url");
        WebView webView = new WebView(this);
        setContentView(webView);
        // Only a missing privacy_url extra falls back to the bundled asset; any given string is
        // loaded as it stands.
        webView.loadUrl(url == null ? BUNDLED_POLICY : url);
    }
}

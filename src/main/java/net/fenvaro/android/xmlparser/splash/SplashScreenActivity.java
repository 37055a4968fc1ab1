/*
 * Splash screen driven by a SplashParams extra, which picks a full-screen or a dialog layout and
 * styles the privacy checkbox, the policy link and the start button. Both layouts ask
 * SplashHelper.checkPrivacy for an answer, which arrives in onPrivacyResult because this activity
 * passes itself as the PrivacyCallback. Full-screen mode asks when a 2.5-second fade-in starts,
 * and dialog mode asks at once while its content stays hidden. The shared agreed flag then decides
 * whether the start button and privacy row slide in, the dialog content appears, or the activity
 * finishes with RESULT_OK. A start tap saves the result value, clears "is_splash_show_again" and
 * finishes.
 */
package net.fenvaro.android.xmlparser.splash;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.CompoundButtonCompat;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tools.permission.utils.PrefsHelper;

import net.fenvaro.android.xmlparser.PrivacyActivity;

import unnamed.ActivityHelper;
import unnamed.BaseActivity;
import unnamed.PrivacyCallback;
import unnamed.SplashHelper;
import unnamed.SplashParams;
import unnamed.R;

public class SplashScreenActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, PrivacyCallback {
    private RelativeLayout splashContentLayout;
    private LinearLayout contentLayout;
    private ImageView splashTopImage, appNameImage;
    private AppCompatCheckBox privacyCheckBox;
    private TextView privacyText, privacyPolicyText;
    private Button startButton;
    private LinearLayout privacyLayout;

    /**
     * Read from the "splash_params" extra, which must be present because onCreate uses it without
     * a null check.
     */
    private SplashParams splashParams;
    /**
     * Created only in full-screen mode, so it stays null in dialog mode; onDestroy checks for
     * that.
     */
    private AlphaAnimation alphaAnimation;
    private Animation animation;

    //0:全屏 1: 对话框
    private int layoutType;
    /**
     * Holds the last answer from checkPrivacy and stays false until onPrivacyResult runs.
     */
    private boolean agreed;
    /**
     * State sets for the checkbox tint list; their order matches the colors array built in
     * onCreate.
     */
    private int[][] stateColors = new int[2][];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        splashParams = (SplashParams) getIntent().getSerializableExtra("splash_params");
        layoutType = splashParams.getLayoutType();

        // setTheme has to run before super.onCreate and setContentView to take effect. Dialog mode
        // instead makes the window wrap its content and centers it.
        if (layoutType == 0){
            setTheme(R.style.system_splash);
        }else{
            getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            getWindow().setGravity(Gravity.CENTER);
        }
        super.onCreate(savedInstanceState);
        // The ids bound right after this exist in both layouts. The ones bound under layoutType ==
        // 0 belong only to the full-screen layout.
        setContentView(layoutType == 0 ? R.layout.layout_splash_fullscreen : R.layout.layout_splash_dialog);

        appNameImage = (ImageView) findViewById(R.id.iv_app_name);
        privacyCheckBox = (AppCompatCheckBox) findViewById(R.id.cb_privacy);
        privacyText = (TextView) findViewById(R.id.tv_privacy);
        privacyPolicyText = (TextView) findViewById(R.id.tv_privacy_policy);
        startButton = (Button) findViewById(R.id.btn_start);

        appNameImage.setVisibility(splashParams.isShowAppName() ? View.VISIBLE : View.GONE);
        appNameImage.setImageResource(splashParams.getAppNameRes());

        startButton.setBackgroundResource(splashParams.getStartButtonBackgroundRes());
        startButton.setTextColor(splashParams.getStartButtonTextColor());

        privacyText.setTextColor(splashParams.getPrivacyTextColor());
        // A value of -1 means the host set no color, so the default color resource is used.
        privacyPolicyText.setTextColor(splashParams.getPrivacyPolicyTextColor() == -1
                ? ContextCompat.getColor(this, R.color.splashPrivacyTextColor) : splashParams.getPrivacyPolicyTextColor());

        // ColorStateList picks the first state set that matches. An unchecked box matches the
        // negated state_checked entry and gets the uncheck color. A checked, enabled box skips
        // that entry, matches state_enabled and gets the check color. If either custom color is
        // -1, both defaults are used.
        stateColors[0] = new int[]{-android.R.attr.state_checked};
        stateColors[1] = new int[]{android.R.attr.state_enabled};
        int[] colors = (splashParams.getCheckBoxCheckColor() == -1 || splashParams.getCheckBoxUncheckColor() == -1)
                ? new int[]{ContextCompat.getColor(this, R.color.splashCheckBoxUnCheckColor),
                ContextCompat.getColor(this, R.color.splashCheckBoxCheckColor)} :
                new int[]{splashParams.getCheckBoxUncheckColor(), splashParams.getCheckBoxCheckColor()};
        ColorStateList stateList = new ColorStateList(stateColors, colors);

        // Matches the button to the checkbox's starting state, because the checkbox listener is
        // only attached at the end of onCreate.
        startButton.setEnabled(privacyCheckBox.isChecked());
        CompoundButtonCompat.setButtonTintList(privacyCheckBox, stateList);

        if (layoutType == 0) {
            splashContentLayout = (RelativeLayout) findViewById(R.id.rl_content_layout);
            splashTopImage = (ImageView) findViewById(R.id.iv_splash_top);
            privacyLayout = (LinearLayout) findViewById(R.id.ll_privacy);

            splashContentLayout.setBackgroundResource(splashParams.getBackgroundRes());
            splashTopImage.setVisibility(splashParams.isShowSplashTop() ? View.VISIBLE : View.GONE);
            splashTopImage.setBackgroundResource(splashParams.getSplashTopRes());

            // Fades from fully transparent to opaque over 2500 ms at a constant rate.
            alphaAnimation = new AlphaAnimation(0f, 1f);
            alphaAnimation.setDuration(2500);
            alphaAnimation.setInterpolator(new LinearInterpolator());

            alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // The button and privacy row stay hidden during the fade, while the privacy
                    // check runs alongside it.
                    startButton.setVisibility(View.INVISIBLE);
                    privacyLayout.setVisibility(View.INVISIBLE);
                    SplashHelper.checkPrivacy(SplashScreenActivity.this, SplashScreenActivity.this);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // If agreed is still false when the fade ends, the else branch runs: the
                    // result is saved and the activity closes. That includes the case where no
                    // privacy answer has arrived yet. The visibility check stops the slide-in from
                    // replaying if onPrivacyResult already showed it.
                    if (agreed && SplashHelper.isFirstLaunch(SplashScreenActivity.this)) {
                        if (startButton.getVisibility() != View.VISIBLE &&
                                privacyLayout.getVisibility() != View.VISIBLE) {
                            showStartButton();
                        }
                    } else {
                        SplashHelper.saveResult(SplashScreenActivity.this, splashParams.getResultValue());
                        setResult(RESULT_OK);
                        finish();
                        overridePendingTransition(0, 0);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            splashTopImage.startAnimation(alphaAnimation);
            appNameImage.startAnimation(alphaAnimation);
        } else {
            contentLayout = (LinearLayout) findViewById(R.id.ll_content_layout);
            contentLayout.setBackgroundResource(splashParams.getBackgroundRes());
            // Hidden until onPrivacyResult reports agreement in dialog mode.
            contentLayout.setVisibility(View.GONE);
            SplashHelper.checkPrivacy(this, this);
        }

        privacyText.setOnClickListener(this);
        privacyPolicyText.setOnClickListener(this);
        startButton.setOnClickListener(this);
        privacyCheckBox.setOnCheckedChangeListener(this);
    }

    /**
     * Called only in full-screen mode, where privacyLayout is bound. It is called from both
     * onAnimationEnd and onPrivacyResult, and the visibility guard means the slide-in plays once,
     * and only on a first launch.
     */
    private void showStartButton() {
        if (startButton.getVisibility() != View.VISIBLE && privacyLayout.getVisibility() != View.VISIBLE) {
            boolean isFirst = SplashHelper.isFirstLaunch(this);
            if (isFirst) {
                startButton.setVisibility(View.VISIBLE);
                privacyLayout.setVisibility(View.VISIBLE);

                animation = AnimationUtils.loadAnimation(this, R.anim.anim_translate);
                startButton.startAnimation(animation);
                privacyLayout.startAnimation(animation);
            }
        }
    }

    @Override
    public void onPrivacyResult(boolean agreePrivacy) {
        this.agreed = agreePrivacy;

        // If the user declines in full-screen mode, nothing happens here; onAnimationEnd later
        // saves the result and finishes. A decline in dialog mode finishes with RESULT_OK and does
        // not save the result value.
        if (agreePrivacy && layoutType == 0) {
            showStartButton();
        } else if (!agreePrivacy && layoutType == 1){
            setResult(RESULT_OK);
            finish();
            overridePendingTransition(0, 0);
        } else if (agreePrivacy && layoutType == 1){
            if (contentLayout != null){
                contentLayout.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void onBackPressed() {
        // super is not called, so Back does nothing unless this is a first launch the user has
        // agreed to, in which case the app exits through ActivityHelper.
        if (SplashHelper.isFirstLaunch(this) && agreed) {
            ActivityHelper.exit(this);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_privacy) {
            // toggle fires onCheckedChanged, which updates the start button.
            privacyCheckBox.toggle();
        } else if (view.getId() == R.id.tv_privacy_policy) {
            // If starting the policy screen throws, the stack trace is printed and the splash
            // stays open.
            try {
                Intent intent = new Intent(this, PrivacyActivity.class);
                intent.putExtra("privacy_url", "https://privacy.example/policy");
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (view.getId() == R.id.btn_start) {
            // The result value is saved before finishing. Passing 0, 0 to
            // overridePendingTransition turns off the exit animation.
            SplashHelper.saveResult(SplashScreenActivity.this, splashParams.getResultValue());
            PrefsHelper.putBoolean(SplashScreenActivity.this, "is_splash_show_again", false);
            setResult(RESULT_OK);
            finish();
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        if (compoundButton.getId() == R.id.cb_privacy) {
            startButton.setEnabled(checked);
            // The text color switches between the enabled and disabled colors from SplashParams
            // along with the button's enabled state.
            startButton.setTextColor(checked ? splashParams.getStartButtonTextColor() : splashParams.getStartButtonDisabledTextColor());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the listener first stops a cancelled fade from reaching onAnimationEnd, which
        // would save a result and call finish on a destroyed activity.
        if (alphaAnimation != null) {
            alphaAnimation.setAnimationListener(null);
            alphaAnimation.cancel();
        }
        if (animation != null) {
            animation.cancel();
        }
    }
}

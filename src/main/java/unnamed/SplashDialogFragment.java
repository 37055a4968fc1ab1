/*
 * Runs a splash screen with a privacy-consent step, shown either full screen or as a dialog.
 * Arguments from newInstance choose the layout, which images show, the status-bar treatment and
 * whether the screen closes by itself. On the full-screen layout, Start and the privacy row stay
 * hidden while an ad wait runs, either a 2500ms timer or a fade animation. Ad reports and the end
 * of the wait feed one decision: reveal Start when an ad is ready, or else agree and move on.
 * Agreement reaches the SplashListener through notifyAgreed; Back finishes the host activity.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.CompoundButtonCompat;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tools.permission.utils.PrefsHelper;

import net.fenvaro.android.xmlparser.PrivacyActivity;

/**
 * @desc 欢迎页
 */
public class SplashDialogFragment extends DialogFragment implements DialogInterface.OnKeyListener, View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, SplashAdListener {
    public static final String TAG = SplashDialogFragment.class.getSimpleName();
    /**
     * 0 selects the full-screen layout and style; any other value selects the plain dialog layout.
     */
    private int dialogType;
    private boolean onlyShowFirstTime;  // 欢迎页：仅一次（首次安装时显示一次）
    private boolean topBgVisible;   // 间接控制"欢迎页：开屏图"
    private boolean appNameIconVisible; // 间接控制"欢迎页：应用文字图标"
    private boolean transparentStatusBar;   // 欢迎页：透明状态栏
    private boolean autoDismiss;    // 欢迎页：自动消失
    /**
     * Set by pressing Start with the box checked or by the ad wait moving on, and cleared by Back.
     * It decides whether dismiss reports agreement or finishes the activity.
     */
    private boolean agreed;
    /**
     * Set once the ad wait has run out; after that, a late ad report that does not reveal Start
     * agrees instead of waiting.
     */
    private boolean timeUp;
    private boolean startClicked;
    /**
     * Rows for the check-box tint list: unchecked first, then enabled.
     */
    private int[][] stateColors = new int[2][];
    /**
     * Starts true so the end of the wait does nothing until an ad report arrives or
     * updateSplashState forces it false.
     */
    private boolean adReady = true;
    @SuppressWarnings("FieldCanBeLocal")
    private ImageView topImageView, launcherImageView, appNameImageView;
    private AppCompatCheckBox privacyCheckBox;
    @SuppressWarnings("FieldCanBeLocal")
    private TextView privacyTextView, privacyPolicyTextView;
    private Button startButton;
    private LinearLayout privacyLayout;
    private SplashListener splashListener;
    /**
     * Bound to the thread that creates the fragment; it runs the delayed ad wait, and Back clears
     * its queue.
     */
    private final Handler waitHandler = new Handler();

    /**
     * Packs the options into arguments so they survive the fragment being recreated; onCreate
     * reads them back.
     */
    public static SplashDialogFragment newInstance(int dialogType, boolean onlyShowFirstTime,
                                                   boolean topBgVisible, boolean appNameIconVisible,
                                                   boolean transparentStatusBar, boolean autoDismiss) {
        SplashDialogFragment sdf = new SplashDialogFragment();
        Bundle args = new Bundle();
        args.putInt("dialog_type", dialogType);
        args.putBoolean("is_only_show_first_time", onlyShowFirstTime);
        args.putBoolean("top_bg_visibility", topBgVisible);
        args.putBoolean("app_name_icon_visibility", appNameIconVisible);
        args.putBoolean("is_transparent_status_bar", transparentStatusBar);
        args.putBoolean("is_auto_dismiss", autoDismiss);
        sdf.setArguments(args);
        return sdf;
    }

    /**
     * Acts only when consent is given and a listener is set. It marks the splash as shown in
     * SplashManager, stores the show-first-time option under its argument key, and then calls
     * onAgreed.
     */
    private void notifyAgreed() {
        if (agreed && splashListener != null) {
            SplashManager.splashShown = true;
            if(getActivity() != null) {
                PrefsHelper.put(getActivity(), "is_only_show_first_time", onlyShowFirstTime);
            }
            splashListener.onAgreed();
        }
    }

    public void setSplashListener(SplashListener listener) {
        this.splashListener = listener;
    }

    @Override
    public void onSplashAdReady(boolean isReady) {
        if(splashListener != null){
            splashListener.onAdReady(isReady);
        }
        // The listener hears the report before the state is recorded and the ad decision is rerun.
        adReady = isReady;
        updateSplashState();
    }

    /**
     * Closes the dialog only when auto-dismissing, after Start was pressed, or once the stored
     * show-again flag is false. It then reports agreement, and without agreement it finishes the
     * host activity. Any exception is printed and swallowed.
     */
    @Override
    public void dismiss() {
        try {
            // The flag is read with a default of true, so before Start is ever pressed a splash
            // without auto dismiss stays open here.
            if (autoDismiss || startClicked || !(boolean) PrefsHelper.get(getActivity(), "is_splash_show_again", true)) {
                super.dismissAllowingStateLoss();
            }

            notifyAgreed();

            if (!agreed) {
                getActivity().finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (compoundButton.getId() == R.id.cb_privacy) {
            // Start can be pressed only while the privacy box is checked, and its text color
            // follows that state.
            startButton.setEnabled(isChecked);
            startButton.setTextColor(ContextCompat.getColor(getActivity(), isChecked ? R.color.splashButtonTextColor : R.color.splashButtonDisableTextColor));
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_privacy) {
            // Tapping the consent text toggles the box, which runs onCheckedChanged again.
            privacyCheckBox.toggle();
        } else if (view.getId() == R.id.tv_privacy_policy) {
            try {
                Intent intent = new Intent(getActivity(), PrivacyActivity.class);
                // The policy address is passed to PrivacyActivity as the privacy_url extra.
                intent.putExtra("privacy_url", "http://policy-host.example/protocol/privacy.txt");
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (view.getId() == R.id.btn_start) {
            // Written before the check-box test, so later ad reports no longer reveal Start and
            // dismiss is free to close the dialog.
            PrefsHelper.put(getActivity(), "is_splash_show_again", false);
            if (privacyCheckBox.isChecked()) {
                agreed = true;
                // Without a listener, Start records consent but neither reports it nor closes the
                // screen.
                if (splashListener != null) {
                    startClicked = true;
                    splashListener.onStartClicked();
                    // Auto-dismissing splashes go through dismiss, which closes and reports
                    // because startClicked is now set; the others only report and stay open.
                    if (!autoDismiss) {
                        notifyAgreed();
                    }else {
                        dismiss();
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // Missing keys fall back to full-screen type 0, with both images shown and auto
            // dismiss on.
            dialogType = getArguments().getInt("dialog_type", 0);
            onlyShowFirstTime = getArguments().getBoolean("is_only_show_first_time", false);
            topBgVisible = getArguments().getBoolean("top_bg_visibility", true);
            appNameIconVisible = getArguments().getBoolean("app_name_icon_visibility", true);
            transparentStatusBar = getArguments().getBoolean("is_transparent_status_bar", false);
            autoDismiss = getArguments().getBoolean("is_auto_dismiss", true);
            // newInstance does not write this key, so for fragments made there the fade stays
            // enabled.
            alphaEnabled = getArguments().getBoolean("is_enable_alpha", true);
        }

        // The two full-screen styles differ by auto dismiss; the dialog type keeps the default
        // style.
        if (dialogType == 0) {
            if (autoDismiss) {
                setStyle(DialogFragment.STYLE_NORMAL, R.style.system_dialog_FullScreen);
            }else {
                setStyle(DialogFragment.STYLE_NORMAL, R.style.system_dialog_FullScreen2);
            }
        }

        // A negative attribute matches views lacking that state, so an unchecked box takes the
        // first color and any other enabled box takes the second.
        stateColors[0] = new int[]{-android.R.attr.state_checked};
        stateColors[1] = new int[]{android.R.attr.state_enabled};
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature has to be dropped before any content is set, so this call comes first.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view;
        if (dialogType == 0) {
            Window window = getDialog().getWindow();
            if (window != null) {
                if (transparentStatusBar) {
                    // From Lollipop on, content is laid out under a transparent status bar; on
                    // earlier releases, or when no transparency is requested, full screen hides
                    // the status bar.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        window.getDecorView().setSystemUiVisibility(
                                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        window.setStatusBarColor(Color.TRANSPARENT);
                    } else {
                        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    }
                } else {
                    window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
            }
            view = inflater.inflate(R.layout.layout_splash_fullscreen, container, false);
        } else {
            view = inflater.inflate(R.layout.layout_splash_dialog, container, false);
        }
        return view;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Declining also drops the pending ad wait, which would otherwise agree later.
            waitHandler.removeCallbacksAndMessages(null);
            agreed = false;
            // With agreed false, dismiss ends by finishing the host activity.
            dismiss();
            handled = true;
        }
        return handled;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Touches outside cannot close the splash, and Back is routed through onKey.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setOnKeyListener(this);

        ColorStateList csl = new ColorStateList(stateColors, new int[]{
                ContextCompat.getColor(getActivity(), R.color.splashCheckBoxUnCheckColor),
                ContextCompat.getColor(getActivity(), R.color.splashCheckBoxCheckColor)});

        appNameImageView = view.findViewById(R.id.iv_app_name);
        privacyCheckBox = view.findViewById(R.id.cb_privacy);
        privacyTextView = view.findViewById(R.id.tv_privacy);
        privacyPolicyTextView = view.findViewById(R.id.tv_privacy_policy);
        startButton = view.findViewById(R.id.btn_start);

        // The button starts out matching the box, since onCheckedChanged fires only on later
        // changes.
        startButton.setEnabled(privacyCheckBox.isChecked());
        CompoundButtonCompat.setButtonTintList(privacyCheckBox, csl);

        appNameImageView.setVisibility(appNameIconVisible ? View.VISIBLE : View.GONE);
        privacyTextView.setOnClickListener(this);
        privacyPolicyTextView.setOnClickListener(this);
        startButton.setOnClickListener(this);
        privacyCheckBox.setOnCheckedChangeListener(this);
        
        if (dialogType == 0) {
            topImageView = view.findViewById(R.id.iv_splash_top);
            launcherImageView = view.findViewById(R.id.iv_launcher);
            privacyLayout = view.findViewById(R.id.ll_privacy);
            topImageView.setVisibility(topBgVisible ? View.VISIBLE : View.GONE);
            
            // Without auto dismiss, the wait is a plain 2500ms timer while the consent controls
            // stay hidden.
            if (!autoDismiss) {
                startButton.setVisibility(View.INVISIBLE);
                privacyLayout.setVisibility(View.INVISIBLE);
                SplashManager.register(getActivity(), SplashDialogFragment.this);

                // 等待广告加载2500ms
                waitHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Marks the wait over. It agrees now only if an ad report already forced
                        // adReady false; otherwise the next report decides.
                        timeUp = true;
                        if (!adReady) {
                            agreed = true;
                            if (!autoDismiss) {
                                notifyAgreed();
                            }else {
                                dismiss();
                            }
                        }
                    }
                }, 2500);
            } else {
                // The fade runs from transparent over 2500ms, or holds full opacity for 3000ms
                // when fading is disabled; its end takes the place of the timer.
                AlphaAnimation animation = new AlphaAnimation(alphaEnabled ? 0 : 1.0f, 1.0f);
                animation.setDuration(alphaEnabled ? 2500 : 3000);
                animation.setInterpolator(new LinearInterpolator());
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        startButton.setVisibility(View.INVISIBLE);
                        privacyLayout.setVisibility(View.INVISIBLE);
                        SplashManager.register(getActivity(), SplashDialogFragment.this);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        timeUp = true;
                        if (!adReady) {
                            agreed = true;
                            if (!autoDismiss) {
                                notifyAgreed();
                            }else {
                                dismiss();
                            }
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });

                // One animation object drives all three images, so they fade in step.
                topImageView.startAnimation(animation);
                launcherImageView.startAnimation(animation);
                appNameImageView.startAnimation(animation);
            }
        }
    }

    /**
     * Read from the is_enable_alpha argument in onCreate; true otherwise.
     */
    private boolean alphaEnabled = true;
    /**
     * If the ad is ready and the splash may show again, reveal Start and the privacy row. Else,
     * once time is up, agree and close when auto-dismissing, or tell the listener otherwise.
     * Otherwise adReady is forced false so the pending timeout moves on by itself.
     */
    private void updateSplashState() {
        if (adReady && (boolean) PrefsHelper.get(getActivity(), "is_splash_show_again", true)) {
            startButton.setVisibility(View.VISIBLE);
            privacyLayout.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_translate);
            startButton.startAnimation(animation);
            privacyLayout.startAnimation(animation);
        } else if (timeUp) {
            agreed = true;
            if (autoDismiss) {
                dismiss();
            } else {
                notifyAgreed();
            }
        } else {
            // Example: an ad reports ready after Start was pressed on an earlier launch but before
            // time is up; forcing false here lets the end of the wait agree.
            adReady = false;
        }
    }
}

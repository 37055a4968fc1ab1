/*
 * Shows a full-screen audio visualizer and lets the user step through a list of visualizer type
 * codes with left and right arrows. The type list, start index and audio session id come from the
 * launching Intent; default codes are used when no list is supplied. Index positions 0 to 3 draw
 * through the layout's VisualizerView with one of four renderers. Higher positions build a native
 * visualizer view, add it to contentLayout and feed it through an FxVisualizer bound to the
 * session id. A Handler shows the top panel and arrows on demand and hides them again after four
 * seconds, and the shared VisualizerSettings.currentIndex holds the current position across
 * switches.
 */
package net.fenvaro.tool.visualizer;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import net.fenvaro.tool.visualizer.ui.BgButton;
import net.fenvaro.tool.visualizer.visualizer.VisualizerView;

import unnamed.ButtonStyler;
import unnamed.PanelBackground;
import unnamed.TextIconDrawable;
import unnamed.TwoToneColor;
import unnamed.VisualizerInit;
import unnamed.VisualizerSettings;
import unnamed.BarGraphRenderer;
import unnamed.CircleBarRenderer;
import unnamed.CircleRenderer;
import unnamed.LineRenderer;

public class VisualizerBassBoosterActivity extends Activity implements MenuItem.OnMenuItemClickListener, View.OnClickListener {
    /**
     * Milliseconds (4 s) the panel and arrows stay up before a queued MSG_WHAT_HIDE hides them.
     */
    public static final int HIDE_DELAY_TIME = 4 * 1000;
    public static final int MSG_WHAT_SHOW = 7;
    public static final int MSG_WHAT_HIDE = 8;
    private RelativeLayout contentLayout;
    private RelativeLayout panelLayout;
    private BgButton backBtn;
    private ImageView closeBtn;
    private BgButton moreBtn;
    private ImageView leftBtn;
    private ImageView rightBtn;
    private VisualizerView visualizerView;
    private Visualizer visualizer;
    private FxVisualizer fxVisualizer;
    /**
     * Visualizer type codes, indexed by the wrapped currentIndex; replaced wholesale by the
     * Intent's VISUALIZER_TYPE array when one is given.
     */
    private int[] types = new int[4];
    /**
     * Direction of the last arrow tap, used by changeVisualType to choose a fallback type and keep
     * stepping the same way.
     */
    private boolean isRight = true;
    boolean visualizerRequiresHiddenControls;
    /**
     * Set in onPause so onResume only resumes a native visualizer that was actually paused.
     */
    boolean visualizerPaused;
    int startIndex = 0;
    int requiredOrientation;
    /**
     * Audio session id from the AUDIOSESSION_ID extra, -1 when the extra is absent; handed to each
     * FxVisualizer.
     */
    private int audioID;
    /**
     * Created on the thread that builds the activity, so its messages run on the UI thread and may
     * touch views directly.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // SHOW makes the panel and both arrow buttons visible and slides them in. HIDE starts
            // the slide-out animations and then sets the views to GONE at once. The animation
            // still plays on a GONE view because it was started first.
            switch (msg.what) {
                case MSG_WHAT_SHOW:
                    panelLayout.setVisibility(View.VISIBLE);
                    leftBtn.setVisibility(View.VISIBLE);
                    rightBtn.setVisibility(View.VISIBLE);
                    Animation leftIn = AnimationUtils.loadAnimation(VisualizerBassBoosterActivity.this, R.anim.left_in);
                    Animation rightIn = AnimationUtils.loadAnimation(VisualizerBassBoosterActivity.this, R.anim.right_in);
                    Animation topIn = AnimationUtils.loadAnimation(VisualizerBassBoosterActivity.this, R.anim.top_in);
                    leftBtn.startAnimation(leftIn);
                    rightBtn.startAnimation(rightIn);
                    panelLayout.startAnimation(topIn);

                    break;
                case MSG_WHAT_HIDE:
                    Animation leftOut = AnimationUtils.loadAnimation(VisualizerBassBoosterActivity.this, R.anim.left_out);
                    Animation rightOut = AnimationUtils.loadAnimation(VisualizerBassBoosterActivity.this, R.anim.right_out);
                    Animation topOut = AnimationUtils.loadAnimation(VisualizerBassBoosterActivity.this, R.anim.top_out);
                    leftBtn.startAnimation(leftOut);
                    rightBtn.startAnimation(rightOut);
                    panelLayout.startAnimation(topOut);
                    panelLayout.setVisibility(View.GONE);
                    leftBtn.setVisibility(View.GONE);
                    rightBtn.setVisibility(View.GONE);
                    break;
            }
        }
    };
    /**
     * Cleared for the length of changeVisualType; a call arriving while it is false does nothing.
     */
    private boolean done = true;

    @Override
    public void onClick(View v) {
        // Back and close both end the activity; onDestroy then releases the visualizers.
        if (v == backBtn) {
            finish();
        } else if (v == closeBtn) {
            finish();
        } else if (v == moreBtn) {
            // Styles the button before opening its context menu; the pending hide is dropped and
            // the panel is shown, and onWindowFocusChanged restarts the hide timer once the menu
            // closes and focus returns.
            if (moreBtn != null) {
                onPrepareOptionsMenu(null);
                openContextMenu(moreBtn);
            }
            mHandler.removeMessages(MSG_WHAT_HIDE);
            mHandler.sendEmptyMessage(MSG_WHAT_SHOW);
        } else if (v == contentLayout) {
            // A tap on the background toggles the controls: when hidden, any old hide is removed
            // before a new four-second one is queued so only one timer is pending; when shown,
            // they hide right away.
            if (panelLayout.getVisibility() == View.GONE) {
                mHandler.removeMessages(MSG_WHAT_HIDE);
                mHandler.sendEmptyMessage(MSG_WHAT_SHOW);
                mHandler.sendEmptyMessageDelayed(MSG_WHAT_HIDE, HIDE_DELAY_TIME);
            } else {
                mHandler.sendEmptyMessageDelayed(MSG_WHAT_HIDE, 0);
            }
        } else if (v == leftBtn) {
            // The arrows only move the shared index; changeVisualType wraps it into the types
            // array, so it may go negative or past the end.
            isRight = false;
            VisualizerSettings.currentIndex--;
            changeVisualType();
        } else if (v == rightBtn) {
            isRight = true;
            VisualizerSettings.currentIndex++;
            changeVisualType();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Settings are set up and loaded before the layout so the panel and button colors below
        // can read them.
        VisualizerInit.init();
        VisualizerSettings.setup(this, this);
        VisualizerSettings.load();
        setContentView(R.layout.visualizer_base_booster_layout);

        visualizerView = (VisualizerView) findViewById(R.id.visualizer);
        contentLayout = (RelativeLayout) findViewById(R.id.contentLayout);
        contentLayout.setOnClickListener(this);
        leftBtn = (ImageView) findViewById(R.id.leftBtn);
        leftBtn.setOnClickListener(this);
        rightBtn = (ImageView) findViewById(R.id.rightBtn);
        rightBtn.setOnClickListener(this);

        panelLayout = (RelativeLayout) findViewById(R.id.panelLayout);
        // The panel background uses the configured panel color at half opacity (127 of 255).
        PanelBackground bg = new PanelBackground(VisualizerSettings.panelColor);
        bg.setAlpha(127);
        panelLayout.setBackgroundDrawable(bg);

        TwoToneColor colors = new TwoToneColor(VisualizerSettings.primaryColor, VisualizerSettings.secondaryColor);
        backBtn = (BgButton) findViewById(R.id.backBtn);
        closeBtn = (ImageView) findViewById(R.id.closeBtn);
        backBtn.setIcon("_");
        backBtn.setTextColor(colors);
        backBtn.setOnClickListener(this);
        closeBtn.setOnClickListener(this);
        moreBtn = (BgButton) findViewById(R.id.moreBtn);
        moreBtn.setOnClickListener(this);
        registerForContextMenu(moreBtn);
        moreBtn.setIcon("N");
        moreBtn.setTextColor(colors);

        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        Intent intent = getIntent();
        if (intent != null) {
            // A missing type array falls back to the four default codes, and a missing session id
            // leaves audioID at -1.
            int[] intArray = intent.getIntArrayExtra("VISUALIZER_TYPE");
            if (intArray != null) {
                types = intArray;
            } else {
                genDefaultVisual();
            }
            audioID = intent.getIntExtra("AUDIOSESSION_ID", -1);
        } else {
            genDefaultVisual();
        }

        // Start index defaults to 0 and is also written to currentIndex, so the first arrow tap
        // steps from it.
        startIndex = intent.getIntExtra("VISUALIZER_INDEX", 0);
        int k = startIndex;

        VisualizerSettings.currentIndex = startIndex;

        // A negative start wraps once by adding the list length, e.g. -1 with four types becomes
        // 3; unlike changeVisualType no modulo is taken here.
        if (k < 0)
            k = k + types.length;
        // Positions above 3 use a native visualizer in place of the layout's VisualizerView, which
        // is hidden and released.
        if (k > 3) {
            visualizerView.setVisibility(View.GONE);
            if (visualizerView != null) visualizerView.releaseVisualizer();
            // An index still outside the array reads slot 0, e.g. k = 5 with four types uses
            // types[0].
            int i = types[k >= types.length ? 0 : (k < 0 ? 0 : k)];
            // Type code 7 gets the simple native visualizer; every other code is passed to the
            // OpenGL one.
            if (i == 7)
                visualizer = new SimpleVisualizerJni(this);
            else
                visualizer = new OpenGLVisualizerJni(this, true, i);
            if (visualizer != null) {
                // The orientation and hidden-controls needs are read from the native visualizer,
                // with portrait-neutral defaults when none was made.
                requiredOrientation = visualizer.requiredOrientation();
                visualizerRequiresHiddenControls = visualizer.requiresHiddenControls();
                if (visualizer.requiredDataType() != 0) {
                }
            } else {
                requiredOrientation = 0;
                visualizerRequiresHiddenControls = false;
            }

            // The native view is added to contentLayout, then the panel and arrows are raised so
            // they stay drawn above it.
            if (visualizer != null) {
                contentLayout.addView((View) visualizer);
                panelLayout.bringToFront();
                leftBtn.bringToFront();
                rightBtn.bringToFront();
            }
            // A freshly built visualizer is resumed here, since onResume skips it unless
            // visualizerPaused is set; the FxVisualizer then starts feeding it audio from audioID.
            if (visualizer != null) {
                visualizerPaused = false;
                visualizer.onActivityResume();
                fxVisualizer = new FxVisualizer(getApplication(), visualizer, audioID);
                fxVisualizer.start();
            }
        } else {
            // Positions 0 to 3 pick the renderer by position, not by type code: 0 bar graph, 1
            // circle bar, 2 line, 3 circle.
            visualizerView.startCapture(0);
            visualizerView.setVisibility(View.VISIBLE);
            visualizerView.clearRenderers();
            switch (k) {
                case 0:
                    addBarGraphRenderers();
                    break;
                case 1:
                    addCircleBarRenderer();
                    break;
                case 2:
                    addLineRenderer();
                    break;
                case 3:
                    addCircleRenderer();
                    break;

                default:
                    break;
            }
        }

        // The native view is sized to what it asks for given the configured width and height, and
        // centered in contentLayout.
        if (visualizer != null) {
            Point size = visualizer.getDesiredSize(
                    VisualizerSettings.desiredWidth, VisualizerSettings.desiredHeight);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(size.x, size.y);
            //Center the view in the parent
            lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            ((View) visualizer).setLayoutParams(lp);
        }

        // Lets the visualizer show over the lock screen, run full screen and keep the display
        // awake.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Starts the first auto-hide so the controls disappear four seconds after launch.
        mHandler.removeMessages(MSG_WHAT_HIDE);
        mHandler.sendEmptyMessageDelayed(MSG_WHAT_HIDE, HIDE_DELAY_TIME);
    }

    /**
     * Builds the more-button menu from the settings items, an orientation toggle with id 100
     * labeled from the current isPortrait, and any items the native visualizer adds.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        if (VisualizerSettings.initState != 0)
            VisualizerSettings.initialize(getApplication(), this);
        VisualizerSettings.addMenuItems(menu);
        menu.add(Menu.NONE, 100, Menu.NONE, VisualizerSettings.isPortrait ? "PORTRAIT" : "LANDSCAPE")
                .setOnMenuItemClickListener(this)
                .setIcon(new TextIconDrawable("@"));
        if (visualizer != null)
            visualizer.onCreateContextMenu(menu);
    }

    /**
     * When an FxVisualizer exists only it is destroyed; the native visualizer is cancelled and
     * released directly just when no FxVisualizer was made.
     */
    private void finalCleanup() {
        if (fxVisualizer != null) {
            fxVisualizer.destroy();
            fxVisualizer = null;
        } else if (visualizer != null) {
            visualizer.cancelLoading();
            visualizer.release();
        }
        if (visualizerView != null) {
            visualizerView.releaseVisualizer();
            visualizerView = null;
        }
    }

    /**
     * Tears down whatever is showing and builds the visualizer for the current wrapped index, then
     * restarts the hide timer.
     */
    private void changeVisualType() {
        if (done) {
            done = false;
            if (fxVisualizer != null) {
                // A failing destroy is only logged; the reference is cleared regardless so a new
                // one can be started.
                try {
                    fxVisualizer.destroy();
                } catch (Exception e) {
                    Log.e("fxVisualizer", "fxVisualizer.destroy() error");
                }
                fxVisualizer = null;
            }

            if (visualizer != null) {
                contentLayout.removeView((View) visualizer);
                visualizer.release();
                visualizer = null;
            }

            // Wraps the index into the array, e.g. -1 % 4 = -1 then +4 gives 3, and 6 % 4 gives 2.
            int k = VisualizerSettings.currentIndex % types.length;
            if (k < 0)
                k = k + types.length;

            int visualType = types[k >= types.length ? 0 : (k < 0 ? 0 : k)];
            if (k > 3) {
                // The renderer view is released and nulled on the native path, so the renderer
                // branch must look it up again.
                if (visualizerView != null) {
                    visualizerView.clearRenderers();
                    visualizerView.releaseVisualizer();
                    visualizerView = null;
                }

                // Code 7 uses the simple native visualizer, codes other than 4 and 6 go straight
                // to OpenGL, and 4 and 6 first check the device sensors.
                if (visualType == 7)
                    visualizer = new SimpleVisualizerJni(this);
                else if (visualType != 6 && visualType != 4)
                    visualizer = new OpenGLVisualizerJni(this, true, visualType);
                else {
                    OpenGLVisualizerSensorManager sensorManager = new OpenGLVisualizerSensorManager(this, false);
                    // Without the needed sensors, fall back to another type and step the index on
                    if (sensorManager != null && !sensorManager.isCapable) {
                        // Without sensors, code 4 becomes 0 going right or 1 going left, and code
                        // 6 becomes 2 or 3; currentIndex moves one extra step the same way so the
                        // next tap starts past the skipped slot.
                        if (visualType == 4) {
                            if (isRight) {
                                VisualizerSettings.currentIndex++;
                                visualType = 0;
                            } else {
                                VisualizerSettings.currentIndex--;
                                visualType = 1;
                            }
                        }
                        if (visualType == 6) {
                            if (isRight) {
                                visualType = 2;
                                VisualizerSettings.currentIndex++;
                            } else {
                                VisualizerSettings.currentIndex--;
                                visualType = 3;
                            }
                        }
                    }
                    // Receives the substituted code when the sensor check failed, otherwise the
                    // original 4 or 6.
                    visualizer = new OpenGLVisualizerJni(this, true, visualType);
                }

                // Layout params are set before the view is added here, centered at the
                // visualizer's desired size.
                if (visualizer != null) {
                    Point size = visualizer.getDesiredSize(
                            VisualizerSettings.desiredWidth, VisualizerSettings.desiredHeight);
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(size.x, size.y);
                    //Center the view in the parent
                    lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                    ((View) visualizer).setLayoutParams(lp);
                    contentLayout.addView((View) visualizer);
                    panelLayout.bringToFront();
                    leftBtn.bringToFront();
                    rightBtn.bringToFront();
                }
                if (visualizer != null) {
                    fxVisualizer = new FxVisualizer(getApplication(), visualizer, audioID);
                    fxVisualizer.start();
                }
                done = true;
                mHandler.removeMessages(MSG_WHAT_HIDE);
                mHandler.sendEmptyMessageDelayed(MSG_WHAT_HIDE, HIDE_DELAY_TIME);
            } else {
                if (visualizerView != null) {
                    visualizerView.clearRenderers();
                    visualizerView.releaseVisualizer();
                    visualizerView = null;
                }
                // Re-fetches the view from the layout because an earlier native switch may have
                // nulled the field.
                visualizerView = (VisualizerView) findViewById(R.id.visualizer);
                visualizerView.startCapture(0);
                visualizerView.setVisibility(View.VISIBLE);
                visualizerView.clearRenderers();

                switch (k) {
                    case 0:
                        addBarGraphRenderers();
                        break;
                    case 1:
                        addCircleBarRenderer();
                        break;
                    case 2:
                        addLineRenderer();
                        break;
                    case 3:
                        addCircleRenderer();
                        break;
                    default:
                        break;
                }
                // Raised again so the controls stay above the renderer view.
                panelLayout.bringToFront();
                leftBtn.bringToFront();
                rightBtn.bringToFront();
                done = true;
                mHandler.removeMessages(MSG_WHAT_HIDE);
                mHandler.sendEmptyMessageDelayed(MSG_WHAT_HIDE, HIDE_DELAY_TIME);
            }
        }
    }

    /**
     * Releases visualizers after the framework teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        finalCleanup();
    }

    /**
     * Item 100 flips isPortrait and then requests portrait when the new value is false, landscape
     * when it is true; e.g. true flips to false and asks for portrait. Returning true consumes the
     * click.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {

        switch (item.getItemId()) {
            case 100:
                VisualizerSettings.isPortrait = !VisualizerSettings.isPortrait;
                setRequestedOrientation(!VisualizerSettings.isPortrait ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
        }
        return true;
    }

    /**
     * The native visualizer is told of the pause, and the flag lets onResume undo it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (visualizer != null) visualizer.onActivityPause();
        visualizerPaused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only a pause needs undoing: a new native visualizer is resumed where it is created.
        if (visualizer != null && visualizerPaused) visualizer.onActivityResume();
        visualizerPaused = false;
    }

    /**
     * Restyles the more button; returning false keeps any options menu from showing, and a null
     * menu is accepted because it is never read.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (moreBtn != null) ButtonStyler.style(moreBtn, this);
        return false;
    }

    /**
     * Clearing the bundle after super keeps saved view state from being restored; a recreated
     * activity rebuilds from its Intent instead.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.clear();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Regaining focus, such as after the context menu closes, restarts the four-second
        // auto-hide.
        if (hasFocus) {
            mHandler.removeMessages(MSG_WHAT_HIDE);
            mHandler.sendEmptyMessageDelayed(MSG_WHAT_HIDE, HIDE_DELAY_TIME);
        }
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Fills the four slots with codes 0 to 3.
     */
    private void genDefaultVisual() {

        types[0] = 0;
        types[1] = 1;
        types[2] = 2;
        types[3] = 3;
    }

    /**
     * Writes slots 0 through 9, so types must hold at least ten entries before it runs.
     */
    private void genDefaultVisual_ForBackup() {
        types[0] = 0;
        types[1] = 1;
        types[2] = 2;
        types[3] = 3;
        types[5] = 4;
        types[4] = 1;
        types[7] = 3;
        types[6] = 0;
        types[9] = 2;
        types[8] = 6;
    }

    /**
     * One bar graph renderer with a 3-pixel anti-aliased stroke in opaque blue, rgb(0, 184, 254).
     */
    private void addBarGraphRenderers() {
        Paint paint = new Paint();
        paint.setStrokeWidth(3f);
        paint.setAntiAlias(true);
        paint.setColor(Color.rgb(0, 184, 254));
        BarGraphRenderer barGraphRendererBottom = new BarGraphRenderer(3, paint, true, true);
        visualizerView.addRenderer(barGraphRendererBottom);
    }

    private void addCircleBarRenderer() {

        Paint paint = new Paint();
        paint.setStrokeWidth(8f);
        paint.setAntiAlias(true);
        // LIGHTEN keeps the brighter of the drawn and existing pixel, so overlapping bars do not
        // darken each other.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.LIGHTEN));
        paint.setColor(Color.argb(255, 0, 184, 254));

        CircleBarRenderer circleBarRenderer = new CircleBarRenderer(paint, 32, true);
        visualizerView.addRenderer(circleBarRenderer);
    }

    private void addCircleRenderer() {
        Paint paint = new Paint();
        paint.setStrokeWidth(3f);
        paint.setAntiAlias(true);
        paint.setColor(Color.argb(255, 0, 184, 254));
        CircleRenderer circleRenderer = new CircleRenderer(paint, true);
        visualizerView.addRenderer(circleRenderer);
    }

    private void addLineRenderer() {

        // LineRenderer gets two paints of the same blue: a 1-pixel line at alpha 99 of 255 and a
        // 5-pixel fully opaque one.
        Paint linePaint = new Paint();
        linePaint.setStrokeWidth(1f);
        linePaint.setAntiAlias(true);
        linePaint.setColor(Color.argb(99, 0, 184, 254));

        Paint lineFlashPaint = new Paint();
        lineFlashPaint.setStrokeWidth(5f);
        lineFlashPaint.setAntiAlias(true);
        lineFlashPaint.setColor(Color.argb(255, 0, 184, 254));

        LineRenderer lineRenderer = new LineRenderer(linePaint, lineFlashPaint, true);
        visualizerView.addRenderer(lineRenderer);

    }

}

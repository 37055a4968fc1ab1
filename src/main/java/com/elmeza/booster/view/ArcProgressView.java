/*
 * Draws a rotary bass knob and turns circular drags around the view centre into a sweep of 0 to
 * 292 degrees. The sweep is the main state: getValue scales it to maxValue, setValue sets it from
 * a value, and percent is the sweep divided by 2.92, which gives 0 to 100. Each onDraw first
 * reports a changed percent, then paints the background and the bottom image, a pie slice of the
 * lit track through the shader built in setupShader, and finally the knob rotated with the sweep.
 * setEnable swaps the lit and dark bitmaps and rebuilds the shader once the view has a size.
 */
package com.elmeza.booster.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.music.bass.equalizer.volume.booster.pro.R;

public class ArcProgressView extends View {

    /**
     * Degrees swept from the start of the arc; onTouchEvent keeps this between 0 and 292.
     */
    private float sweepAngle = 0;
    private float bgWidth = 0;
    private float bgHeight = 0;

    private Paint arcPaint;
    private RectF arcRect;
    private Bitmap bgBitmap;

    private int bottomWidth = 0;
    private int bottomHeight = 0;
    private int bassWidth = 0;
    private int bassHeight = 0;
    private Bitmap bottomBitmap;
    private Bitmap bassBitmap;

    private boolean enabled = true;
    private int maxValue = 1000;
    private int percent = 0;
    private int bgResource = -1;
    private OnPercentChangeListener percentListener;
    private Bitmap progressBgOnBitmap;

    /**
     * Pointer angle at the previous touch event, used to turn each move into a change of sweep.
     */
    private float lastAngle;
    double diagonal;
    float centerX;
    float centerY;

    /**
     * Returns the direction from (x1, y1) to (x2, y2) in degrees, clockwise from the positive x
     * axis because screen y grows downward, as drawArc does. Off the vertical axis the result lies
     * in 0..360; for example, dx 1 and dy -1 gives 360 - 45 = 315. Straight down gives 90, and
     * straight up gives -90 instead of 270, which the wrap check in onTouchEvent handles.
     */
    private float angleBetween(float x1, float y1, float x2, float y2) {
        float dx = x2 - x1;
        float dy = y2 - y1;
        double angle;
        if (dx != 0.0F) {
            float slope = Math.abs(dy / dx);
            if (dx <= 0.0F) {
                if (dy >= 0.0F) {
                    angle = Math.PI - Math.atan(slope);
                } else {
                    angle = Math.atan(slope) + Math.PI;
                }
            } else {
                if (dy >= 0.0F) {
                    angle = Math.atan(slope);
                } else {
                    angle = Math.PI * 2D - Math.atan(slope);
                }
            }
        } else if (dy > 0.0F) {
            angle = Math.PI / 2D;
        } else {
            angle = -Math.PI / 2D;
        }

        return (float) (angle * 180 / Math.PI);
    }

    public int getPercent() {
        return this.percent;
    }

    /**
     * Example: a sweep of 146 with maxValue 1000 gives 146 / 292 * 1000 = 500.
     */
    public int getValue() {
        return (int) (sweepAngle / 292 * maxValue);
    }

    /**
     * Calls the listener only when the whole-number percent changes; because this runs from
     * onDraw, the listener is called during drawing.
     */
    private void notifyPercentChanged() {
        int newPercent = (int) (sweepAngle / 2.92F);
        if (newPercent != percent) {
            percent = newPercent;
            if (percentListener != null) {
                percentListener.onPercentChange(newPercent);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bgBitmap != null) {
            notifyPercentChanged();
            canvas.drawBitmap(bgBitmap, (getWidth() - bgWidth) / 2, (getHeight() - bgHeight) / 2, null);
            if (bottomBitmap != null) {
                canvas.drawBitmap(bottomBitmap, (getWidth() - bottomWidth) / 2, (getHeight() - bottomHeight) / 2, null);
            }
            // The arc starts at 124 degrees, lower left, and a full sweep of 292 ends at 56, lower
            // right; useCenter true draws a pie slice that reveals the shader's lit track.
            canvas.drawArc(this.arcRect, 124, sweepAngle, true, this.arcPaint);
            // The rotation is zero at mid-sweep, 146, where the arc reaches 124 + 146 = 270,
            // straight up; at 0 and 292 it is -146 and +146. Only the knob is drawn after this
            // rotate.
            canvas.rotate(sweepAngle - 146, getWidth() / 2, getHeight() / 2);
            if (bassBitmap != null) {
                canvas.drawBitmap(bassBitmap, (getWidth() - bassWidth) / 2, (getHeight() - bassHeight) / 2, null);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The knob is drawn about the view centre, so touches are measured about it too.
        centerX = w / 2f;
        centerY = h / 2f;
        setupShader();
    }

    /**
     * Places the lit bitmap at its own size, centred in the view, so the rect-to-rect matrix only
     * translates; mapRect then writes those bounds into arcRect, so the arc and the shader cover
     * the same area. On OutOfMemoryError it logs and leaves the fields not yet assigned unchanged.
     */
    private void setupShader() {
        try {
            if (progressBgOnBitmap == null) {
                progressBgOnBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.progress_bar_bg_on);
            }
            Matrix matrix = new Matrix();
            float bitmapWidth = progressBgOnBitmap.getWidth();
            float height = progressBgOnBitmap.getHeight();
            RectF rect = new RectF(0, 0, bitmapWidth, height);
            RectF rect2 = new RectF(getWidth() / 2 - bitmapWidth / 2.0F, getHeight() / 2 - height / 2.0F, bitmapWidth / 2.0F + getWidth() / 2, height / 2.0F + getHeight() / 2);
            matrix.setRectToRect(rect, rect2, Matrix.ScaleToFit.CENTER);
            BitmapShader shader = new BitmapShader(progressBgOnBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            shader.setLocalMatrix(matrix);
            this.arcPaint.setShader(shader);
            matrix.mapRect(this.arcRect, rect);
            bgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.progress_bar_bg);
            bottomBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bass_bottom);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While disabled, returning false leaves the gesture unconsumed.
        if (!enabled)
            return false;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                bassBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bass_on);
                float x = event.getX();
                float y = event.getY();

                // A press only records the start angle and swaps the knob image; the sweep changes
                // only on moves.
                lastAngle = this.angleBetween(centerX, centerY, x, y);
                this.invalidate();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float x = event.getX();
                float y = event.getY();

                float angle = this.angleBetween(centerX, centerY, x, y);
                float angleDiff =  angle - lastAngle;
                // Undoes a jump across 0/360: going from 350 to 5 degrees gives a raw difference
                // of -345, which becomes +15.
                if (angleDiff < -270)
                    angleDiff += 360;
                else if (angleDiff > 270)
                    angleDiff -= 360;

                lastAngle = angle;
                sweepAngle += angleDiff;
                if (sweepAngle > 292)
                    sweepAngle = 292;
                if (sweepAngle < 0)
                    sweepAngle = 0;

                this.invalidate();
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                bassBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bass);
                this.invalidate();
                break;
            }
        }
        return true;
    }

    public ArcProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bgResource = R.drawable.progress_bar_bg;

        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcRect = new RectF();
        if (bgResource != -1)
            bgBitmap = BitmapFactory.decodeResource(getResources(), bgResource);

        bottomBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bass_bottom);
        bassBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bass);


        if (bgBitmap != null) {
            bgWidth = bgBitmap.getWidth();
            bgHeight = bgBitmap.getHeight();
        }
        if (bottomBitmap != null) {
            bottomWidth = bottomBitmap.getWidth();
            bottomHeight = bottomBitmap.getHeight();
        }
        if (bassBitmap != null) {
            bassWidth = bassBitmap.getWidth();
            bassHeight = bassBitmap.getHeight();
        }
        // Half the background's diagonal is only a starting centre: a 300x400 bitmap gives diagonal
        // 500, centre 250. onSizeChanged moves it to the view centre.
        diagonal = Math.sqrt(bgWidth * bgWidth + bgHeight * bgHeight);
        centerX = centerY = (float) (diagonal / 2);
    }

    /**
     * Rebuilds the shader only after layout, because setupShader centres on getWidth and
     * getHeight; before that, onSizeChanged does it.
     */
    public void setEnable(boolean enable) {
        this.enabled = enable;
        if (enabled) {
            progressBgOnBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.progress_bar_bg_on);
            bassBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bass);
        } else {
            progressBgOnBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.progress_bar_bg_off);
            bassBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bass_off);
        }
        if (getWidth() > 0 && getHeight() > 0){
            setupShader();
            invalidate();
        }
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public void setOnPercentChangeListener(OnPercentChangeListener listener) {
        this.percentListener = listener;
    }

    /**
     * Sets percent here so the next onDraw sees no change and does not call the listener for a
     * value set in code. Example: value 250 with maxValue 1000 gives a sweep of 73 and percent 25.
     */
    public void setValue(int value) {
        sweepAngle = (value * 1.0f / maxValue) * 292;
        percent = (int) (sweepAngle / 2.92F);
        this.invalidate();
    }

    public static interface OnPercentChangeListener {
        void onPercentChange(int percent);
    }
}

/*
 * A vertical slider for a gain of -15 to +15 dB, drawn as a scaled track, a fill clipped below the
 * thumb, and the thumb. clipRect.top holds the thumb centre and the top of the fill clip. Touch
 * moves add to dragDelta; unless suppressed, each onDraw applies it, turns the position into
 * dBValue and reports it to the listener with the changedByUser, released and notifyEnabled flags,
 * then resets those flags. After release or setDBValue, the next draw snaps the thumb to the exact
 * step for dBValue. onSizeChanged must run first, as it sets trackHeight and stepHeight, which
 * every position calculation uses.
 */
package com.elmeza.booster.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.music.bass.equalizer.volume.booster.pro.R;

public class EqulizerSeekBar extends View {

    private boolean isDragging = false;
    private boolean eqEnabled = true;
    /**
     * Pixels per dB step; onSizeChanged sets it.
     */
    private float stepHeight = 1;
    private RectF clipRect = new RectF();

    private Bitmap trackBitmap = null;      // 滑竿的背景图
    private Bitmap fillBitmap = null;       // 滑竿的填充图
    private Bitmap thumbBitmap = null;      // 滑竿滑块的背景图
    private int leftOffset = 0;

    private int barHeight = 0;
    private int topOffset;
    private int trackHeight;
    private float lastTouchY = 0;
    /**
     * Touch movement not yet applied; onDraw adds it to clipRect.top and clears it.
     */
    private float dragDelta = 0;
    private int dBValue = 0;
    private boolean changedByUser = false;
    private boolean released = false;
    /**
     * Asks the next onDraw to snap the thumb to the exact position for dBValue.
     */
    private boolean needsThumbUpdate = false;

    private SeekBarChangeListener seekBarListener;
    private boolean notifyEnabled = true;
    private int activeFillRes = R.drawable.seekbar_bg_on;
    private int enabledFillRes = R.drawable.seekbar_bg_on;

    public interface SeekBarChangeListener {
        void onValueChanged(int value, boolean changedByUser, boolean released, boolean notifyEnabled);
    }

    public EqulizerSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        updateThumbBitmap();
    }

    public EqulizerSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateThumbBitmap();
    }

    private void updateThumbBitmap() {
        if (eqEnabled) {
            thumbBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.thumb);
        } else {
            thumbBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.thumb_off);
        }
    }

    /**
     * Scales the track and fill images to barHeight while keeping their width, centres them
     * horizontally through leftOffset, and takes trackHeight from the scaled track. Does nothing
     * before layout; if decoding fails, the catches log the error and leave fields not yet
     * assigned as they were.
     */
    private void rebuildBitmaps() {
        try {
            if (getWidth() > 0 && getHeight() > 0){
                thumbBitmap = BitmapFactory.decodeResource(getResources(), eqEnabled ? R.drawable.thumb : R.drawable.thumb_off);

                Bitmap trackResBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.seekbar_bg);
                Bitmap fillResBitmap = BitmapFactory.decodeResource(getResources(), activeFillRes);


                Matrix mMat = new Matrix();
                mMat.postScale(1.0f, barHeight * 1.0f / trackResBitmap.getHeight());
                trackBitmap = Bitmap.createBitmap(trackResBitmap, 0, 0, trackResBitmap.getWidth(), trackResBitmap.getHeight(), mMat, false);
                fillBitmap = Bitmap.createBitmap(fillResBitmap, 0, 0, fillResBitmap.getWidth(), fillResBitmap.getHeight(), mMat, false);

                if (fillBitmap != null) {
                    leftOffset = (getWidth() - fillBitmap.getWidth()) / 2;
                }
                topOffset = getPaddingTop();
                if (trackBitmap != null) {
                    trackHeight = trackBitmap.getHeight();
                }
            }
        } catch (OutOfMemoryError ignored) {
            ignored.printStackTrace();
        }catch (NullPointerException ignored){
            ignored.printStackTrace();
        }
    }

    boolean suppressNotify = false;
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(trackBitmap != null) {
            canvas.drawBitmap(trackBitmap, leftOffset, topOffset, null);
        }

        // suppressNotify, set by setEqEnable, skips this update and the listener for one draw, so
        // swapping the images does not report a value.
        if(!suppressNotify) {
            // Applies the drag delta once, clamping top to topOffset..topOffset + trackHeight.
            this.clipRect.top = this.clipRect.top + this.dragDelta < topOffset ? topOffset : (this.clipRect.top + this.dragDelta > topOffset + trackHeight ? topOffset + trackHeight : this.clipRect.top + this.dragDelta);
            dragDelta = 0;
            // 30 steps cover the track less half a thumb at each end: with trackHeight 380,
            // stepHeight is 12, and top at topOffset + 10 + 120 gives 15 - 10 = 5 dB.
            dBValue = 15 - (int)Math.rint((clipRect.top - topOffset - trackHeight / 38.0f) / stepHeight);
            if (seekBarListener != null) {
                // The value is clamped just before it is reported; released and notifyEnabled then
                // return to their defaults for the next draw.
                dBValue = dBValue > 15 ? 15 : (dBValue < -15 ? -15 : dBValue);// 确保值一定在+-15之间
                seekBarListener.onValueChanged(dBValue, changedByUser, released, notifyEnabled);
                released = false;
                notifyEnabled = true;
            }
        }
        // Cleared on every draw, so only a draw that follows a touch event reports changedByUser
        // as true.
        changedByUser = false;

        if (fillBitmap != null) {
            canvas.save();
            // The clip shows the fill only from the thumb centre down to the bottom of the view.
            canvas.clipRect(clipRect);
            canvas.drawBitmap(fillBitmap, leftOffset, getPaddingTop(), null);
            canvas.restore();
        }

        if (thumbBitmap != null) {
            // Gives the same position that setDBValue computes: for 5 dB with trackHeight 380 the
            // thumb is 20 high, so top is topOffset + 10 / 30 * 360 + 10 = topOffset + 130.
            if (needsThumbUpdate){
                int dBHalfRange = 15;
                float thumbFullHeight = trackHeight * 1.0f / 19;
                clipRect.top = topOffset + (float)((dBHalfRange - dBValue) / (2.0 * dBHalfRange) * (trackHeight - thumbFullHeight) + thumbFullHeight / 2.0);
                needsThumbUpdate = false;
            }
            canvas.drawBitmap(thumbBitmap, (getWidth() - thumbBitmap.getWidth()) / 2, clipRect.top - thumbBitmap.getHeight() / 2, null);
        }

        suppressNotify = false;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clipRect.left = 0;
        clipRect.top = h;
        clipRect.right = w;
        clipRect.bottom = h;

        barHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        rebuildBitmaps();

        int dBHalfRange = 15;
        // Computed after rebuildBitmaps because it depends on the new trackHeight; setDBValue then
        // moves the thumb to the stored value at the new scale.
        stepHeight = (trackHeight - trackHeight / 19.0f) / (2 * dBHalfRange);
        setDBValue(dBValue);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While disabled, the touch is not consumed.
        if (!eqEnabled) {
            return false;
        }

        changedByUser = true;
        float y = event.getY();

        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                thumbBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.thumb_on);
                released = false;
                lastTouchY = y;
                isDragging = true;
                invalidate();
                break;

            case MotionEvent.ACTION_MOVE:
                released = false;
                // Moves add up between draws, so none is lost when several arrive before onDraw
                // runs.
                dragDelta += y - lastTouchY;
                lastTouchY = y;
                invalidate();
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                thumbBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.thumb);
                released = true;
                isDragging = false;
                // Marks the end of the gesture and asks the next draw to snap the thumb to its
                // rounded step.
                needsThumbUpdate = true;
                invalidate();
                break;

            default:
                break;
        }
        return true;
    }

    public void setDBValue(int dbValue) {
        // notifyEnabled false marks the next report as coming from code rather than a drag. Before
        // layout trackHeight is still zero, so onSizeChanged calls this again with the stored
        // value.
        notifyEnabled = false;
        this.dBValue = dbValue;
        clipRect.top = topOffset + trackHeight / 38.0f + (15 - dbValue) * stepHeight;
        dragDelta = 0;
        needsThumbUpdate = true;
        invalidate();
    }

    /**
     * Chooses the on or off fill, rebuilds the images and redraws without reporting a value.
     */
    public void setEqEnable(boolean eqEnable) {
        this.eqEnabled = eqEnable;
        suppressNotify = true;

        activeFillRes = eqEnable ? enabledFillRes : R.drawable.seekbar_bg_off;
        rebuildBitmaps();
        invalidate();
    }

    public void setOnSeekBarChangeListener(SeekBarChangeListener seekBarChangeListener) {
        seekBarListener = seekBarChangeListener;
    }
}

/*
 * Maps a millisecond range linearly onto the view's width and lets two thumbs pick a sub-range. A
 * touch-down claims the nearer thumb. Each move turns x back into a value and passes it through
 * that thumb's clamping setter. Up or cancel reports the result and releases the thumb. Every
 * listener call goes through notifyChange.
 */
package net.garnetec.s_image.widget.videoEdit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import net.garnetec.s_image.util.DensityUtil;

/**
 * The trim window over [absoluteMin, absoluteMax] (ms), spread over the bar's width. Two thumbs
 * mark the selection; they stay inside the bar and at least min_cut_time apart.
 */
public class RangeSeekBar extends View {

    public enum Thumb {MIN, MAX}

    private final long absoluteMin;
    private final long absoluteMax;
    private long selectedMin;
    private long selectedMax;
    private long minCutTime;
    private boolean notifyWhileDragging;
    /**
     * The thumb being dragged, null between gestures; notifyChange stays silent while it is null.
     */
    private Thumb pressedThumb;
    private OnRangeSeekBarChangeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 12dp in pixels, used as the width of each thumb bar, half the touch radius and three times
     * the outline stroke.
     */
    private final int thumbWidth;

    public RangeSeekBar(Context context, long absoluteMin, long absoluteMax) {
        super(context);
        this.absoluteMin = absoluteMin;
        this.absoluteMax = absoluteMax;
        selectedMin = absoluteMin;
        selectedMax = absoluteMax;
        thumbWidth = DensityUtil.dp2px(context, 12);
    }

    public long getSelectedMinValue() {
        return selectedMin;
    }

    public long getSelectedMaxValue() {
        return selectedMax;
    }

    public void setSelectedMinValue(long value) {
        // The gap is enforced before the bound, so the bound wins if both can't hold. Example:
        // with absoluteMin 0, selectedMax 10000 and minCutTime 3000, a value of 8000 becomes 7000
        // and -500 becomes 0.
        selectedMin = Math.max(absoluteMin, Math.min(value, selectedMax - minCutTime));
        invalidate();
    }

    public void setSelectedMaxValue(long value) {
        // Mirror of the min setter: with selectedMin 2000 and minCutTime 3000, a value of 4000
        // becomes 5000.
        selectedMax = Math.min(absoluteMax, Math.max(value, selectedMin + minCutTime));
        invalidate();
    }

    public void setMin_cut_time(int minCutTime) {
        this.minCutTime = minCutTime;
    }

    public void setNotifyWhileDragging(boolean notifyWhileDragging) {
        this.notifyWhileDragging = notifyWhileDragging;
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener listener) {
        this.listener = listener;
    }

    private float valueToX(long value) {
        // Linear map: a range of 0..60000 on a 1080 px bar puts 30000 at x 540.
        return (float) (value - absoluteMin) * getWidth() / (absoluteMax - absoluteMin);
    }

    private long xToValue(float x) {
        // Inverse of valueToX. The long cast truncates, so x 541 on the bar above gives 30055, not
        // a rounded value.
        return absoluteMin + (long) (x * (absoluteMax - absoluteMin) / getWidth());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), DensityUtil.dp2px(getContext(), 50));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        float x = event.getX();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                float toMin = Math.abs(x - valueToX(selectedMin));
                float toMax = Math.abs(x - valueToX(selectedMax));
                // With thumbWidth at 36 px (xxhdpi), a touch more than 72 px from both thumbs is
                // refused, and returning false on ACTION_DOWN keeps the rest of that gesture away
                // from this view.
                if (Math.min(toMin, toMax) > thumbWidth * 2) {
                    return false;
                }
                pressedThumb = toMin <= toMax ? Thumb.MIN : Thumb.MAX;
                notifyChange(action);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pressedThumb == Thumb.MIN) {
                    setSelectedMinValue(xToValue(x));
                } else if (pressedThumb == Thumb.MAX) {
                    setSelectedMaxValue(xToValue(x));
                }
                if (notifyWhileDragging) {
                    notifyChange(action);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cancel is reported as ACTION_UP. It must be reported before pressedThumb is
                // cleared, since notifyChange drops calls without a pressed thumb.
                notifyChange(MotionEvent.ACTION_UP);
                pressedThumb = null;
                return true;
        }
        return false;
    }

    private void notifyChange(int action) {
        if (listener != null && pressedThumb != null) {
            listener.onRangeSeekBarValuesChanged(this, selectedMin, selectedMax, action,
                    pressedThumb == Thumb.MIN, pressedThumb);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = valueToX(selectedMin);
        float right = valueToX(selectedMax);
        int h = getHeight();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x99000000);
        canvas.drawRect(0, 0, left, h, paint);
        canvas.drawRect(right, 0, getWidth(), h, paint);
        paint.setColor(0xFFFFA200);
        // Both thumb bars sit inside the selection: the left one grows rightward from left and the
        // right one grows leftward from right.
        canvas.drawRect(left, 0, left + thumbWidth, h, paint);
        canvas.drawRect(right - thumbWidth, 0, right, h, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(thumbWidth / 3f);
        canvas.drawRect(left, 0, right, h, paint);
    }

    public interface OnRangeSeekBarChangeListener {
        void onRangeSeekBarValuesChanged(RangeSeekBar bar, long minValue, long maxValue, int action,
                                         boolean isMin, Thumb pressedThumb);
    }
}

/*
 * Draws a record button that starts or stops a timed recording on each touch-down and shows
 * elapsed time as a growing arc. Starting swaps in the stop icon, starts a 100 ms redraw tick, and
 * starts an AnimatorSet that moves progress from 0 to 360 degrees over duration seconds. onDraw
 * paints that arc only while recording. Stopping by touch, by detaching or when the animation ends
 * restores the start icon and stops the tick. The listener hears onRecordStart, onRecordStop or
 * onProgressFinished, and the recording flag is the state every path checks and resets.
 */
package net.garnetec.s_image.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.util.concurrent.TimeUnit;

import net.garnetec.s_image.R;
import net.garnetec.s_image.Attrs;
import net.garnetec.s_image.util.DensityUtil;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

@SuppressLint("AppCompatCustomView")
public class TakePhotoButton extends View{

    /**
     * Both are fixed at 60dp in init and used for the arc bounds instead of the measured size.
     */
    private float height,width;
    private Paint paint = new Paint();
    private Subscription tickSubscription;   //每个tick的订阅
    private AnimatorSet progressAnimator;
    private boolean recording;
    private float strokeWidth;
    private OnProgressTouchListener progressListener;
    private int duration;
    /**
     * An angle of -90 starts the arc at the top, and a positive sweep runs clockwise.
     */
    private float startAngle = -90;
    private int arcColor;
    private float startValue = 0;
    private float endValue = 360;
    /**
     * Sweep angle in degrees, written by the animator and read by onDraw.
     */
    private float progress;
    private Context context;

    public TakePhotoButton(Context context) {
        this(context, null);
    }

    public TakePhotoButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public TakePhotoButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs);
    }


    private void init(Context c, AttributeSet attrs) {
        context = c;
        width = DensityUtil.dpToPx(context, 60.0F);
        height = DensityUtil.dpToPx(context, 60.0F);
        strokeWidth = DensityUtil.dpToPx(context, 5.0F);
        // The start icon is the idle background; onTouchEvent swaps in the stop icon while
        // recording.
        setBackground(context.getResources().getDrawable(R.mipmap.ic_location_record_start));

        TypedArray a = c.obtainStyledAttributes(attrs, Attrs.Styleable.TakePhotoButton);
        arcColor = a.getColor(3, 0xffff0000);
        // Duration is read in seconds with a default of 120 and converted to milliseconds when the
        // animation starts.
        duration = a.getInteger(1, 120);
        a.recycle();

    }

    //计时
    private void setTicking(boolean start) {
        Subscription s = null;
        if (start) {
            // A second start is ignored, so only one tick stream runs at a time.
            if(tickSubscription!=null) return;
            // The first tick comes after 10 ms and then every 100 ms, delivered on the main thread
            // to request a redraw.
            s = Observable.interval(10L, 100L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long tick) {
                            postInvalidate();
                        }
                    });
        } else {
            if (tickSubscription != null) {
                tickSubscription.unsubscribe();
            }
        }
        // On stop, s is null, so the field is cleared and a later start can subscribe again.
        tickSubscription = s;
    }

    // 开启动画
    public void startProgressAnimation() {

        ValueAnimator progressAnim = ValueAnimator.ofFloat(startValue,endValue);
        progressAnim.setInterpolator(new LinearInterpolator());
        progressAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        // Counts down from duration to 0 over the same span as the arc.
        ValueAnimator rangeAnim = ValueAnimator.ofInt(duration,0);
        rangeAnim.setInterpolator(new LinearInterpolator());
        rangeAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int i = (int) animation.getAnimatedValue();

            }
        });

        final AnimatorSet headerAnimatorSet = new AnimatorSet();
        progressAnimator = headerAnimatorSet;
        headerAnimatorSet.playTogether(progressAnim, rangeAnim);
        // Example: the default 120 gives 120000 ms, so the arc grows by 3 degrees per second.
        headerAnimatorSet.setDuration(duration*1000);
        headerAnimatorSet.setInterpolator(new LinearInterpolator());
        headerAnimatorSet.start();
        // Runs only when the animation ends naturally, because cancelProgressAnimation removes the
        // listeners before cancelling; a stop by touch or detach therefore never reports
        // onProgressFinished.
        headerAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                TakePhotoButton.this.clearAnimation();
                setBackground(context.getResources().getDrawable(R.mipmap.ic_location_record_start));
                recording = false;
                postInvalidate();
                if(tickSubscription!=null){
                    tickSubscription.unsubscribe();
                    tickSubscription = null;
                }
                if(progressListener!=null){
                    progressListener.onProgressFinished();
                }
            }
        });
    }
    @Override
    protected void onDraw(Canvas canvas) {
        if(recording){
            paint.setAntiAlias(true);  //设置抗锯齿
            paint.setColor(arcColor);  //设置颜色
            paint.setStyle(Paint.Style.STROKE);   //设置样式--空心效果
            paint.setStrokeWidth(strokeWidth);   //设置空心部分的宽度
            // Insetting by half the stroke keeps the whole stroke inside the 60dp square.
            RectF rectF = new RectF(strokeWidth / 2, strokeWidth / 2, width - strokeWidth / 2, height - strokeWidth / 2);   //画边
            canvas.drawArc(rectF, startAngle, progress, false, paint);

        }


    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDetachedFromWindow() {
        setTicking(false);
        cancelProgressAnimation();
        // Detaching stops the tick and animation without notifying the listener.
        if (recording) {
            recording = false;
            setBackground(context.getResources().getDrawable(R.mipmap.ic_location_record_start));
        }
        super.onDetachedFromWindow();
    }

    private void cancelProgressAnimation() {
        if (progressAnimator != null) {
            // Listeners are removed first so that cancel does not run the end handler.
            progressAnimator.removeAllListeners();
            progressAnimator.cancel();
            progressAnimator = null;
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = MotionEventCompat.getActionMasked(event);
        // Only ACTION_DOWN toggles recording, and returning true for every action consumes the
        // whole gesture.
        if(action==MotionEvent.ACTION_DOWN){
            if(recording){
                recording = false;
                setBackground(context.getResources().getDrawable(R.mipmap.ic_location_record_start));
                //结束计时
                setTicking(false);
                cancelProgressAnimation();
                if(progressListener!=null) {
                    progressListener.onRecordStop(this);
                }
            }else{
                recording = true;
                setBackground(context.getResources().getDrawable(R.mipmap.ic_location_record_stop));
                // 开始计时
                setTicking(true);
                // 开始动画
                startProgressAnimation();
                if(progressListener!=null) {
                progressListener.onRecordStart(this);
                }
            }
        }

        return true;
    }

    public void setOnProgressTouchListener(OnProgressTouchListener listener) {
        progressListener =listener;
    }

    public interface OnProgressTouchListener {

        void onRecordStart(TakePhotoButton button);

        void onRecordStop(TakePhotoButton button);
        void onProgressFinished();

    }
}

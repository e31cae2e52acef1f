/*
 * Draws a pill-shaped on/off switch with a round thumb and animates it through four states: off,
 * turning on, turning off and on. onSizeChanged computes all geometry, and onDraw paints nothing
 * until it has run with room inside the padding. onDraw then lowers toggleProgress and
 * pressProgress by fadeStep each frame and keeps invalidating until both reach zero. A tap at rest
 * puts the view in a turning state and calls the state listener; the default listener calls
 * animateTo, which completes the move. The thumb position depends on both state and previousState,
 * so setState records both.
 */
package net.garnetec.s_image.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import net.garnetec.s_image.Attrs;

public class SwitchView extends View {

	/**
	 * The numeric order matters: computeThumbOffset switches on state minus previousState, so
	 * going from STATE_TURNING_ON (2) to STATE_SWITCH_ON (4) gives 2.
	 */
	private static final int STATE_SWITCH_OFF = 1;
	private static final int STATE_TURNING_ON = 2;
	private static final int STATE_TURNING_OFF = 3;
	private static final int STATE_SWITCH_ON = 4;

	protected int onColor;
	protected int offColor;
	protected int onStrokeColor;
	protected int offStrokeColor;
	protected int shadowColor;

	/**
	 * With factor 2 the curve is the input to the fourth power, so a progress of 0.5 maps to
	 * 0.0625; progress counts down from 1, so motion is fast at first and slows near rest.
	 */
	private final AccelerateInterpolator interpolator = new AccelerateInterpolator(2);
	private final Paint paint = new Paint();
	private final Path trackPath = new Path();
	private final Path thumbPath = new Path();
	/**
	 * Shared oval for the thumb arcs: onSizeChanged sets its top and bottom, and buildThumbPath
	 * rewrites only left and right.
	 */
	private final RectF bounds = new RectF();

	/** Height to width ratio. */
	protected float aspectRatio = 0.68f;
	/** Progress decrement per frame for the track and thumb animations. */
	protected float fadeStep = 0.1f;
	private float trackCenterX;
	private float trackCenterY;
	private float trackRight;
	private RadialGradient shadowGradient;
	private float thumbLeft, thumbRight;
	private float thumbRadius;
	private float thumbStrokeWidth;
	/**
	 * Track color animation progress, set to 1 by animateTo and lowered to 0 in onDraw.
	 */
	private float toggleProgress;
	/**
	 * Thumb slide and stretch progress, set to 1 by a tap or animateTo and lowered to 0 in onDraw;
	 * it feeds computeThumbOffset.
	 */
	private float pressProgress;
	private float thumbY;
	private float scaleRatio;
	private float thumbDiameter;
	private float shadowSpread;
	/**
	 * The on and off thumb positions are the thumb's left x at each end of the track; the
	 * transition positions sit shadowSpread inside them.
	 */
	private float onTransitionX;
	private float offTransitionX;
	private float onThumbX;
	private float offThumbX;
	/**
	 * Stays false until onSizeChanged finds room inside the padding; while false, onDraw draws
	 * nothing and setColors skips the gradient.
	 */
	private boolean sizeValid = false;
	private View.OnClickListener clickListener;
	private int state;
	private int previousState;
	/**
	 * The default listener finishes a tap by moving from the turning state to the final state. A
	 * replacement that never calls animateTo or setOpened leaves the view in the turning state,
	 * where touches are ignored.
	 */
	private OnStateChangedListener stateListener = new OnStateChangedListener() {
		@Override
		public void onSwitchedOn(SwitchView v) {
			animateTo(true);
		}

		@Override
		public void onSwitchedOff(SwitchView v) {
			animateTo(false);
		}
	};
	protected boolean shadow;
	/**
	 * Changed by setState only when a final on or off state is reached, so it keeps the old value
	 * during a turning state.
	 */
	protected boolean opened;

	/**
	 * Joins a left half circle to a right half circle that is shifted right by shadowSpread times
	 * shadowOffset. An offset of 0 gives a circle and 1 gives a pill stretched by the full spread.
	 * Both arcs are inset by half the stroke width.
	 */
	private void buildThumbPath(float shadowOffset) {
		thumbPath.reset();
		bounds.left = thumbLeft + (thumbStrokeWidth / 2);
		bounds.right = thumbRight - (thumbStrokeWidth / 2);
		thumbPath.arcTo(bounds, 90, 180);
		bounds.left = thumbLeft + (shadowSpread * shadowOffset) + (thumbStrokeWidth / 2);
		bounds.right = thumbRight + (shadowSpread * shadowOffset) - (thumbStrokeWidth / 2);
		thumbPath.arcTo(bounds, 270, 180);
		thumbPath.close();
	}

	/**
	 * Switches to the given state and redraws.
	 * 
	 * @param newState
	 *            the state to switch to.
	 */
	private void setState(int newState) {
		if (!opened && newState == STATE_SWITCH_ON) {
			opened = true;
		} else {
			if (opened && newState == STATE_SWITCH_OFF) {
				opened = false;
			}
		}
		// previousState is saved before state is overwritten because computeThumbOffset uses the
		// pair to pick the thumb's start and end.
		previousState = state;
		state = newState;
		postInvalidate();
	}

	/**
	 * Returns the thumb's x offset from its off position.
	 * 
	 * @param transitionOffset
	 *            Thumb/Track transition progress, should be in range [0;1].
	 * @return float
	 */
	private float computeThumbOffset(float transitionOffset) {
		float offset = 0;
		// Example with offThumbX 10, onThumbX 60 and transitionOffset 0.25 after turning on to on:
		// the difference is 2, so offset is 60 - 50 * 0.25 = 47.5 and 37.5 is returned. As
		// pressProgress falls to 0, the thumb reaches onThumbX.
		int stateTransition = state - previousState;
		switch (stateTransition) {
		// A difference of -3 is a direct change from on to off, as from animateTo(false); the
		// thumb slides from the on end toward the off end as transitionOffset falls.
		case -3:
			offset = offThumbX + ((onThumbX - offThumbX) * transitionOffset);
			break;
		case -2:
			if (state == STATE_SWITCH_OFF) {
				offset = offThumbX + ((onTransitionX - offThumbX) * transitionOffset);
			} else if (state == STATE_TURNING_ON) {
				offset = offTransitionX + ((onThumbX - offTransitionX) * transitionOffset);
			}
			break;
		case -1:
			if (state == STATE_TURNING_OFF) {
				offset = onTransitionX + ((onThumbX - onTransitionX) * transitionOffset);
			} else if (state == STATE_SWITCH_OFF) {
				offset = offThumbX;
			}
			break;
		case 1:
			if (state == STATE_TURNING_ON) {
				offset = offThumbX;
			} else if (state == STATE_SWITCH_ON) {
				offset = onThumbX - ((onThumbX - onTransitionX) * transitionOffset);
			}
			break;
		case 2:
			if (state == STATE_SWITCH_ON) {
				offset = onThumbX - ((onThumbX - offThumbX) * transitionOffset);
			} else if (state == STATE_TURNING_OFF) {
				offset = onTransitionX - ((onTransitionX - offThumbX) * transitionOffset);
			}
			break;
		case 3:
			offset = onThumbX - ((onThumbX - offThumbX) * transitionOffset);
			break;
		// Any other difference, including 0, uses the rest position of a final state; a turning
		// state here leaves offset at 0.
		default:
			switch (state) {
			case STATE_SWITCH_OFF:
				offset = offThumbX;
				break;
			case STATE_SWITCH_ON:
				offset = onThumbX;
				break;
			}
		}
		// The result is relative because the thumb path is built at offThumbX and onDraw
		// translates the canvas by this amount.
		return offset - offThumbX;
	}

	public SwitchView(Context context) {
		this(context, null);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public SwitchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setLayerType(View.LAYER_TYPE_SOFTWARE, null);

		// Load attributes.
		TypedArray array = context.obtainStyledAttributes(attrs, Attrs.Styleable.SwitchView);
		// The indices are positions within Attrs.Styleable.SwitchView, and the literals are the
		// defaults used when an attribute is absent.
		onColor = array.getColor(4, 0xff4bd763);
		onStrokeColor = array.getColor(5, 0xff3ac652);
		offStrokeColor = array.getColor(3, 0xffbfbfbf);
		offColor = array.getColor(2, 0xffe3e3e3);
		shadowColor = array.getColor(7, 0xff333333);
		aspectRatio = array.getFloat(6, aspectRatio);
		shadow = array.getBoolean(0, true);
		opened = array.getBoolean(1, false);
		state = opened ? STATE_SWITCH_ON : STATE_SWITCH_OFF;
		previousState = state;
		array.recycle();

		// Fall back to the theme colors when the default on colors are unchanged.
		if (onColor == 0xff4bd763 && onStrokeColor == 0xff3ac652) {
			// On Lollipop and later, the theme's colorPrimary and colorPrimaryDark replace the on
			// fill and stroke. A zero resolved value keeps the default, and an exception is
			// swallowed, which leaves the defaults.
			try {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					TypedValue value = new TypedValue();
					context.getTheme().resolveAttribute(android.R.attr.colorPrimary, value, true);
					if (value.data != 0) {
						onColor = value.data;
					}
					value = new TypedValue();
					context.getTheme().resolveAttribute(android.R.attr.colorPrimaryDark, value, true);
					if (value.data != 0) {
						onStrokeColor = value.data;
					}
				}
			} catch (Exception e) {
			}
		}
	}

	public void setColors(int onColor, int onStrokeColor, int offColor, int offStrokeColor, int shadowColor) {
		this.onColor = onColor;
		this.onStrokeColor = onStrokeColor;
		this.offColor = offColor;
		this.offStrokeColor = offStrokeColor;
		this.shadowColor = shadowColor;
		// The gradient uses geometry from onSizeChanged, so it is rebuilt only once a size is
		// known; otherwise onSizeChanged builds it later with the new shadow color.
		if (sizeValid) {
			buildShadowGradient();
		}
		invalidate();
	}

	public void animateTo(boolean isOn) {
		int newState = isOn ? STATE_SWITCH_ON : STATE_SWITCH_OFF;
		// Returns only when already in the target final state; from a turning state the call goes
		// on, which is how a tap is completed.
		if (newState == state) {
			return;
		}
		// Animate the track color when moving between the off and on sides.
		if ((newState == STATE_SWITCH_ON && (state == STATE_SWITCH_OFF || state == STATE_TURNING_ON))
				|| (newState == STATE_SWITCH_OFF && (state == STATE_SWITCH_ON || state == STATE_TURNING_OFF))) {
			toggleProgress = 1;
		}
		pressProgress = 1;
		setState(newState);
	}

	public boolean isOpened() {
		return opened;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (!sizeValid) {
			return;
		}
		paint.setAntiAlias(true);

		// Turning off still counts as on, so the colors do not switch until the final off state is
		// reached.
		boolean isOn = state == STATE_SWITCH_ON || state == STATE_TURNING_OFF;
		// Draw track.
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(isOn ? onColor : offColor);
		canvas.drawPath(trackPath, paint);

		// Both progresses drop by fadeStep and are clamped at 0, so with the default 0.1 an
		// animation lasts about ten frames.
		toggleProgress = toggleProgress - fadeStep > 0 ? toggleProgress - fadeStep : 0;
		pressProgress = pressProgress - fadeStep > 0 ? pressProgress - fadeStep : 0;
		// When on, toggleValue falls to 0 and the white inner track shrinks away, leaving the on
		// color. When off, it rises to 1 and the white covers the track except for a border of the
		// off color.
		float toggleValue = isOn ? interpolator.getInterpolation(toggleProgress) : 1 - interpolator.getInterpolation(toggleProgress);
		float pressedValue = interpolator.getInterpolation(pressProgress);
		float trackScaleFactor = scaleRatio * toggleValue;
		// The scale pivot moves right of the track center as toggleValue drops, so the white shape
		// collapses toward the right end.
		float offset = (trackRight - trackCenterX - thumbRadius) * (1 - toggleValue);
		canvas.save();
		canvas.scale(trackScaleFactor, trackScaleFactor, trackCenterX + offset, trackCenterY);
		paint.setColor(0xffffffff);
		canvas.drawPath(trackPath, paint);
		canvas.restore();

		// Draw thumb.
		canvas.save();
		canvas.translate(computeThumbOffset(interpolator.getInterpolation(pressProgress)), thumbY);
		// In a turning state the stretch grows as pressProgress falls; otherwise it shrinks back
		// while the thumb slides.
		boolean growSpread = state == STATE_TURNING_ON || state == STATE_TURNING_OFF;
		buildThumbPath(growSpread ? 1 - pressedValue : pressedValue);
		// The shadow keeps the extra thumbY shift, so it lands below the thumb; translating by
		// -thumbY afterwards puts the thumb itself on the track.
		if (shadow) {
			paint.setStyle(Paint.Style.FILL);
			paint.setShader(shadowGradient);
			canvas.drawPath(thumbPath, paint);
			paint.setShader(null);
		}
		canvas.translate(0, -thumbY);
		canvas.scale(0.98f, 0.98f, thumbDiameter / 2, thumbDiameter / 2);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(0xffffffff);
		canvas.drawPath(thumbPath, paint);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(thumbStrokeWidth * 0.5f);
		paint.setColor(isOn ? onStrokeColor : offStrokeColor);
		canvas.drawPath(thumbPath, paint);
		canvas.restore();
		// The reset clears the shader, style and stroke width before the next frame; antialiasing
		// is set again at the top of onDraw.
		paint.reset();
		if (toggleProgress > 0 || pressProgress > 0) {
			invalidate();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		if (widthMode != MeasureSpec.EXACTLY) {
			// Example at density 2 with no padding: the default width is 112 px, and the height
			// becomes 112 * 0.68 truncated to 76 px.
			int defaultWidth = (int) (56 * getResources().getDisplayMetrics().density + 0.5f) + getPaddingLeft() + getPaddingRight();
			widthSize = widthMode == MeasureSpec.AT_MOST ? Math.min(defaultWidth, widthSize) : defaultWidth;
		}
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		if (heightMode != MeasureSpec.EXACTLY) {
			int defaultHeight = (int) (widthSize * aspectRatio) + getPaddingTop() + getPaddingBottom();
			heightSize = heightMode == MeasureSpec.AT_MOST ? Math.min(defaultHeight, heightSize) : defaultHeight;
		}
		setMeasuredDimension(widthSize, heightSize);
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		SavedState ss = (SavedState) state;
		super.onRestoreInstanceState(ss.getSuperState());
		this.opened = ss.opened;
		// Restores straight into a final state, with no animation.
		this.state = this.opened ? STATE_SWITCH_ON : STATE_SWITCH_OFF;
		invalidate();
	}

	@Override
	public Parcelable onSaveInstanceState() {
		Parcelable superState = super.onSaveInstanceState();
		SavedState ss = new SavedState(superState);
		ss.opened = this.opened;
		return ss;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		sizeValid = w > (getPaddingLeft() + getPaddingRight()) && h > (getPaddingTop() + getPaddingBottom());
		if (sizeValid) {
			int contentWidth = w - getPaddingLeft() - getPaddingRight();
			int contentHeight = h - getPaddingTop() - getPaddingBottom();
			int left;
			int right;
			int top;
			int bottom;
			// Fits the largest box with the aspectRatio inside the padded area and centers it on
			// the spare axis. Example: 100 by 100 content with ratio 0.68 gives a box 68 high,
			// with 16 px above and below.
			if ((contentWidth * aspectRatio) < contentHeight) {
				// Center vertically.
				int margin = (int) (contentHeight - contentWidth * aspectRatio) / 2;
				left = getPaddingLeft();
				right = w - getPaddingRight();
				top = getPaddingTop() + margin;
				bottom = getHeight() - getPaddingBottom() - margin;
			} else {
				// Center horizontally.
				int margin = (int) (contentWidth - contentHeight / aspectRatio) / 2;
				left = getPaddingLeft() + margin;
				right = getWidth() - getPaddingRight() - margin;
				top = getPaddingTop();
				bottom = getHeight() - getPaddingBottom();
			}
			// Example for a 100 by 68 box: thumbY is 4, the track is 60 high, thumbRadius is 28.5,
			// the stroke is 3, shadowSpread is 5.7 and scaleRatio is 0.95. The off-state white
			// track therefore leaves a border of 1.5 px on each side.
			thumbY = (int) ((bottom - top) * 0.07f);
			float trackLeft = left;
			float trackTop = top + thumbY;
			this.trackRight = right;
			float trackBottom = bottom - thumbY;
			float trackHeight = trackBottom - trackTop;
			this.trackCenterX = (this.trackRight + trackLeft) / 2.0f;
			this.trackCenterY = (trackBottom + trackTop) / 2.0f;
			this.thumbLeft = trackLeft;
			this.thumbDiameter = trackHeight;
			this.thumbRight = thumbDiameter + trackLeft;
			float halfDiameter = thumbDiameter / 2f;
			this.thumbRadius = 0.95f * halfDiameter;
			this.shadowSpread = thumbRadius * 0.2f;
			this.thumbStrokeWidth = (halfDiameter - thumbRadius) * 2f;
			this.onThumbX = this.trackRight - thumbDiameter;
			this.onTransitionX = onThumbX - shadowSpread;
			this.offThumbX = trackLeft;
			this.offTransitionX = offThumbX + shadowSpread;
			this.scaleRatio = (1f - (thumbStrokeWidth / trackHeight));
			// Build track path.
			trackPath.reset();
			RectF oval = new RectF();
			oval.top = trackTop;
			oval.bottom = trackBottom;
			oval.left = trackLeft;
			oval.right = trackLeft + trackHeight;
			// arcTo joins each half circle to the current point with a straight edge, and close()
			// finishes the pill.
			trackPath.arcTo(oval, 90, 180);
			oval.left = this.trackRight - trackHeight;
			oval.right = this.trackRight;
			trackPath.arcTo(oval, 270, 180);
			trackPath.close();
			// Initialize other properties.
			bounds.left = thumbLeft;
			bounds.right = thumbRight;
			bounds.top = trackTop + (thumbStrokeWidth / 2);
			bounds.bottom = trackBottom - (thumbStrokeWidth / 2);
			buildShadowGradient();
		}
	}

	/**
	 * Shades from alpha 200 at the thumb's rest center to 25 at thumbRadius, clamped beyond that;
	 * the shadow color's own alpha is dropped. The canvas translation in onDraw makes the gradient
	 * follow the thumb.
	 */
	private void buildShadowGradient() {
		float thumbCenterX = (thumbRight + thumbLeft) / 2.0f;
		int r = (shadowColor >> 16) & 0x0ff;
		int g = (shadowColor >> 8) & 0x0ff;
		int b = shadowColor & 0x0ff;
		shadowGradient = new RadialGradient(thumbCenterX, trackCenterY, thumbRadius, Color.argb(200, r, g, b), Color.argb(25, r, g, b), Shader.TileMode.CLAMP);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches are handled only at rest in a final state with at least one progress at 0; all
		// other events go straight to the superclass.
		if ((state == STATE_SWITCH_ON || state == STATE_SWITCH_OFF) && (toggleProgress * pressProgress) == 0) {
			switch (event.getAction()) {
			// Returning true claims the gesture so the matching ACTION_UP is delivered.
			case MotionEvent.ACTION_DOWN:
				return true;
			case MotionEvent.ACTION_UP:
				previousState = state;
				pressProgress = 1;
				if (state == STATE_SWITCH_OFF) {
					setState(STATE_TURNING_ON);
					stateListener.onSwitchedOn(this);
				} else if (state == STATE_SWITCH_ON) {
					setState(STATE_TURNING_OFF);
					stateListener.onSwitchedOff(this);
				}
				// The stored click listener is called here directly, apart from View's own click
				// handling.
				if (clickListener != null) {
					clickListener.onClick(this);
				}
				break;
			}
		}

		return super.onTouchEvent(event);
	}

	/** {@inheritDoc} */
	@Override
	public void setOnClickListener(View.OnClickListener l) {
		super.setOnClickListener(l);
		clickListener = l;
	}

	/**
	 * Register a {@link OnStateChangedListener} instance, which is notified when switch state is changed.
	 * 
	 * @param l
	 *            the listener to register.
	 */
	public void setOnStateChangedListener(OnStateChangedListener l) {
		// Null is rejected because onTouchEvent calls the listener without checking.
		if (l == null) {
			throw new IllegalArgumentException("empty listener");
		}
		stateListener = l;
	}

	/**
	 * Sets the switch as opened and ignores all listeners if present.
	 * 
	 * @param opened
	 *            true if opened.
	 */
	public void setOpened(boolean opened) {
		// Unlike animateTo, this resets no progress and calls no listener, so the thumb only
		// slides if an animation is already running.
		int newState = opened ? STATE_SWITCH_ON : STATE_SWITCH_OFF;
		if (newState == state) {
			return;
		}
		setState(newState);
	}

	public void setShadow(boolean shadowEnabled) {
		this.shadow = shadowEnabled;
		invalidate();
	}

	/**
	 * Interface definition of a callback to be invoked when a switch state is
	 * changed.
	 */
	public interface OnStateChangedListener {

		/**
		 * Invoked when a switch is turned on.
		 * 
		 * @param v
		 *            The switch view, whose state has changed.
		 */
		public void onSwitchedOn(SwitchView v);

		/**
		 * Invoked when a switch is turned off.
		 * 
		 * @param v
		 *            The switch view, whose state has changed.
		 */
		public void onSwitchedOff(SwitchView v);
	}

	@SuppressWarnings("deprecation")
	private static final class SavedState extends BaseSavedState {
		private boolean opened;

		private SavedState(Parcel source) {
			super(source);
			// Reads the flag in the encoding writeToParcel uses: 1 for opened, 0 otherwise.
			opened = 1 == source.readInt();
		}

		SavedState(Parcelable superState) {
			super(superState);
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			super.writeToParcel(dest, flags);
			dest.writeInt(opened ? 1 : 0);
		}

		public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
			@Override
			public SavedState createFromParcel(Parcel source) {
				return new SavedState(source);
			}

			@Override
			public SavedState[] newArray(int size) {
				return new SavedState[size];
			}
		};
	}
}

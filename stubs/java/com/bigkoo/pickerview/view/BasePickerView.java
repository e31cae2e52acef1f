// Stand-in for Android-PickerView's BasePickerView (com.bigkoo.pickerview): a bottom dialog with
// a title bar (the caller's layout, or cancel and submit buttons) over a row of Android
// NumberPicker wheels, divided by two lines in the divider colour. Own code, written from the app's callers.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

/**
 * The constructor builds the whole dialog, so a subclass adds its wheels to wheels after super
 * returns, and show only displays the dialog.
 */
public abstract class BasePickerView {
    protected final PickerOptions options;
    protected final Context context;
    protected final LinearLayout wheels;
    private final Dialog dialog;

    protected BasePickerView(final PickerOptions options) {
        this.options = options;
        context = options.context;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        if (options.layoutRes != 0) {
            View bar = LayoutInflater.from(context).inflate(options.layoutRes, content, false);
            content.addView(bar);
            if (options.customListener != null) {
                options.customListener.customLayout(bar);
            }
        } else {
            LinearLayout bar = new LinearLayout(context);
            bar.addView(button(options.textContentCancel, Color.GRAY, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            }));
            bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
            bar.addView(button(options.textContentConfirm, options.textColorConfirm, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSubmit(v);
                    dismiss();
                }
            }));
            content.addView(bar);
        }
        final Paint divider = new Paint();
        divider.setColor(options.dividerColor);
        wheels = new LinearLayout(context) {
            @Override
            protected void dispatchDraw(Canvas canvas) {
                super.dispatchDraw(canvas);
                canvas.drawLine(0, getHeight() / 3f, getWidth(), getHeight() / 3f, divider);
                canvas.drawLine(0, getHeight() * 2 / 3f, getWidth(), getHeight() * 2 / 3f, divider);
            }
        };
        wheels.setGravity(Gravity.CENTER);
        content.addView(wheels);
        // This stub always uses a Dialog, unlike Android-PickerView, which by default adds its
        // view to the activity's decor view and uses a dialog only when asked.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private TextView button(String text, int color, View.OnClickListener listener) {
        TextView button = new TextView(context);
        int pad = (int) px(TypedValue.COMPLEX_UNIT_DIP, 16);
        button.setPadding(pad, pad, pad, pad);
        button.setText(text);
        button.setTextColor(color);
        button.setOnClickListener(listener);
        return button;
    }

    private float px(int unit, float value) {
        return TypedValue.applyDimension(unit, value, context.getResources().getDisplayMetrics());
    }

    /** A wheel three rows high, each row the content text size times the line spacing. */
    protected NumberPicker wheel() {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        float text = px(TypedValue.COMPLEX_UNIT_SP, options.textSizeContent);
        // Text size, colour and the hidden selection divider are applied only from API 29, where
        // NumberPicker has those setters; below that the wheels keep the platform style.
        if (Build.VERSION.SDK_INT >= 29) {
            wheel.setTextSize(text);
            wheel.setTextColor(options.textColorCenter);
            wheel.setSelectionDividerHeight(0);
        }
        wheel.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                (int) (3 * text * options.lineSpacingMultiplier)));
        return wheel;
    }

    /** The default title bar's submit button was pressed. */
    protected abstract void onSubmit(View v);

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}

/*
 * Lays out two equal-width labels side by side, both clicking into this view, and keeps the
 * checked position in one field. setChecked repaints both labels from it, orange with white text
 * for the checked one and grey for the other. onClick maps the clicked label to a position and,
 * only when it differs, checks it and notifies the listener.
 */
package net.garnetec.s_image.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Two-part switch: position 1 is the left part, 2 the right. A click on the part not checked
 * checks it and reports its position.
 */
public class SwitchButton extends LinearLayout implements View.OnClickListener {

    private TextView tvLeft;
    private TextView tvRight;
    /**
     * Holds 1 or 2 after a click; setChecked takes any int, and a value other than 1 or 2 paints
     * both labels unchecked.
     */
    private int checked = 1;
    private OnSwitchClickListener listener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        tvLeft = addPart(context, "公开");
        tvRight = addPart(context, "私密");
        setChecked(1);
    }

    private TextView addPart(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(24, 8, 24, 8);
        tv.setOnClickListener(this);
        // Width 0 with weight 1 splits the row evenly between the two labels.
        addView(tv, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        return tv;
    }

    public void setLeftText(String text) {
        tvLeft.setText(text);
    }

    public void setRightText(String text) {
        tvRight.setText(text);
    }

    public void setChecked(int position) {
        // Setting the position here does not notify the listener; only clicks do.
        checked = position;
        paint(tvLeft, position == 1);
        paint(tvRight, position == 2);
    }

    private void paint(TextView tv, boolean on) {
        tv.setBackgroundColor(on ? 0xFFFFA200 : 0xFFE3E3E3);
        tv.setTextColor(on ? Color.WHITE : 0xFF666666);
    }

    public void setOnButtonSwitchClickListener(OnSwitchClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Any click not from the left label counts as the right one.
        int position = v == tvLeft ? 1 : 2;
        // A click on the part already checked neither repaints nor notifies.
        if (position == checked) {
            return;
        }
        setChecked(position);
        if (listener != null) {
            listener.onSwitchClick(position, this);
        }
    }

    public interface OnSwitchClickListener {
        void onSwitchClick(int position, View view);
    }
}

/*
 * Builds in code a dimmed full-screen layer holding a back label, an instruction and a confirm
 * label, and relays taps on the two labels to one OnGuideFinishListener. It starts gone; the
 * screen makes it visible, and confirming hides it before the listener hears of it. Setting the
 * listener calls its initTitle at once.
 */
package net.garnetec.s_image.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * First-visit guide over the record screen. Hidden until the screen shows it; "知道了" hides it and
 * reports onGuideFinished, "返回" hands back to the screen's onBack.
 */
public class RecordGuideLayout extends FrameLayout {

    private OnGuideFinishListener listener;

    public RecordGuideLayout(Context context) {
        this(context, null);
    }

    public RecordGuideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Starts gone, so nothing covers the screen until it is made visible.
        setVisibility(GONE);
        // Black at alpha 0xCC, so the screen beneath shows through dimly.
        setBackgroundColor(0xCC000000);
        // Clickable, so taps on the dim area are consumed and do not reach the screen beneath.
        setClickable(true);
        TextView back = addText(context, "返回", Gravity.TOP | Gravity.START);
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back does nothing until a listener is set, and the layer stays visible either
                // way.
                if (listener != null) {
                    listener.onBack();
                }
            }
        });
        addText(context, "到达场地后点击下方按钮开始录制, 再次点击结束录制", Gravity.CENTER);
        TextView ok = addText(context, "知道了", Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hidden before the listener is called, so the listener sees the guide already
                // gone.
                setVisibility(GONE);
                if (listener != null) {
                    listener.onGuideFinished();
                }
            }
        });
    }

    private TextView addText(Context context, String text, int gravity) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(16);
        // Padding is given in pixels and the text size in sp.
        tv.setPadding(48, 48, 48, 48);
        addView(tv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return tv;
    }

    /**
     * Sets the screen that the guide reports to; the screen then sets up its title bar.
     */
    public void setListenerl(OnGuideFinishListener listener) {
        this.listener = listener;
        // The listener must not be null here, since initTitle is called on it straight away.
        listener.initTitle();
    }

    public interface OnGuideFinishListener {
        void onGuideFinished();

        void initTitle();

        void onBack();
    }
}

/*
 * Provides a quantity picker: an EditText between decrease and increase buttons, whose value is
 * kept between 1 and maxAmount and reported to an optional listener. Button taps change amount
 * directly while the text watcher is detached, then report the new value. Typed text goes through
 * afterTextChanged, which clamps out-of-range values by rewriting the text.
 */
package net.garnetec.s_image.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import net.garnetec.s_image.R;

public class AmountView1 extends LinearLayout implements TextWatcher, View.OnClickListener {

    private EditText etAmount;
    private Button btnDecrease;
    private Button btnIncrease;
    private int amount = 1;//将当前数先设置为1
    private int maxAmount = 100;//存储
    private OnAmountChangeListener listener;

    public AmountView1(Context context) {
        this(context, null);
    }

    public AmountView1(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.view_amount1, this);

        etAmount = (EditText) findViewById(R.id.etAmount);
        btnDecrease = (Button) findViewById(R.id.btnDecrease);
        btnIncrease = (Button) findViewById(R.id.btnIncrease);

        // 设置点击事件
        btnDecrease.setOnClickListener(this);
        btnIncrease.setOnClickListener(this);

        etAmount.addTextChangedListener(this);
    }

    /**
     * Sets only the upper bound. The amount already shown is not re-clamped until the text changes
     * or a button is tapped.
     */
    public void setGoods_storage(int goods_storage) {
        this.maxAmount = goods_storage;
    }

    /**
     * The watcher is attached here, so setText runs afterTextChanged, which either clamps the
     * value or notifies the listener.
     */
    public void setAmount(int amount) {
        this.amount = amount;
        etAmount.setText(amount+"");
    }

    public void setOnAmountChangeListener(OnAmountChangeListener listener) {
        this.listener = listener;
    }

    // 数量监听事件
    public interface OnAmountChangeListener {
        void onAmountChanged(View view, int amount);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text leaves amount at its last value. Clamping rewrites the text, which re-enters
        // this method with the bound: with maxAmount 100 and a typed 150, the text becomes 100 and
        // the second pass reports 100.
        if (s.toString().isEmpty()) return;
        amount = Integer.valueOf(s.toString());
        if(amount>maxAmount){
            etAmount.setText(maxAmount+"");
        }else if(amount<1){
            etAmount.setText("1");
        }else{
            if (listener != null) {
                listener.onAmountChanged(this, amount);
            }
        }


    }

    @Override
    public void onClick(View v) {
        // The watcher is detached so the setText calls below do not re-enter afterTextChanged. The
        // listener is told once, after the switch.
        etAmount.removeTextChangedListener(this);
        switch (v.getId()) {
            case R.id.btnDecrease:
                if (amount > 1) {
                    etAmount.setText((--amount)+"");
                }
                break;
            case R.id.btnIncrease:
                if (amount < maxAmount) {
                    etAmount.setText((++amount)+"");
                }
                break;
        }

        etAmount.addTextChangedListener(this);
        etAmount.clearFocus();

        if (listener != null) {
            listener.onAmountChanged(this, amount);
        }
    }
}

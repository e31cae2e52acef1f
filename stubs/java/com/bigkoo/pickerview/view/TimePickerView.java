// Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview): wheels for the year,
// month, day, hour, minute and second the type asks for, kept inside the date range (days follow
// the month); returnData hands the chosen date to the listener. Own code, written from the app's callers.
package com.bigkoo.pickerview.view;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * The constructor builds six wheels and hides those whose type flag is off, and every value change
 * reruns constrain, which narrows the month and day wheels to the start and end dates. selected
 * then reads all six wheels, hidden ones included, into one Calendar.
 */
public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final NumberPicker[] pickers = new NumberPicker[6];

    public TimePickerView(PickerOptions options) {
        super(options);
        Calendar date = options.date != null ? options.date : Calendar.getInstance();
        int[] max = {options.endDate != null ? options.endDate.get(Calendar.YEAR) : 2100, 12, 31, 23, 59, 59};
        int[] min = {options.startDate != null ? options.startDate.get(Calendar.YEAR) : 1900, 1, 1, 0, 0, 0};
        for (int i = 0; i < 6; i++) {
            final String label = options.labels[i];
            NumberPicker picker = pickers[i] = wheel();
            picker.setMaxValue(max[i]);
            picker.setMinValue(min[i]);
            picker.setValue(date.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    constrain();
                }
            });
            LinearLayout column = new LinearLayout(context);
            column.setGravity(Gravity.CENTER_VERTICAL);
            column.addView(picker);
            if (options.isCenterLabel) {
                TextView text = new TextView(context);
                text.setText(label);
                text.setTextColor(options.textColorCenter);
                column.addView(text);
            } else {
                picker.setFormatter(new NumberPicker.Formatter() {
                    @Override
                    public String format(int value) {
                        return value + label;
                    }
                });
            }
            column.setTranslationX(options.xOffset[i]);
            column.setVisibility(options.type[i] ? View.VISIBLE : View.GONE);
            wheels.addView(column, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        constrain();
    }

    /** Months and days open to the chosen year and month, within the range. */
    private void constrain() {
        Calendar start = options.startDate, end = options.endDate;
        int year = pickers[0].getValue();
        boolean firstYear = start != null && year == start.get(Calendar.YEAR);
        boolean lastYear = end != null && year == end.get(Calendar.YEAR);
        setRange(pickers[1], firstYear ? start.get(Calendar.MONTH) + 1 : 1, lastYear ? end.get(Calendar.MONTH) + 1 : 12);
        int month = pickers[1].getValue();
        boolean firstMonth = firstYear && month == start.get(Calendar.MONTH) + 1;
        boolean lastMonth = lastYear && month == end.get(Calendar.MONTH) + 1;
        int days = new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        setRange(pickers[2], firstMonth ? start.get(Calendar.DAY_OF_MONTH) : 1,
                lastMonth ? end.get(Calendar.DAY_OF_MONTH) : days);
    }

    private static void setRange(NumberPicker picker, int min, int max) {
        picker.setMinValue(Math.min(min, picker.getMinValue()));
        picker.setMaxValue(max);
        picker.setMinValue(min);
    }

    private Calendar selected() {
        Calendar date = Calendar.getInstance();
        date.set(pickers[0].getValue(), pickers[1].getValue() - 1, pickers[2].getValue(),
                pickers[3].getValue(), pickers[4].getValue(), pickers[5].getValue());
        date.set(Calendar.MILLISECOND, 0);
        return date;
    }

    public void returnData() {
        onSubmit(null);
    }

    @Override
    protected void onSubmit(View v) {
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(selected().getTime(), v);
        }
    }
}

// Stand-in for the smarttop address selector's AddressSelector (com.smarttop.library): a view with
// a tab a level (province, city, district, each "请选择" until chosen) over the list of that
// level; choosing an item opens the next level, and the last level reports the choice.
// Own code, written from the app's callers.
package com.smarttop.library.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.smarttop.library.bean.City;
import com.smarttop.library.bean.County;
import com.smarttop.library.bean.Province;
import com.smarttop.library.db.manager.AddressDictManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Three levels only, where the library adds a fourth street level, so this stops at district and
 * always reports null for the street.
 */
public class AddressSelector {
    public interface OnDialogCloseListener {
        void dialogclose();
    }

    private final Context context;
    private final AddressDictManager manager;
    private final LinearLayout view;
    private final TextView[] tabs = new TextView[3];
    private final View[] indicators = new View[3];
    private final ArrayAdapter<String> adapter;
    private final ListView list;
    private final List<List<String>> names = new ArrayList<>();
    private final int[] chosen = {-1, -1, -1};
    private List<City> cities = Collections.emptyList();
    private List<County> counties = Collections.emptyList();
    private int level;
    private int selectedColor = Color.RED;
    private int unselectedColor = Color.BLACK;
    private float textSize = 14;
    private OnAddressSelectedListener listener;
    private OnDialogCloseListener closeListener;

    public AddressSelector(Context context) {
        this.context = context;
        manager = new AddressDictManager(context);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        for (int i = 0; i < 3; i++) {
            final int tabLevel = i;
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            tabs[i] = new TextView(context);
            tabs[i].setPadding(pad, pad, pad, pad);
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    show(tabLevel);
                }
            });
            column.addView(tabs[i]);
            indicators[i] = new View(context);
            indicators[i].setBackgroundColor(selectedColor);
            column.addView(indicators[i], new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pad / 6));
            bar.addView(column);
        }
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
        TextView close = new TextView(context);
        close.setPadding(pad, pad, pad, pad);
        close.setText("×");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeListener != null) {
                    closeListener.dialogclose();
                }
            }
        });
        bar.addView(close);
        view.addView(bar);
        List<String> provinces = new ArrayList<>();
        for (Province province : manager.getProvinceList()) {
            provinces.add(province.name);
        }
        names.add(provinces);
        names.add(new ArrayList<String>());
        names.add(new ArrayList<String>());
        adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView item = (TextView) super.getView(position, convertView, parent);
                item.setTextSize(textSize);
                item.setTextColor(position == chosen[level] ? selectedColor : unselectedColor);
                return item;
            }
        };
        list = new ListView(context);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                choose(position);
            }
        });
        view.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        show(0);
    }

    public AddressDictManager getAddressDictManager() {
        return manager;
    }

    public View getView() {
        return view;
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.listener = listener;
    }

    public void setOnDialogCloseListener(OnDialogCloseListener listener) {
        closeListener = listener;
    }

    public void setTextSize(float sp) {
        textSize = sp;
        show(level);
    }

    public void setTextSelectedColor(int colorRes) {
        selectedColor = ContextCompat.getColor(context, colorRes);
        show(level);
    }

    public void setTextUnSelectedColor(int colorRes) {
        unselectedColor = ContextCompat.getColor(context, colorRes);
        show(level);
    }

    public void setIndicatorBackgroundColor(int colorRes) {
        for (View indicator : indicators) {
            indicator.setBackgroundColor(ContextCompat.getColor(context, colorRes));
        }
    }

    private void choose(int position) {
        chosen[level] = position;
        for (int i = level + 1; i < 3; i++) {
            chosen[i] = -1;
        }
        List<String> next = level < 2 ? names.get(level + 1) : null;
        if (level == 0) {
            cities = manager.getCityList(manager.getProvinceList().get(position).id);
            next.clear();
            for (City city : cities) {
                next.add(city.name);
            }
        } else if (level == 1) {
            counties = manager.getCountyList(cities.get(position).id);
            next.clear();
            for (County county : counties) {
                next.add(county.name);
            }
        }
        if (next != null && !next.isEmpty()) {
            show(level + 1);
            return;
        }
        show(level);
        if (listener != null) {
            listener.onAddressSelected(manager.getProvinceList().get(chosen[0]),
                    chosen[1] >= 0 ? cities.get(chosen[1]) : null, chosen[2] >= 0 ? counties.get(chosen[2]) : null, null);
        }
    }

    private void show(int level) {
        this.level = level;
        for (int i = 0; i < 3; i++) {
            tabs[i].setVisibility(i == 0 || chosen[i - 1] >= 0 ? View.VISIBLE : View.GONE);
            tabs[i].setText(chosen[i] >= 0 ? names.get(i).get(chosen[i]) : "请选择");
            tabs[i].setTextSize(textSize);
            tabs[i].setTextColor(i == level ? selectedColor : unselectedColor);
            indicators[i].setVisibility(i == level ? View.VISIBLE : View.INVISIBLE);
        }
        adapter.clear();
        adapter.addAll(names.get(level));
        list.setSelection(Math.max(0, chosen[level]));
    }
}

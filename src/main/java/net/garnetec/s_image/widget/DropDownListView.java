/*
 * Shows the chosen text, and tapping the view opens or closes a popup that lists items below it.
 * Each open builds a new popup and a new adapter over the current items list. Tapping a row stores
 * its position in currentIndex, shows its text and closes the popup.
 */
package net.garnetec.s_image.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

import net.garnetec.s_image.R;
import net.garnetec.s_image.core.App;
import net.garnetec.s_image.util.DensityUtil;

/**
 * A text and arrow that toggle a 100dp-wide list popup below themselves. popupWindow is null until
 * a popup opens and again once it closes.
 */
public class DropDownListView extends LinearLayout {
	private PopupWindow popupWindow = null;

	private ImageView arrowImage;

	public TextView selectedText;

	private ArrayList<String> items = new ArrayList<>();

	/**
	 * Starts at 0 and changes only when a row of the list is clicked.
	 */
	private int currentIndex = 0;

	public DropDownListView(Context context) {
		this(context, null);
	}

	public DropDownListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DropDownListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}



	/**
	 * Holds a reference to the list passed in, not a copy. It therefore shows the list that was
	 * current when the popup opened.
	 */
	class DropDownAdapter extends BaseAdapter {

		Context context;
        ArrayList<String> items;
		LayoutInflater inflater;

		public DropDownAdapter(Context context, ArrayList<String> mDatas) {
			this.context = context;
			this.items = mDatas;

			inflater = LayoutInflater.from(this.context);
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;

			// Rows are reused through the ViewHolder stored in the tag. The click listener is set
			// on every bind, because a reused row may now stand for a different position.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.dropdown_list_item,
                        null);
				holder = new ViewHolder();
				holder.textView = (TextView) convertView.findViewById(R.id.tv);
				holder.rootView = convertView;
				convertView.setTag(holder);

			} else {

				holder = (ViewHolder) convertView.getTag();
			}

			holder.textView.setText(items.get(position).toString());
			final String text = items.get(position).toString();
			final int index = position;
			// Captures this row's position and text, so the stored selection matches what the row
			// displays.
			holder.rootView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					currentIndex = index;
					selectedText.setText(text);
					dismissPopup();
				}
			});

			return convertView;
		}

	}

	private static class ViewHolder {
		TextView textView;
		View rootView;
	}
	
	private void showPopup() {
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.dropdownlist_popupwindow, null,
				false);
		ListView listView = (ListView) view.findViewById(R.id.listView);
		listView.setAdapter(new DropDownAdapter(getContext(), items));
		// Sets only currentIndex. selectedText and the popup are updated by the row's own click
		// listener.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				currentIndex = position;
			}
		});

		// The width is 100dp converted to pixels, and the height follows the list.
		popupWindow = new PopupWindow(view, DensityUtil.dp2px(App.getContext(),100), LayoutParams.WRAP_CONTENT);
		popupWindow.setBackgroundDrawable(getResources().getDrawable(
				R.color.colorTransparent));
		popupWindow.setOutsideTouchable(true);
		// Focusable, so a touch outside only closes the popup and a tap on this view does not
		// open it again at once.
		popupWindow.setFocusable(true);
		// Clearing the field here means a popup closed by an outside touch counts as closed, so
		// the next tap opens a new one.
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				popupWindow = null;
			}
		});
		popupWindow.showAsDropDown(this);
	}

	private void dismissPopup() {
		// Reached only while a popup is showing. Nulling the field here marks the popup closed
		// without waiting for the dismiss listener.
		popupWindow.dismiss();
		popupWindow = null;
	}
	
	public void init() {
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.dropdownlist_view, this, true);
		selectedText = (TextView) findViewById(R.id.text);
		arrowImage = (ImageView) findViewById(R.id.btn);

		// Taps toggle on the popupWindow field: if no popup is open, one opens; if one is open, it
		// closes.
		setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (popupWindow == null) {
					showPopup();
				} else {
					dismissPopup();
				}
			}
		});
	}

	/**
	 * Returns the position of the last clicked row. setItemsData does not reset it.
	 */
	public int getCurrId() {
		return this.currentIndex;
	}

	public void setItemsData(ArrayList<String> list) {
		this.items = list;
		// Shows the first entry, so the list must not be empty. The popup picks up the new list
		// the next time it opens.
		selectedText.setText(list.get(0).toString());
	}

}

/*
 * Inflates a layout into a PopupWindow and shows it as soon as a PopupDialog is constructed,
 * either as a drop-down from an anchor or at a location. PopupHolder.show configures the window
 * and dims the host Activity unless the popup fills a dimension. It then calls the Callback so the
 * caller can fill views through findView. The window lives in one static field shared by every
 * holder, so only the latest popup is reachable, and dismiss on any holder closes that one.
 */
package net.garnetec.s_image.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class PopupDialog {
    private Context context;
    private int layoutId;
    private int width;
    private int height;
    private PopupDialog.Callback callback;

    /**
     * The context must be an Activity, since show and the dismiss listener cast it to reach its
     * window; callback must be non-null because show calls it.
     */
    public PopupDialog(Context context, int layoutId, int width, int height, View anchor, int offsetX, boolean isDropDown, int offsetY, int gravity, Callback callback) {
        this.context = context;
        this.layoutId = layoutId;
        this.width = width;
        this.height = height;
        this.setCallback(callback);
        PopupDialog.PopupHolder.show(context, layoutId, width, height, anchor, offsetX, isDropDown, offsetY, gravity, this.callback);
    }

    private void setCallback(PopupDialog.Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onShown(PopupDialog.PopupHolder holder);
    }

    public static class PopupHolder {
        private SparseArray<View> viewCache;
        private View rootView;
        /**
         * Static, so showing a new popup replaces the reference to an earlier one that may still
         * be on screen.
         */
        private static PopupWindow popupWindow;
        private PopupDialog.Callback callback;

        private PopupHolder(Context context, View rootView, PopupDialog.Callback callback) {
            this.viewCache = new SparseArray<>();
            this.rootView = rootView;
            this.callback = callback;
        }

        public static PopupDialog.PopupHolder show(final Context context, int layoutId, int width, int height, View anchor, int offX, boolean isDropDown, int offY, int gravity, PopupDialog.Callback callback) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View contentView = inflater.inflate(layoutId, null);
            PopupDialog.PopupHolder popupHolder = new PopupDialog.PopupHolder(context, contentView, callback);
            popupWindow = new PopupWindow(contentView, width, height);
            // Focusable plus outside-touchable lets a tap outside close the popup, with the
            // background drawable set below taking part in that touch handling.
            popupWindow.setFocusable(true);
            popupWindow.setTouchable(true);
            popupWindow.setOutsideTouchable(true);

            //软键盘弹出时平移窗口
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

            //关闭事件
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Clears the shared reference and resets the Activity window's alpha to fully
                    // opaque, undoing the dimming done in show.
                    popupWindow = null;
                    WindowManager.LayoutParams lp = ((Activity)context).getWindow().getAttributes();
                    lp.alpha = 1.0f;
                    ((Activity)context).getWindow().setAttributes(lp);
                }
            });
            ColorDrawable dw = new ColorDrawable(context.getResources().getColor(android.R.color.transparent));
            popupWindow.setBackgroundDrawable(dw);
            if (isDropDown) {
                popupWindow.showAsDropDown(anchor, offX, offY, gravity);
            } else {
                popupWindow.showAtLocation(anchor, offX, offY, gravity);
            }

            //设置背景透明度
            if(width != ViewGroup.LayoutParams.MATCH_PARENT && height != ViewGroup.LayoutParams.MATCH_PARENT){
                WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
                lp.alpha = 0.4f;
                ((Activity)context).getWindow().setAttributes(lp);
            }


            if (popupWindow != null) {
                // Runs after the window is showing, so the callback can look up views and call
                // dismiss.
                callback.onShown(popupHolder);
            }

            return popupHolder;
        }

        public <T extends View> T findView(int id) {
            View view = this.viewCache.get(id);
            if (view == null) {
                // Results are cached per id, but a missing view is looked up again each time
                // because a stored null reads back as absent; the cast is unchecked, so a wrong T
                // fails at the caller.
                view = this.rootView.findViewById(id);
                this.viewCache.put(id, view);
            }

            return (T) view;
        }

        public PopupDialog.PopupHolder dismiss() {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }

            return this;
        }
    }
}

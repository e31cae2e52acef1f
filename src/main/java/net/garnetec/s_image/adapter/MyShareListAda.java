/*
 * Binds shared videos to rows whose detail depends on the mode given at construction. Every row
 * gets the title, a public or private label and the cover; mode 1 adds the content and the publish
 * time. Both listeners are optional and are read when a tap happens, not when the row is bound. A
 * long press reaches only the action listener.
 */
package net.garnetec.s_image.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.garnetec.s_image.R;
import net.garnetec.s_image.entity.MyShare;

/**
 * Shared videos as list rows (mode 1, item_sharelist) or grid cells (mode 2, item_sharegrid):
 * cover, title, publish time and a menu button. A tap on the row goes to both listeners'
 * onItemClick; the menu button goes to onMenuClick, or to onItemClick when only the action
 * listener is set.
 */
public class MyShareListAda extends BaseQuickAdapter<MyShare.VideoListBean, BaseViewHolder> {
    private final Context context;
    /**
     * With 1 it also binds tv_content and tv_time; any other value leaves those views alone, so
     * the grid layout does not need them.
     */
    private final int mode;
    private OnItemActionListener actionListener;
    private OnItemMenuListener menuListener;

    public MyShareListAda(int layoutResId, List<MyShare.VideoListBean> data, int mode, Context context) {
        super(layoutResId, data);
        this.mode = mode;
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder holder, MyShare.VideoListBean item) {
        holder.setText(R.id.tv_title, item.getTitle());
        if (mode == 1) {
            holder.setText(R.id.tv_content, item.getContent())
                    .setText(R.id.tv_time, item.getPublish_time());
        }
        // The label is 公开 when the permission string contains the character 1 anywhere, for
        // example "1" or "0,1", and 私密 otherwise; a null permission throws here.
        holder.setText(R.id.tv_permission, item.getPermission().contains("1") ? "公开" : "私密");
        Glide.with(context).load(item.getImgUrl())
                .apply(new RequestOptions().error(R.mipmap.ic_defult).placeholder(R.mipmap.ic_defult))
                .into((ImageView) holder.getView(R.id.iv_video));
        // The action listener is told before the menu listener; when neither is set, the tap does
        // nothing.
        holder.itemView.setOnClickListener(v -> {
            if (actionListener != null) actionListener.onItemClick(holder.getAdapterPosition());
            if (menuListener != null) menuListener.onItemClick(holder.getAdapterPosition());
        });
        // Returns true, which consumes the press so no click follows, only when an action listener
        // exists; otherwise the press goes on to normal handling.
        holder.itemView.setOnLongClickListener(v -> {
            if (actionListener != null) actionListener.onItemLongClick(holder.getAdapterPosition());
            return actionListener != null;
        });
        // The menu listener takes precedence; onItemClick is the fallback, so the button still
        // acts when only the action listener is set.
        holder.getView(R.id.tv_more).setOnClickListener(v -> {
            if (menuListener != null) menuListener.onMenuClick(holder.getAdapterPosition());
            else if (actionListener != null) actionListener.onItemClick(holder.getAdapterPosition());
        });
    }

    public void setOnItemActionListener(OnItemActionListener listener) {
        this.actionListener = listener;
    }

    public void setOnItemMenuListener(OnItemMenuListener listener) {
        this.menuListener = listener;
    }

    public interface OnItemActionListener {
        void onItemClick(int position);

        void onItemLongClick(int position);
    }

    public interface OnItemMenuListener {
        void onMenuClick(int position);

        void onItemClick(int position);
    }
}

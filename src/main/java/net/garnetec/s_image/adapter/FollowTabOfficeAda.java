/*
 * Binds a followed club to a row: its name as text and the avatar from its decoration, which Glide
 * loads with the corners rounded by RoundedCornersTransform.
 */
package net.garnetec.s_image.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.garnetec.s_image.R;
import net.garnetec.s_image.entity.FollowOfficeEntity;
import net.garnetec.s_image.widget.RoundedCornersTransform;

/**
 * A followed club: its avatar and name.
 */
public class FollowTabOfficeAda extends BaseQuickAdapter<FollowOfficeEntity.DataBean, BaseViewHolder> {
    /**
     * Glide uses it to tie each image load to a lifecycle.
     */
    private final Context context;

    public FollowTabOfficeAda(int layoutResId, List<FollowOfficeEntity.DataBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, FollowOfficeEntity.DataBean office) {
        holder.setText(R.id.tv_name, office.getName());
        // A club with no decoration loads a null model; Glide then shows its error image,
        // ic_defult_bg, because no fallback is set. No placeholder is set either, so the view is
        // blank while the load runs.
        Glide.with(context).load(office.getDecoration() == null ? null : office.getDecoration().getAvatar())
                .apply(new RequestOptions().transform(new RoundedCornersTransform(context, 5)).error(R.mipmap.ic_defult_bg))
                .into((ImageView) holder.getView(R.id.iv_avatar));
    }
}

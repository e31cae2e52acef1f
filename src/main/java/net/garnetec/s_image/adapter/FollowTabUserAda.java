/*
 * Binds a followed user to a row: the name as text and the avatar, which Glide loads and crops to
 * a circle.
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
import net.garnetec.s_image.entity.FollowUserEntity;

/**
 * A followed user: avatar and name.
 */
public class FollowTabUserAda extends BaseQuickAdapter<FollowUserEntity.DataBean, BaseViewHolder> {
    private final Context context;

    public FollowTabUserAda(int layoutResId, List<FollowUserEntity.DataBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, FollowUserEntity.DataBean user) {
        holder.setText(R.id.tv_name, user.getName());
        // A null or failing avatar URL shows ic_user_defult; with no placeholder, the view shows
        // no image while the request runs.
        Glide.with(context).load(user.getAvatar()).apply(new RequestOptions().circleCrop()
                .error(R.mipmap.ic_user_defult)).into((ImageView) holder.getView(R.id.iv_avatar));
    }
}

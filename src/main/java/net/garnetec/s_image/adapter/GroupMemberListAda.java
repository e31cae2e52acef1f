/*
 * Binds each group member to a row with the nickname and an avatar that Glide loads and crops to a
 * circle.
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
import net.garnetec.s_image.entity.GroupDetail;

/**
 * A group's members in a row: avatar and nickname.
 */
public class GroupMemberListAda extends BaseQuickAdapter<GroupDetail.UserBean, BaseViewHolder> {
    private final Context context;

    public GroupMemberListAda(int layoutResId, List<GroupDetail.UserBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, GroupDetail.UserBean item) {
        holder.setText(R.id.tv_name, item.getNickname());
        // ic_avater_defult serves as both placeholder and error image, so the row shows it while
        // loading, when the URL fails and when the avatar is null.
        Glide.with(context).load(item.getAvatar())
                .apply(new RequestOptions().error(R.mipmap.ic_avater_defult).placeholder(R.mipmap.ic_avater_defult).circleCrop())
                .into((ImageView) holder.getView(R.id.iv_avatar));
    }
}

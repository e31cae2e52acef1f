/*
 * Shows each device group as a cell labelled with its name.
 */
package net.garnetec.s_image.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.garnetec.s_image.R;
import net.garnetec.s_image.entity.GrpBean;

/**
 * The user's device groups as cells: the group's name, "设备群" when it has none.
 */
public class GroupListAda extends BaseQuickAdapter<GrpBean, BaseViewHolder> {

    public GroupListAda(int layoutResId, List<GrpBean> data, Context context) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, GrpBean item) {
        // TextUtils.isEmpty treats null and "" alike, so the fallback label appears for either
        // kind of missing name.
        holder.setText(R.id.tv_name, TextUtils.isEmpty(item.getGroup_name()) ? "设备群" : item.getGroup_name());
    }
}

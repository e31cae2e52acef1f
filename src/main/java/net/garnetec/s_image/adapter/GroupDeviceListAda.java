package net.garnetec.s_image.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.garnetec.s_image.R;
import net.garnetec.s_image.entity.DevBean;

/**
 * Devices as grid cells with the tick rl_ischecked, shown for devices marked checked. The screens
 * toggle the tick by tapping.
 */
public class GroupDeviceListAda extends BaseQuickAdapter<DevBean, BaseViewHolder> {

    public GroupDeviceListAda(int layoutResId, List<DevBean> data, Context context) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, DevBean item) {
        holder.setText(R.id.tv_name, "设备" + item.getDevice());
        holder.getView(R.id.rl_ischecked).setVisibility(item.isIschecked() ? View.VISIBLE : View.GONE);
    }
}

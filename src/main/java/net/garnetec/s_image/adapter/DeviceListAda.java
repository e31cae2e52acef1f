package net.garnetec.s_image.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.garnetec.s_image.R;
import net.garnetec.s_image.entity.DevBean;

/**
 * The user's devices as rows: the device number and whether it is shared to a group.
 */
public class DeviceListAda extends BaseQuickAdapter<DevBean, BaseViewHolder> {

    public DeviceListAda(int layoutResId, List<DevBean> data, Context context) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, DevBean item) {
        holder.setText(R.id.tv_name, "设备" + item.getDevice());
        holder.setText(R.id.tv_state, item.getShare() == 1 ? "已分享" : "未分享");
    }
}

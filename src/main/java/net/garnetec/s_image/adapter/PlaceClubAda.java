/*
 * Binds each club DataBean into a list row: the base adapter calls convert for every row it shows,
 * and convert hands the holder and bean to bindClubItem. That method loads the decoration avatar
 * into iv_image with Glide through a RoundedCornersTransform, shows a default mipmap if the load
 * fails, and fills in name, full district and contact phone.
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
import net.garnetec.s_image.entity.ClubePlaceEntity;
import net.garnetec.s_image.widget.RoundedCornersTransform;

public class PlaceClubAda extends BaseQuickAdapter<ClubePlaceEntity.DataBean, BaseViewHolder> {

    /**
     * Used for the Glide request, the corner transform and the fallback drawable lookup.
     */
    private final Context context;

    public PlaceClubAda(int layoutResId, List<ClubePlaceEntity.DataBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ClubePlaceEntity.DataBean dataBean) {
        bindClubItem(baseViewHolder,dataBean);
    }
    protected void bindClubItem(BaseViewHolder baseViewHolder, ClubePlaceEntity.DataBean dataBean) {
        ImageView iv_image = baseViewHolder.getView(R.id.iv_image);
        ImageView iv_ismonitor = baseViewHolder.getView(R.id.iv_ismonitor);
        Glide.with(context).load(dataBean.getDecoration().getAvatar()).apply(new RequestOptions()
                .transform(new RoundedCornersTransform(context, 5))
                .error(context.getResources().getDrawable(R.mipmap.ic_defult_bg))).into(iv_image);
        // Calls chain because each setText returns the holder.
        baseViewHolder.setText(R.id.tv_name, dataBean.getName()).
                setText(R.id.tv_address, dataBean.getFull_district()).setText(R.id.tv_phone,dataBean.getContacts_phone());
    }
}

/*
 * Fills list rows with place DataBeans: convert passes each row to bindPlaceItem, which sets the
 * name and full district and loads the decoration avatar into iv_image with Glide, with a default
 * mipmap if the load fails. Unlike the club list, the image gets no corner transform.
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

public class PlaceListAda extends BaseQuickAdapter<ClubePlaceEntity.DataBean, BaseViewHolder> {

    private final Context context;


    public PlaceListAda(int layoutResId, List<ClubePlaceEntity.DataBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ClubePlaceEntity.DataBean dataBean) {
        bindPlaceItem(baseViewHolder, dataBean);
    }

    protected void bindPlaceItem(BaseViewHolder baseViewHolder, ClubePlaceEntity.DataBean dataBean) {
        baseViewHolder.setText(R.id.tv_name, dataBean.getName()).setText(R.id.tv_address, dataBean.getFull_district());
        ImageView iv_image = baseViewHolder.getView(R.id.iv_image);
        // The fallback is given as a resource id here, not as a Drawable looked up from the
        // context.
        Glide.with(context).load(dataBean.getDecoration().getAvatar()).apply(new RequestOptions().
                error(R.mipmap.ic_defult_bg))
                .into(iv_image);
    }

}

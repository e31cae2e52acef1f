/*
 * Fills each row of a sub-order list with one line item: the product cover, the product title, the
 * SKU title with quantity, and the SKU price. convert casts each raw item to the item bean and
 * passes it to bindItem, so the data list may hold only that type or a ClassCastException follows.
 */
package net.garnetec.s_image.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.garnetec.s_image.R;
import net.garnetec.s_image.entity.SubOrderEntity;

public class SubOrderListItemAda extends BaseQuickAdapter {

    private Context context;

    public SubOrderListItemAda(int layoutResId, List<SubOrderEntity.DataBeanX.ItemsBean.DataBean> data,Context context) {
        super(layoutResId, data);
        this.context=context;
    }


    protected void bindItem(final BaseViewHolder holder, final SubOrderEntity.DataBeanX.ItemsBean.DataBean t) {
        // A null item returns early and leaves the recycled row's views unchanged.
        if (t!=null){
          ImageView ivCover=holder.getView(R.id.iv_cover);
          TextView tvDescription=holder.getView(R.id.tv_description);
          TextView tvPrice=holder.getView(R.id.tv_price);
          TextView tvRating=holder.getView(R.id.tv_rating);
          LinearLayout llProduct=holder.getView(R.id.ll_product);

            // The cover loads through Glide, with ic_defult on failure and no fade, so images swap
            // in place.
            Glide.with(context).load(t.getProduct().getCover())
                    .apply(new com.bumptech.glide.request.RequestOptions()
                            .skipMemoryCache(false)
                            .error(context.getResources().getDrawable(R.mipmap.ic_defult))
                            .dontAnimate())
                    .into(ivCover);

            tvDescription.setText(t.getProduct().getTitle());
            // Example: an SKU title "Black" with amount 2 shows as "Black   x2".
            tvRating.setText(t.getProductSku().getTitle()+"   x"+t.getAmount());
            tvPrice.setText("¥"+t.getProductSku().getPrice());
        }
    }


    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindItem(holder, (SubOrderEntity.DataBeanX.ItemsBean.DataBean) item);
    }
}

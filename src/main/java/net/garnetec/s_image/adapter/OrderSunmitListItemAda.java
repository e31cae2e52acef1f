/*
 * Fills one order line in the nested list built by OrderSubmitAda: a rounded cover, the product
 * description, the product title with the amount, and the price. It uses the same
 * item_orderlist_child layout as OrderListItemAda but reads only the product, not a SKU.
 */
package net.garnetec.s_image.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.garnetec.s_image.R;
import net.garnetec.s_image.entity.OrderDetailEntity.ItemsBean.DataBean;
import net.garnetec.s_image.widget.RoundedCornersTransform;

public class OrderSunmitListItemAda extends BaseQuickAdapter {

    private Context context;

    public OrderSunmitListItemAda(int layoutResId, List<DataBean> data, Context context) {
        super(layoutResId, data);

        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindItem(holder, (DataBean) item);
    }

    protected void bindItem(BaseViewHolder holder, DataBean item) {

        // A null item leaves the recycled row's views as they were.
        if(item != null) {

            ImageView ivCover = holder.getView(R.id.iv_cover);
            TextView tv_description = holder.getView(R.id.tv_description);
            TextView tv_price = holder.getView(R.id.tv_price);
            TextView tv_rating = holder.getView(R.id.tv_rating);
            LinearLayout ll_product = holder.getView(R.id.ll_product);

            // Rounded corners come from RoundedCornersTransform with argument 3, with a default
            // drawable if the load fails and no animation.
            Glide.with(context)
                    .load(item.getProduct().getCover())
                    .apply(new RequestOptions().transform(new RoundedCornersTransform(context, 3)).skipMemoryCache(false)
                            .error(context.getResources().getDrawable(R.mipmap.ic_defult)).dontAnimate()).into(ivCover);

            // The description goes into tv_description and the title into the rating line, where
            // OrderListItemAda puts the product title and the SKU title instead.
            tv_description.setText(item.getProduct().getDescription());
            tv_rating.setText(item.getProduct().getTitle() +  "   x" + item.getAmount());
            // Shows the raw price string; only OrderSubmitAda parses it for the subtotal.
            tv_price.setText("¥" + item.getProduct().getPrice());
        }
    }
}

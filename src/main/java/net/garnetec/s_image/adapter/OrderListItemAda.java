/*
 * Fills one cart-item row inside an office block built by OrderListAda. Each row gets a rounded
 * cover image, the product title, the SKU title with the amount, and the SKU price, all read from
 * the item's product_sku.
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
import net.garnetec.s_image.entity.OrderListEntity.CartItemsBean;
import net.garnetec.s_image.widget.RoundedCornersTransform;

public class OrderListItemAda extends BaseQuickAdapter {

    private Context context;

    public OrderListItemAda(int layoutResId, List<CartItemsBean> data, Context context) {
        super(layoutResId, data);

        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindCartItem(holder, (CartItemsBean) item);
    }

    protected void bindCartItem(BaseViewHolder holder, CartItemsBean item) {

        // A null item leaves the recycled row's views as they were.
        if(item != null) {

            ImageView ivCover = holder.getView(R.id.iv_cover);
            TextView tv_description = holder.getView(R.id.tv_description);
            TextView tv_price = holder.getView(R.id.tv_price);

            TextView tv_rating = holder.getView(R.id.tv_rating);

            LinearLayout ll_product = holder.getView(R.id.ll_product);

            // RoundedCornersTransform is given 3 for the corner rounding. The memory cache stays
            // on, the load is not animated, and a default drawable is shown if the load fails.
            Glide.with(context)
                    .load(item.getProduct_sku().getProduct().getCover_url())
                    .apply(new RequestOptions().transform(new RoundedCornersTransform(context, 3)).skipMemoryCache(false)
                            .error(context.getResources().getDrawable(R.mipmap.ic_defult)).dontAnimate()).into(ivCover);

            tv_description.setText(item.getProduct_sku().getProduct().getTitle());
            // For example, a SKU title "Red" with amount 2 is shown as "Red   x2".
            tv_rating.setText(item.getProduct_sku().getTitle() +  "   x" + item.getAmount());
            // Shows the raw price string as it comes; only OrderListAda turns it into a number for
            // the subtotal.
            tv_price.setText("¥" + item.getProduct_sku().getPrice());


        }
    }
}

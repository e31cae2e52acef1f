/*
 * Binds the cart items of one office into the nested list that ShopCartAda builds. bindCartItem
 * loads the product cover with Glide, shows the title, the unit price and the SKU title, restores
 * the checkbox and quantity from the bean, and then attaches listeners that forward changes and
 * taps to one CartItemListener. Checkbox, quantity and long-press events report the SKU id; taps
 * on the description, cover, SKU title or price report the product id. The listener is set with
 * setItemListener, and each forward checks it for null.
 */
package net.garnetec.s_image.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.garnetec.s_image.R;
import net.garnetec.s_image.entity.ShopCartEntity;
import net.garnetec.s_image.widget.AmountView1;

public class ShopCartItemAda extends BaseQuickAdapter<ShopCartEntity.ItemsBean, BaseViewHolder> {
    private CartItemListener itemListener;
    private Context context;

    public ShopCartItemAda(int layoutResId, List<ShopCartEntity.ItemsBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ShopCartEntity.ItemsBean itemsBean) {
        bindCartItem(baseViewHolder, itemsBean);
    }

    protected void bindCartItem(final BaseViewHolder baseViewHolder, final ShopCartEntity.ItemsBean cartEntity) {
        CheckBox cb_product = baseViewHolder.getView(R.id.cb_product);
        AmountView1 av_productnum = baseViewHolder.getView(R.id.av_productnum);
        ImageView iv_cover = baseViewHolder.getView(R.id.iv_cover);
        TextView tv_description = baseViewHolder.getView(R.id.tv_description);
        TextView tv_price = baseViewHolder.getView(R.id.tv_price);
        TextView tv_rating = baseViewHolder.getView(R.id.tv_rating);
        LinearLayout ll_product = baseViewHolder.getView(R.id.ll_product);
        Glide.with(context).load(cartEntity.getProduct_sku().getProduct().getCover_url()).apply(new RequestOptions().
                error(context.getResources().getDrawable(R.mipmap.ic_defult))).into(iv_cover);
        tv_description.setText(cartEntity.getProduct_sku().getProduct().getTitle());
        // The price is appended to a fixed label with no number formatting.
        tv_price.setText("单价:" + cartEntity.getProduct_sku().getPrice());
        // Concatenating "" turns the title into a string, so a null title shows as the text null.
        tv_rating.setText(cartEntity.getProduct_sku().getTitle() + "");
        // Both listeners are detached before the checked state and amount are restored, so a
        // recycled row does not report the restored values as user changes.
        cb_product.setOnCheckedChangeListener(null);
        cb_product.setChecked(cartEntity.isIs_checked());
        av_productnum.setOnAmountChangeListener(null);
        av_productnum.setAmount(cartEntity.getAmount());
        // Re-attached only after the restore, so from here on each toggle is forwarded with the
        // SKU id captured at bind time.
        cb_product.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (itemListener != null)
                    itemListener.onProductCheckChange(cartEntity.getProduct_sku_id(), b);
            }
        });
        // Quantity changes from AmountView1 are forwarded as they arrive; the bean's amount is not
        // updated here.
        av_productnum.setOnAmountChangeListener(new AmountView1.OnAmountChangeListener() {
            @Override
            public void onAmountChanged(View view, int amount) {
                if (itemListener != null)
                    itemListener.onProductAmountChange(cartEntity.getProduct_sku_id(), amount);
            }
        });
        ll_product.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (itemListener != null)
                    itemListener.onProductLongClick(cartEntity.getProduct_sku_id());
                // Returning true consumes the long press, so no ordinary click follows on
                // ll_product.
                return true;
            }
        });
        // This handler and the three below are identical; each reads the product id at tap time
        // from the bean captured at bind.
        tv_description.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemListener != null)
                    itemListener.onProductClick(cartEntity.getProduct_sku().getProduct().getId());
            }
        });
        iv_cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemListener != null)
                    itemListener.onProductClick(cartEntity.getProduct_sku().getProduct().getId());
            }
        });
        tv_rating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemListener != null)
                    itemListener.onProductClick(cartEntity.getProduct_sku().getProduct().getId());
            }
        });
        tv_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemListener != null)
                    itemListener.onProductClick(cartEntity.getProduct_sku().getProduct().getId());

            }
        });

    }


    /**
     * Replaces any earlier listener; ShopCartAda sets it on each new child adapter right after
     * attaching it.
     */
    public void setItemListener(CartItemListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * onProductAmountChange gets the SKU id and the new amount, while onProductCheckChange and
     * onProductLongClick get the SKU id.
     */
    public static interface CartItemListener {
        /**
         * Gets the product id, not the SKU id.
         */
        public void onProductClick(int id);

        public void onProductAmountChange(int skuId, int amount);

        public void onProductCheckChange(int skuId, boolean isCheck);

        public void onProductLongClick(int skuId);
    }
}

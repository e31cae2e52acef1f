/*
 * Shows one row per office, each with its avatar, item count, subtotal and a nested list of that
 * office's cart items. All cart items arrive as one flat list in the constructor. bindOffice
 * filters that list by office id on every bind, sums price times amount with BigDecimal, and hands
 * the filtered list to a new OrderListItemAda for the row's inner RecyclerView.
 */
package net.garnetec.s_image.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import net.garnetec.s_image.R;
import net.garnetec.s_image.entity.OrderListEntity.CartItemsBean;
import net.garnetec.s_image.entity.OrderListEntity.OfficesBean;

public class OrderListAda extends BaseQuickAdapter {

    private Context context;
    /**
     * Flat list covering every office; each row picks its own items from it on each bind.
     */
    private List<CartItemsBean> cartItems;

    public OrderListAda(int layoutResId, List<OfficesBean> data, Context context, List<CartItemsBean> cartItems) {
        super(layoutResId, data);
        this.context = context;
        this.cartItems = cartItems;
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindOffice(holder, (OfficesBean) item);
    }

    protected void bindOffice(BaseViewHolder holder, OfficesBean item) {
        RecyclerView recyclerView = holder.getView(R.id.recyclerView);

        ImageView iv_avatar = holder.getView(R.id.iv_avatar);
        TextView tv_amount = holder.getView(R.id.tv_amount);
        TextView tv_totalprice = holder.getView(R.id.tv_totalprice);

        TextView tv_officename = holder.getView(R.id.tv_officename);
        tv_officename.setText(item.getName());

        Glide.with(context)
                .load(item.getDecoration().getAvatar_url())
                .apply(new RequestOptions().skipMemoryCache(false)
                        .error(context.getResources().getDrawable(R.mipmap.ic_user_defult)).circleCrop().dontAnimate()).into(iv_avatar);

        List<CartItemsBean> inItems = new ArrayList<>();
        BigDecimal totalPrice = BigDecimal.ZERO;
        // This is a full scan for each bound row, and an entry is kept when its office id equals
        // this office's id. Example: a price of " 12.50" with amount 3 gives 37.50, and two such
        // entries total 75.00. The price string is trimmed first; a non-numeric price makes
        // BigDecimal throw NumberFormatException.
        for (int i = 0; i < cartItems.size(); i++) {
            int itemId = cartItems.get(i).getOffice().getId();
            if (itemId == item.getId()) {
                inItems.add(cartItems.get(i));
                BigDecimal price = new BigDecimal(cartItems.get(i).getProduct_sku().getPrice().trim()).multiply(BigDecimal.valueOf(cartItems.get(i).getAmount()));
                totalPrice = totalPrice.add(price);
            }
        }

        tv_amount.setText("共计" + inItems.size() + "件商品:小计");
        // doubleValue drops trailing zeros, so a total of 75.00 is shown as "¥75.0".
        tv_totalprice.setText("¥" + totalPrice.doubleValue() + "");

        // A new inner adapter and layout manager replace whatever the recycled row held before, so
        // the inner list always shows this office's entries.
        OrderListItemAda orderListItemAda = new OrderListItemAda(R.layout.item_orderlist_child, inItems, context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        recyclerView.setAdapter(orderListItemAda);


    }


}

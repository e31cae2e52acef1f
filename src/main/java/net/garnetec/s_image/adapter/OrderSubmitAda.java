/*
 * Shows office rows for an order being submitted, each with a name, avatar, item count, subtotal
 * and a nested list drawn by OrderSunmitListItemAda. The line items passed to the constructor are
 * not matched to offices: every row lists and sums the whole items list. The note section is
 * hidden on each bind.
 */
package net.garnetec.s_image.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import net.garnetec.s_image.R;
import net.garnetec.s_image.entity.SubOrderEntity;
import net.garnetec.s_image.entity.SubOrderEntity.DataBeanX;
import net.garnetec.s_image.entity.OrderDetailEntity.ItemsBean.DataBean;

public class OrderSubmitAda extends BaseQuickAdapter {

    private Context context;

    /**
     * Lines are OrderDetailEntity items while the rows are SubOrderEntity offices; this adapter is
     * where the two entity types meet.
     */
    private List<DataBean> items;

    private DataBeanX order;

    public OrderSubmitAda(int layoutResId, List<SubOrderEntity.DataBeanX.OfficeBean> data, Context context, List<DataBean> items, DataBeanX order) {
        super(layoutResId, data);
        this.context = context;
        this.items = items;
        this.order = order;
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindOffice(holder, (SubOrderEntity.DataBeanX.OfficeBean) item);
    }


    protected void bindOffice(BaseViewHolder holder, SubOrderEntity.DataBeanX.OfficeBean item) {

        RecyclerView recyclerView = holder.getView(R.id.recyclerView);

        ImageView iv_avatar = holder.getView(R.id.iv_avatar);
        TextView tv_amount = holder.getView(R.id.tv_amount);
        TextView tv_totalprice = holder.getView(R.id.tv_totalprice);

        TextView tv_officename = holder.getView(R.id.tv_officename);
        TextView et_mark = holder.getView(R.id.et_mark);

        LinearLayout ll_mark = holder.getView(R.id.ll_mark);
        // Set on every bind, so the note section never shows in this adapter's rows.
        ll_mark.setVisibility(View.GONE);
        tv_officename.setText(item.getName());

        Glide.with(context)
                .load(item.getDecoration().getAvatar())
                .apply(new RequestOptions().skipMemoryCache(false)
                        .error(context.getResources().getDrawable(R.mipmap.ic_user_defult)).circleCrop().dontAnimate()).into(iv_avatar);

        List<DataBean> inItems = new ArrayList<>();
        BigDecimal totalPrice = BigDecimal.ZERO;
        // Every entry is copied into inItems and added to the total, with no office check.
        // Example: prices "5" and " 2.5" with amounts 2 and 4 give 10 + 10 = 20, shown as "¥20.0".
        for (int i = 0; i < items.size(); i++) {
            inItems.add(items.get(i));
            // The product price string is trimmed before parsing; an empty or non-numeric price
            // makes BigDecimal throw NumberFormatException and the bind fails.
            BigDecimal price = new BigDecimal(items.get(i).getProduct().getPrice().trim()).multiply(BigDecimal.valueOf(items.get(i).getAmount()));
            totalPrice = totalPrice.add(price);
        }

        tv_amount.setText("共计" + inItems.size() + "件商品:小计");
        tv_totalprice.setText("¥" + totalPrice.doubleValue() + "");

        // A new inner adapter is made on each bind, and it receives inItems, which here holds the
        // same entries as items.
        OrderSunmitListItemAda orderListItemAda = new OrderSunmitListItemAda(R.layout.item_orderlist_child, inItems, context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        recyclerView.setAdapter(orderListItemAda);

    }

}

/*
 * Binds sub-orders into display-only rows: the office name, a circle-cropped avatar from the
 * office decoration, and a nested list of the order's lines drawn by SubOrderListItemAda. No
 * listener or click handling is set here.
 */
package net.garnetec.s_image.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.garnetec.s_image.R;
import net.garnetec.s_image.entity.SubOrderEntity;

public class OrderListTabDeliveryAda extends BaseQuickAdapter {
    private Context context;
    public OrderListTabDeliveryAda(int layoutResId, List<SubOrderEntity.DataBeanX> data, Context context) {
        super(layoutResId, data);

        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindOrder(holder, (SubOrderEntity.DataBeanX) item);
    }

    protected void bindOrder(BaseViewHolder holder, final SubOrderEntity.DataBeanX order) {

        ImageView iv_avatar = holder.getView(R.id.iv_avatar);
        holder.setText(R.id.tv_officename, order.getOffice().getName());
        // circleCrop gives the round avatar. If the load fails, the default user drawable is shown
        // instead.
        Glide.with(context)
                .load(order.getOffice().getDecoration().getAvatar())
                .apply(new RequestOptions().circleCrop().error(context.getResources().getDrawable(R.mipmap.ic_user_defult))).into(iv_avatar);

        RecyclerView recyclerView = holder.getView(R.id.recyclerView);
        List<SubOrderEntity.DataBeanX.ItemsBean.DataBean> orderitems = order.getItems().getData();
        // A new SubOrderListItemAda and LinearLayoutManager are created on each bind, so the inner
        // list always matches the order now bound to the recycled row.
        SubOrderListItemAda orderListItemAda = new SubOrderListItemAda(R.layout.item_orderlist_child, orderitems, context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(orderListItemAda);

    }
}

/*
 * Binds sub-orders (SubOrderEntity.DataBeanX) into rows showing the office name and a round avatar
 * above a nested list of the order's lines, drawn by SubOrderListItemAda. It reuses the listener
 * type declared in OrderListTabPayAda, but only onConfirm is called from here. That call carries
 * the order id and the row's position at click time.
 */
package net.garnetec.s_image.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.garnetec.s_image.R;
import net.garnetec.s_image.entity.SubOrderEntity;

public class OrderListTabCompleteAda extends BaseQuickAdapter {
    private Context context;
    public OrderListTabCompleteAda(int layoutResId, List<SubOrderEntity.DataBeanX> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindOrder(holder, (SubOrderEntity.DataBeanX) item);
    }

    /**
     * Public, and also set through setActionListener. While it is null, confirm clicks do nothing.
     */
    public OrderListTabPayAda.OnPayActionListener actionListener;

    protected void bindOrder(final BaseViewHolder holder, final SubOrderEntity.DataBeanX order) {

        TextView tv_cancel = holder.getView(R.id.tv_cancel);
        TextView tv_confirm = holder.getView(R.id.tv_confirm);
        ImageView iv_avatar = holder.getView(R.id.iv_avatar);
        holder.setText(R.id.tv_officename, order.getOffice().getName());
        Glide.with(context)
                .load(order.getOffice().getDecoration().getAvatar())
                .apply(new RequestOptions().circleCrop().error(context.getResources().getDrawable(R.mipmap.ic_user_defult))).into(iv_avatar);

        // The lines come from the order's nested items wrapper. Each bind builds a fresh inner
        // adapter over them, so a recycled row never shows another order's lines.
        List<SubOrderEntity.DataBeanX.ItemsBean.DataBean> orderitems = order.getItems().getData();

        RecyclerView recyclerView = holder.getView(R.id.recyclerView);
        SubOrderListItemAda orderListItemAda = new SubOrderListItemAda(R.layout.item_orderlist_child, orderitems, context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        recyclerView.setAdapter(orderListItemAda);

        // order is captured as final for this bind, while getPosition is read at click time and so
        // reflects the row's current place.
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (actionListener != null)
                    actionListener.onConfirm(order.getId(), holder.getPosition());
            }
        });



    }

    public void setActionListener(OrderListTabPayAda.OnPayActionListener listener) {
        this.actionListener = listener;
    }

}

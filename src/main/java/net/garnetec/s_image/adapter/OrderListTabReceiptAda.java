/*
 * Binds sub-orders into rows with an office header and a nested item list, plus one confirm button
 * whose click goes to OnReceiptListener. The order line views are drawn by SubOrderListItemAda,
 * with a new instance made on each bind. Unlike OrderListTabPayAda, the callback receives only the
 * order id, so the call itself does not say which row was tapped.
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

public class OrderListTabReceiptAda extends BaseQuickAdapter {

    private Context context;

    public OrderListTabReceiptAda(int layoutResId, List<SubOrderEntity.DataBeanX> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindOrder(holder, (SubOrderEntity.DataBeanX) item);
    }

    /**
     * Public, and null until set; while it is null, confirm clicks do nothing.
     */
    public OnReceiptListener receiptListener;



    protected void bindOrder(BaseViewHolder holder, final SubOrderEntity.DataBeanX order) {

        TextView tv_confirm = holder.getView(R.id.tv_confirm);
        ImageView iv_avatar = holder.getView(R.id.iv_avatar);
        holder.setText(R.id.tv_officename, order.getOffice().getName());
        // circleCrop gives the round avatar from the office decoration, with the default user
        // drawable shown if the load fails.
        Glide.with(context)
                .load(order.getOffice().getDecoration().getAvatar())
                .apply(new RequestOptions().circleCrop().error(context.getResources().getDrawable(R.mipmap.ic_user_defult))).into(iv_avatar);

        List<SubOrderEntity.DataBeanX.ItemsBean.DataBean> orderitems = order.getItems().getData();

        RecyclerView recyclerView = holder.getView(R.id.recyclerView);
        // A new inner adapter on each bind keeps the nested list in step with the order now bound
        // to the recycled row.
        SubOrderListItemAda orderListItemAda = new SubOrderListItemAda(R.layout.item_orderlist_child, orderitems, context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        recyclerView.setAdapter(orderListItemAda);

        // Passes the sub-order's getId(), which the received call names, and no row position.
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (receiptListener != null)
                    receiptListener.onConfirm( order.getId());
            }
        });
    }

    public void setReceiptListener(OnReceiptListener listener) {
        this.receiptListener = listener;
    }

    /**
     * Single-method callback that takes only the order id.
     */
    public interface OnReceiptListener {
        void onConfirm(int order_id);
    }

}

/*
 * Binds sub-orders into rows with an office header, a nested item list and two buttons. Cancel and
 * confirm clicks go to OnPayActionListener, each with the order id and the row's position at click
 * time. The interface is declared here and is also used by OrderListTabCompleteAda. While no
 * listener is set, both buttons do nothing.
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

public class OrderListTabPayAda extends BaseQuickAdapter {

    private Context context;
    public OrderListTabPayAda(int layoutResId, List<SubOrderEntity.DataBeanX> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindOrder(holder, (SubOrderEntity.DataBeanX) item);
    }

    /**
     * Public field; setActionListener stores into this same reference.
     */
    public OnPayActionListener actionListener;

    protected void bindOrder(final BaseViewHolder holder, final SubOrderEntity.DataBeanX order) {

        TextView tv_cancel = holder.getView(R.id.tv_cancel);
        TextView tv_confirm = holder.getView(R.id.tv_confirm);
        ImageView iv_avatar = holder.getView(R.id.iv_avatar);
        holder.setText(R.id.tv_officename, order.getOffice().getName());
        Glide.with(context)
                .load(order.getOffice().getDecoration().getAvatar())
                .apply(new RequestOptions().circleCrop().error(context.getResources().getDrawable(R.mipmap.ic_user_defult))).into(iv_avatar);

        // The lines come from the order's nested items wrapper, and a fresh inner adapter is built
        // over them on every bind.
        List<SubOrderEntity.DataBeanX.ItemsBean.DataBean> orderitems = order.getItems().getData();

        RecyclerView recyclerView = holder.getView(R.id.recyclerView);
        SubOrderListItemAda orderListItemAda = new SubOrderListItemAda(R.layout.item_orderlist_child, orderitems, context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        recyclerView.setAdapter(orderListItemAda);
        //取消
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both handlers check the listener at click time, so a listener set after binding
                // still receives clicks.
                if (actionListener != null)
                    actionListener.onCancel(order.getId(), holder.getPosition());
            }
        });

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (actionListener != null)
                    actionListener.onConfirm(order.getId(), holder.getPosition());
            }
        });

    }

    public void setActionListener(OnPayActionListener listener) {
        this.actionListener = listener;
    }

    /**
     * Both callbacks get the sub-order's getId() and whatever holder.getPosition() returns when
     * the button is clicked.
     */
    public interface OnPayActionListener {
        void onCancel(int order_id, int position);
        void onConfirm(int order_id, int position);
    }
}

/*
 * Builds a shopping cart grouped by office: each outer row is one OfficesBean, and bindOfficeItem
 * filters the shared items list down to the items whose office id matches, then shows them in a
 * nested RecyclerView run by a new ShopCartItemAda. The office checkbox is cleared when any of its
 * items is unchecked. Item events from the nested adapter are relayed outward through the
 * CartListener, with the office row's position added where needed. The owner registers the
 * listener with setCartListener, and every relay checks it for null first.
 */
package net.garnetec.s_image.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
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

import java.util.ArrayList;
import java.util.List;

import net.garnetec.s_image.R;
import net.garnetec.s_image.entity.ShopCartEntity;

public class ShopCartAda extends BaseQuickAdapter<ShopCartEntity.OfficesBean, BaseViewHolder> {
    private CartListener cartListener;
    private Context context;
    /**
     * A flat list of cart items across all offices, held without copying and scanned on every
     * office bind, so changes to it appear at the next bind.
     */
    private List<ShopCartEntity.ItemsBean> items;

    public ShopCartAda(int layoutResId, List<ShopCartEntity.OfficesBean> data, Context context, List<ShopCartEntity.ItemsBean> items) {
        super(layoutResId, data);
        this.context = context;
        this.items = items;

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ShopCartEntity.OfficesBean officesBean) {
        bindOfficeItem(baseViewHolder, officesBean);
    }

    protected void bindOfficeItem(final BaseViewHolder baseViewHolder, final ShopCartEntity.OfficesBean officeBean) {
        RecyclerView recyclerView = baseViewHolder.getView(R.id.recyclerView);
        LinearLayout ll_office = baseViewHolder.getView(R.id.ll_office);
        // With change animations off, redrawing a single nested row after a check or amount change
        // does not cross-fade.
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        CheckBox cb_office = baseViewHolder.getView(R.id.cb_office);
        ImageView iv_avatar = baseViewHolder.getView(R.id.iv_avatar);
        TextView tv_officename = baseViewHolder.getView(R.id.tv_officename);
        tv_officename.setText(officeBean.getName());
        // 判断是否全选
        cb_office.setOnCheckedChangeListener(null);
        // The listener is detached on the line above, so restoring the state from data does not
        // fire onOfficeCheckChange for a reused row.
        cb_office.setChecked(officeBean.isIschecked());
        Glide.with(context).load(officeBean.getDecoration().getAvatar_url()).apply(new RequestOptions().skipMemoryCache(false).
                error(context.getResources().getDrawable(R.mipmap.ic_user_defult)).circleCrop().dontAnimate())
                .into(iv_avatar);
        // A linear scan of every item for each office row; items with office ids 3, 5, 3 give
        // office 3 two children.
        final List<ShopCartEntity.ItemsBean> officeItems = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getOffice().getId() == officeBean.getId()) {
                officeItems.add(items.get(i));
            }
        }
        // Any unchecked item clears the flag on the bean itself, so the change lasts beyond this
        // bind; nothing here sets it back to true.
        for (int i = 0; i < officeItems.size(); i++) {
            if (!officeItems.get(i).isIs_checked()) {
                officeBean.setIschecked(false);
            }
        }
        // Set again because the loop may have changed the flag after the first setChecked; the
        // change listener is still detached at this point.
        cb_office.setChecked(officeBean.isIschecked());
        // A new child adapter and layout manager are created each time the office row is bound.
        ShopCartItemAda itemAda = new ShopCartItemAda(R.layout.item_shopcart_child, officeItems, context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(itemAda);
        itemAda.setItemListener(new ShopCartItemAda.CartItemListener() {
            @Override
            public void onProductClick(int id) {
                if (cartListener != null)
                    cartListener.onItemClick(id);
            }

            @Override
            public void onProductAmountChange(int skuId, int amount) {
                if (cartListener != null)
                    cartListener.onAmountChange(skuId, amount);

            }

            @Override
            public void onProductCheckChange(int skuId, boolean isCheck) {
                if (cartListener != null)
                    cartListener.onItemCheckChange(skuId, baseViewHolder.getPosition(), isCheck);

            }

            @Override
            public void onProductLongClick(int skuId) {
                if (cartListener != null)
                    cartListener.onItemLongClick(skuId);
            }
        });
        // Attached only after the data-driven setChecked calls, so the restore above never reaches
        // onOfficeCheckChange.
        cb_office.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (cartListener != null)
                    cartListener.onOfficeCheckChange(baseViewHolder.getPosition(), b);
            }
        });
        // A tap on the office name reports the office id, not the row position.
        tv_officename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cartListener != null)
                    cartListener.onOfficeClick(officeBean.getId());
            }
        });

    }


    public void setCartListener(CartListener cartListener) {
        this.cartListener = cartListener;
    }

    /**
     * Office events carry a row position or an office id; item events carry the SKU id, except
     * onItemClick, which gets the product id relayed from ShopCartItemAda.
     */
    public static interface CartListener {

        public void onOfficeCheckChange(int position, boolean isCheck);

        public void onItemCheckChange(int skuId, int office_pos, boolean isCheck);

        public void onAmountChange(int skuId, int amount);

        public void onItemClick(int id);

        public void onOfficeClick(int id);

        public void onItemLongClick(int skuId);

    }


}

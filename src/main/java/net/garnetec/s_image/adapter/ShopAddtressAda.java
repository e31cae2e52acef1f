/*
 * Binds saved addresses into rows and reports taps on the edit icon. convert hands each
 * AddressesBean to bindAddressItem, which shows the default tag only on the default address, sets
 * the contact name and phone, and joins province, city, district and street with single spaces. A
 * tap on iv_edit sends the row's position to the AddressEditListener registered through
 * setEditListener.
 */
package net.garnetec.s_image.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.garnetec.s_image.R;
import net.garnetec.s_image.entity.AddressesBean;

public class ShopAddtressAda extends BaseQuickAdapter<AddressesBean, BaseViewHolder> {
    private AddressEditListener editListener;
    private final Context context;

    public ShopAddtressAda(int layoutResId, List<AddressesBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AddressesBean addressesBean) {
        bindAddressItem(baseViewHolder, addressesBean);
    }

    protected void bindAddressItem(final BaseViewHolder baseViewHolder, AddressesBean addressesBean) {
        // GONE, not INVISIBLE, so other rows keep no space for the tag; both branches are set
        // because rows are reused.
        baseViewHolder.getView(R.id.tv_isdefault).setVisibility(addressesBean.isIs_default() ? View.VISIBLE : View.GONE);
        ImageView iv_edit = baseViewHolder.getView(R.id.iv_edit);
        baseViewHolder.setText(R.id.tv_name, addressesBean.getContact_name()).
                setText(R.id.tv_phone, addressesBean.getContact_phone()).
                setText(R.id.tv_address, addressesBean.getProvince() + " "
                        + addressesBean.getCity() + " "
                        + addressesBean.getDistrict() + " "
                        + addressesBean.getAddress());
        iv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The null check lets the adapter run without a listener; the position is read at
                // tap time, not captured at bind time.
                if (editListener != null)
                    editListener.onEditClick(baseViewHolder.getPosition());

            }
        });
    }

    public void setEditListener(AddressEditListener editListener) {
        this.editListener = editListener;
    }

    public static interface AddressEditListener {
        public void onEditClick(int position);
    }
}

/*
 * Lists SKU options as text chips and highlights one selected position. The owner calls
 * setSelectedPosition and then has the list redrawn. bindTypeItem gives the matching row white
 * text on one oval background, and every other row gray text on another.
 */
package net.garnetec.s_image.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.garnetec.s_image.R;
import net.garnetec.s_image.entity.ShopDetail;

public class ShopTypeAda extends BaseQuickAdapter<ShopDetail.SkusBean.DataBeanX, BaseViewHolder> {
    private final Context context;
    /**
     * -1 means nothing is selected; while it stays -1, binding leaves each chip's background and
     * text color as the layout sets them.
     */
    private int selectedPosition = -1;

    public ShopTypeAda(int layoutResId, List<ShopDetail.SkusBean.DataBeanX> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }
    /**
     * Only stores the index; rows change when they are bound again, for example after
     * notifyDataSetChanged.
     */
    public void setSelectedPosition(int position){
        this.selectedPosition = position;
    }
    @Override
    protected void convert(BaseViewHolder baseViewHolder, ShopDetail.SkusBean.DataBeanX dataBeanX) {
        bindTypeItem(baseViewHolder,dataBeanX);
    }

    protected void bindTypeItem(BaseViewHolder baseViewHolder, ShopDetail.SkusBean.DataBeanX dataBeanX) {
        TextView textView = baseViewHolder.getView(R.id.tv_text);
        baseViewHolder.setText(R.id.tv_text,dataBeanX.getTitle());
            if (selectedPosition > -1 ){
                if (selectedPosition == baseViewHolder.getPosition()){
                    textView.setBackground(context.getDrawable(R.drawable.shape_bg_oval_151));
                    textView.setTextColor(0xffffffff);
                }else{
                    textView.setBackground(context.getDrawable(R.drawable.shape_bg_oval_cfc));
                    textView.setTextColor(context.getResources().getColor(R.color.colorGray_999));
                }
            }
    }
}

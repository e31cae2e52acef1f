/*
 * Shows products in rows with an image, a title and a price. bindProductItem loads cover_url when
 * it is non-empty and otherwise falls back to the cover field. It then applies the same
 * no-animation, default-image options to whichever request was built, and prints the price after a
 * yuan sign.
 */
package net.garnetec.s_image.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.garnetec.s_image.R;
import net.garnetec.s_image.entity.ProductsBean;

public class ShopTabListAda extends BaseQuickAdapter<ProductsBean, BaseViewHolder> {

    private Context context;

    public ShopTabListAda(int resId, List<ProductsBean> data,Context context) {
        super(resId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder , ProductsBean beanX) {
       bindProductItem(holder,beanX);
    }

    protected void bindProductItem(BaseViewHolder holder, ProductsBean productsBean) {
        ImageView ig = holder.getView(R.id.iv_image);
        RequestBuilder<Drawable> transition;
        RequestOptions option;
        // TextUtils.isEmpty treats null and "" alike, so either one sends the load to getCover().
        if (!TextUtils.isEmpty(productsBean.getCover_url())){
            transition = Glide.with(context).load(productsBean.getCover_url());
            option = new RequestOptions();
        }else{
            transition = Glide.with(context).load(productsBean.getCover());
            option = new RequestOptions();
        }
        // dontAnimate stops recycled cells from fading in when the image arrives.
        transition.apply(option.dontAnimate().error(context.getResources().getDrawable(R.mipmap.ic_defult))).into(ig);
        holder.setText(R.id.description,productsBean.getTitle()).
                setText(R.id.price,"¥"+productsBean.getPrice());
    }
}

package net.garnetec.s_image.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.garnetec.s_image.R;
import net.garnetec.s_image.entity.DustbinEntity;

/**
 * Videos in the trash as grid cells: the cover and the check mark rl_ischecked, shown on each cell
 * whose video is in the screen's selection. Single taps toggle the mark in DustbinActivity.
 */
public class DustListAda extends BaseQuickAdapter<DustbinEntity, BaseViewHolder> {
    private final Context context;
    private final List<DustbinEntity> selected;

    public DustListAda(int layoutResId, List<DustbinEntity> data, List<DustbinEntity> selected, Context context) {
        super(layoutResId, data);
        this.selected = selected;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, DustbinEntity item) {
        holder.getView(R.id.rl_ischecked).setVisibility(selected.contains(item) ? View.VISIBLE : View.GONE);
        Glide.with(context).load(item.getImgUrl())
                .apply(new RequestOptions().error(R.mipmap.ic_defult).placeholder(R.mipmap.ic_defult))
                .into((ImageView) holder.getView(R.id.iv_video));
    }
}

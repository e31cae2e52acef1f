/*
 * Shows each snapshot URL in the list as one image, loaded by Glide into the row's iv_image.
 */
package net.garnetec.s_image.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.garnetec.s_image.R;

/**
 * 摄像头快照: one image per snapshot URL.
 */
public class CamSnapshotAda extends BaseQuickAdapter<String, BaseViewHolder> {
    private final Context context;

    public CamSnapshotAda(int layoutResId, List<String> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String url) {
        ImageView iv = baseViewHolder.getView(R.id.iv_image);
        // Glide ties the request to the context's lifecycle, and loading into a recycled ImageView
        // replaces any earlier request for that view.
        Glide.with(context).load(url).into(iv);
    }
}

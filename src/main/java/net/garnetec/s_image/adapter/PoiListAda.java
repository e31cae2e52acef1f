/*
 * Shows map search results: for each PoiItem row, convert delegates to bindPoiItem, which writes
 * the item's title into tv_name and its snippet into tv_address.
 */
package net.garnetec.s_image.adapter;

import android.content.Context;

import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.garnetec.s_image.R;

public class PoiListAda extends BaseQuickAdapter<PoiItem, BaseViewHolder> {
    private final Context context;

    public PoiListAda(int layoutResId, List<PoiItem> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PoiItem s) {
        bindPoiItem(baseViewHolder, s);
    }

    /**
     * Binding is text only, with two getters and no listeners, so rows keep no per-row state.
     */
    protected void bindPoiItem(BaseViewHolder baseViewHolder, PoiItem poiItem) {
        baseViewHolder
                .setText(R.id.tv_name, poiItem.getTitle())
                .setText(R.id.tv_address, poiItem.getSnippet());
    }
}

/*
 * Adapter for plain strings: convert passes each string to bindReportItem, which writes it into
 * tv_content.
 */
package net.garnetec.s_image.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.garnetec.s_image.R;

public class ReportAda extends BaseQuickAdapter<String, BaseViewHolder> {
    private List<String> contents;

    /**
     * Protected, and gives the base class layout id 0 and no data list.
     */
    protected ReportAda() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String s) {
        bindReportItem(baseViewHolder,s);
    }

    /**
     * Text comes from the bound string of the row.
     */
    protected void bindReportItem(BaseViewHolder baseViewHolder, String string) {
        baseViewHolder.setText(R.id.tv_content,string);
    }
}

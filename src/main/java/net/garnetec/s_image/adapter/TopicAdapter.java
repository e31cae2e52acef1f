/*
 * Lists topics by writing each Topic's name into the row's tv_topic view. convert casts each raw
 * item to Topic, so the data list must hold only Topic objects.
 */
package net.garnetec.s_image.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.garnetec.s_image.R;
import net.garnetec.s_image.entity.Topic;

public class TopicAdapter extends BaseQuickAdapter {

    private final Context context;

    public TopicAdapter(int layoutResId, List<Topic> data,Context context) {
        super(layoutResId, data);
        this.context=context;

    }


    protected void bindItem(final BaseViewHolder holder, Topic t) {
       holder.setText(R.id.tv_topic, t.getName());
    }


    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindItem(holder, (Topic) item);
    }
}

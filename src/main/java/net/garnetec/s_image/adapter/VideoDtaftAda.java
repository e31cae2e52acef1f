/*
 * Binds video draft rows that show a timestamp and a rounded cover image. Taps on the cover and on
 * the submit, edit and download controls go to an optional VideoDraftListener with the row's
 * position at tap time. The edit and download controls are wired only when the inflated row
 * contains them, so one adapter serves layouts with or without them.
 */
package net.garnetec.s_image.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import net.garnetec.s_image.R;
import net.garnetec.s_image.entity.VideoDraft;
import net.garnetec.s_image.widget.RoundedCornersTransform;

public class VideoDtaftAda extends BaseQuickAdapter {

    private final Context context;
    private VideoDraftListener listener;

    public VideoDtaftAda(int layoutResId, List<VideoDraft> data, Context context) {
        super(layoutResId, data);
        this.context=context;

    }


    protected void bindItem(final BaseViewHolder holder, VideoDraft t) {

        // A new formatter is built on each bind and uses the device's default locale and time
        // zone.
        final  SimpleDateFormat simpleDate= new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // A non-empty updated_at string is shown as is; otherwise starttime is read as epoch
        // seconds, multiplied by 1000 for Date's milliseconds, and formatted. When both are empty
        // the time view keeps its previous text.
        if (!TextUtils.isEmpty(t.getUpdated_at())){
            holder.setText(R.id.tv_time,t.getUpdated_at());
        }else {
            if (!TextUtils.isEmpty(t.getStarttime())){
                // A non-numeric starttime throws NumberFormatException at this parse.
                Long seconds = new Long(t.getStarttime());
                String time = simpleDate.format(new Date(seconds * 1000));
                holder.setText(R.id.tv_time,time);
            }
        }

        ImageView ivVideo = holder.getView(R.id.iv_video);
        Button btnSubmit=holder.getView(R.id.btn_submit);
        TextView tvEdit=holder.getView(R.id.tv_edit);
        Button btnDownload=holder.getView(R.id.btn_download);

        // ic_defult fills the view while loading and on failure, and the corners are rounded by 5.
        Glide.with(context)
                .load(t.getImgUrl())
                .apply(new RequestOptions()
                .error(R.mipmap.ic_defult)
                .placeholder(R.mipmap.ic_defult)
                .transform(new RoundedCornersTransform(context,5)))
                .into(ivVideo);

        ivVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.onItemClick(holder.getPosition());
                }
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.onSubmitClick(holder.getPosition());
                }
            }
        });

        // This view is null when the row's layout has no such view, and then no download listener
        // is set.
        if (btnDownload!=null){
            btnDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener!=null){
                        listener.onDownloadClick(holder.getPosition());
                    }
                }
            });
        }

        // The edit text gets the same optional handling.
        if (tvEdit!=null){
            tvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener!=null){
                        listener.onEditClick(holder.getPosition());
                    }
                }
            });
        }

    }

    /**
     * The listener can be set or replaced at any time, because each click reads the current field.
     */
    public void setListener(VideoDraftListener listener){
        this.listener=listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindItem(holder, (VideoDraft) item);
    }

    public interface VideoDraftListener{

        void onItemClick(int position);

        void onSubmitClick(int position);

        void onEditClick(int position);

        void onDownloadClick(int position);
    }
}

/*
 * Binds feed entries of HomeTabListEntity.DataBean into four row layouts, using the row type that
 * BaseMultiItemQuickAdapter reads from each item. The library calls convert for each visible row,
 * which casts the item and passes it to bindItem. bindItem fills the shared views (title, author,
 * like count, relative time, body) and then uses Glide to load whichever cover images that row's
 * layout holds. The only callback out is the delete icon, whose click goes to the listener set
 * with setOnDeleteListener, along with the row's position at click time.
 */
package net.garnetec.s_image.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import net.garnetec.s_image.R;
import net.garnetec.s_image.entity.HomeTabListEntity;
import net.garnetec.s_image.util.TimeAgoUtils;

public class NewsListAda extends BaseMultiItemQuickAdapter {

    private Context context;

    private List<HomeTabListEntity.DataBean> items;

    /**
     * Null until setOnDeleteListener is called; while it is null, delete clicks do nothing.
     */
    private OnDeleteListener deleteListener;

    public interface OnDeleteListener {

        void onDelete(int position, View view);

    }
    public void setOnDeleteListener(OnDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    /**
     * Each view type must be registered here before rows are created. The switch in bindItem keys
     * on the same four numbers, so a new type needs both an addItemType call and a case there.
     */
    public NewsListAda(List<HomeTabListEntity.DataBean> data, Context context) {
        super(data);

        this.items = data;
        this.context = context;

        // item types: 0 video, 1 single cover, 2 three covers, 3 large cover
        addItemType(0, R.layout.item_list_video);
        addItemType(1, R.layout.item_list_news_1);
        addItemType(2, R.layout.item_list_news_2);
        addItemType(3, R.layout.item_list_news_3);
    }



    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindItem(holder, (HomeTabListEntity.DataBean) item);
    }


    /**
     * Views are looked up by id on every bind. Only tv_body is checked for null before use, so a
     * layout may omit that view but not the others.
     */
    protected void bindItem(final BaseViewHolder holder, HomeTabListEntity.DataBean item) {
        TextView tvTitle = holder.getView(R.id.tv_title);
        TextView tv_user = holder.getView(R.id.tv_user);
        TextView tv_like = holder.getView(R.id.tv_like);

        TextView tv_body = holder.getView(R.id.tv_body);

        ImageView iv_news1 = holder.getView(R.id.iv_cover);

        final ImageView iv_delete = holder.getView(R.id.iv_delete);

        // Visibility is reset to VISIBLE first because rows are recycled: a row hidden for an
        // entry without an office would otherwise stay hidden when reused for another entry.
        tv_user.setVisibility(View.VISIBLE);
        iv_delete.setVisibility(View.VISIBLE);
        // A non-zero user id shows the user's name. Otherwise the office name is shown, and with
        // no office both the name and the delete icon are hidden. A null user or an empty office
        // name leaves the text as it was.
        if (item.getUser_id() != 0) {
            if (item.getUser() != null) {
                tv_user.setText(item.getUser().getName());
            }

        } else {
            if (item.getOffice() == null) {
                tv_user.setVisibility(View.GONE);
                iv_delete.setVisibility(View.GONE);
            } else {
                if (!TextUtils.isEmpty(item.getOffice().getName())) {
                    tv_user.setText(item.getOffice().getName());
                }
            }
        }


        // The count is joined to a fixed suffix, so a count of 12 shows as "12赞".
        tv_like.setText(item.getLiked_count() + "赞");


        TextView tv_time = holder.getView(R.id.tv_time);
        String timeSourceDate = item.getCreated_at();
        String timeFromat = "yyyy-MM-dd HH:mm:ss";

        // created_at must match this pattern, read in the device's default locale and time zone.
        // On a ParseException the trace is only printed, and tv_time keeps its previous text.
        SimpleDateFormat sf = new SimpleDateFormat(timeFromat);
        try {
            Date date = sf.parse(timeSourceDate);
            tv_time.setText(TimeAgoUtils.formatTimeAgo(date));
        } catch (ParseException e) {
            e.printStackTrace();

        }




        tvTitle.setText(item.getTitle());

        if(tv_body != null)
            tv_body.setText(item.getProfile());

        // The switch uses the holder's view type, which is the same key passed to addItemType, so
        // it always agrees with the inflated layout. Types 0 and 1 load the default cover and
        // differ only in the error image; type 3 loads the large cover.
        switch (holder.getItemViewType()) {
            case 0: {

                Glide.with(context)
                        .load(item.getCover_default_url())
                        .apply(new RequestOptions().error(R.mipmap.ic_image_err_1)).into(iv_news1);
            }
            break;

            case 1: {


                Glide.with(context)
                        .load(item.getCover_default_url())
                        .apply(new RequestOptions().error(R.mipmap.ic_image_err_0)).into(iv_news1);

            }
            break;

            case 2: {
                ImageView iv_news2 = holder.getView(R.id.iv_cover_1);
                ImageView iv_news3 = holder.getView(R.id.iv_cover_2);
                ImageView iv_news4 = holder.getView(R.id.iv_cover_3);


                // Type 2 reads entries 0, 1 and 2 of the multi-cover list, so such an item needs
                // at least three covers.
                Glide.with(context)
                        .load(item.getCover_multi_url().get(0).getImage())
                        .apply(new RequestOptions().error(R.mipmap.ic_image_err_0)).into(iv_news2);


                Glide.with(context)
                        .load(item.getCover_multi_url().get(1).getImage())
                        .apply(new RequestOptions().error(R.mipmap.ic_image_err_0)).into(iv_news3);


                Glide.with(context)
                        .load(item.getCover_multi_url().get(2).getImage())
                        .apply(new RequestOptions().error(R.mipmap.ic_image_err_0)).into(iv_news4);

            }
            break;

            case 3: {

                Glide.with(context)
                        .load(item.getCover_large_url())
                        .apply(new RequestOptions().error(R.mipmap.ic_image_err_0)).into(iv_news1);

            }
            break;
            default:
                break;
        }

        // Each bind installs a fresh listener. holder.getPosition() is read at click time, so it
        // gives the row's current place rather than its place when bound.
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (deleteListener != null)
                    deleteListener.onDelete(holder.getPosition(), iv_delete);
            }
        });

    }




}

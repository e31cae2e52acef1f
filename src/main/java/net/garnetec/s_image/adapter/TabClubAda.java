/*
 * Binds club rows that show an avatar, a name, and either a join button or a checkbox, chosen by
 * the club's join permission and by whether the user has already joined. Button clicks and
 * checkbox changes go to an optional TabClubListener with the row's current position. The listener
 * may be set at any time, because each callback reads the field when it fires.
 */
package net.garnetec.s_image.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.garnetec.s_image.R;
import net.garnetec.s_image.entity.ClubePlaceEntity;
import net.garnetec.s_image.widget.RoundedCornersTransform;

public class TabClubAda extends BaseQuickAdapter {


    private final List<ClubePlaceEntity.DataBean> clubs;
    private final Context context;
    private TabClubListener listener;

    public TabClubAda(int layoutResId, List<ClubePlaceEntity.DataBean> clubs,
                      Context context) {
        super(layoutResId, clubs);
        this.clubs = clubs;
        this.context = context;
    }


    protected void bindItem(final BaseViewHolder holder, ClubePlaceEntity.DataBean t) {
        ImageView ivAvatar = holder.getView(R.id.iv_avatar);
        CheckBox checkBox=holder.getView(R.id.checkbox);
        Button btnJoin=holder.getView(R.id.btn_join);

        // Permission 0 shows the checkbox; any other value shows the join button instead.
        if (t.getJoin_permission()==0){
            btnJoin.setVisibility(View.GONE);
            checkBox.setVisibility(View.VISIBLE);
        }else {
            btnJoin.setVisibility(View.VISIBLE);
            checkBox.setVisibility(View.GONE);
        }

        // The old listener is removed before setChecked, so restoring a recycled row's state does
        // not fire onCheckedChange as if the user had toggled it.
        checkBox.setOnCheckedChangeListener(null);
        // An already joined user overrides the permission choice: the checkbox is shown and
        // checked even when permission is non-zero.
        if (t.getUser_join()){
            btnJoin.setVisibility(View.GONE);
            checkBox.setVisibility(View.VISIBLE);
            checkBox.setChecked(true);
        }else {
            checkBox.setChecked(false);
        }

        // The avatar gets corners rounded by 5 and falls back to ic_defult_bg when loading fails.
        Glide.with(context)
                .load(t.getDecoration().getAvatar())
                .apply(new RequestOptions()
                        .transform(new RoundedCornersTransform(context,5))
                        .error(context.getResources().getDrawable(R.mipmap.ic_defult_bg)))
                .into(ivAvatar);
        holder.setText(R.id.tv_name,t.getName());



        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // getPosition is read at click time, so the reported index follows the row if it
                // has moved since binding.
                if (listener!=null) listener.onCheckedChange(holder.getPosition(),isChecked);
            }
        });

        btnJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null) listener.onJoinClick(holder.getPosition());
            }
        });
    }

    public void setListener(TabClubListener listener){
        this.listener=listener;
    }


    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindItem(holder, (ClubePlaceEntity.DataBean) item);
    }

    public  interface TabClubListener{

        void onJoinClick(int position);

        void onCheckedChange(int position,boolean isCheck);

    }

}

/*
 * Lists recorded workouts. bindSportItem formats total calories with two decimals and derives a
 * minutes-and-seconds figure from speed. It also turns the createtime string of epoch milliseconds
 * into a date and time, and shows the mileage and a duration that is divided by 1000 before it
 * goes to TimeUtils.
 */
package net.garnetec.s_image.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import net.garnetec.s_image.R;
import net.garnetec.s_image.entity.SportDataBean;
import net.garnetec.s_image.util.TimeUtils;

public class SportListAda extends BaseQuickAdapter<SportDataBean, BaseViewHolder> {
    private final Context context;

    public SportListAda(int layoutResId, List<SportDataBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SportDataBean sportDataBean) {
        bindSportItem(baseViewHolder, sportDataBean);
    }

    protected void bindSportItem(BaseViewHolder baseViewHolder, SportDataBean sportDataBean) {
        DecimalFormat df = new DecimalFormat("#.00");
        String calore , sportTime;
        // #.00 drops the leading zero below 1, so 0.5 formats as ".50" and the prefix with an
        // added 0 makes it read 0.50.
        if (df.format(sportDataBean.getCalorie()).startsWith(".")){
            calore = "累计消耗0";
        }else{
            calore = "累计消耗";
        }
        baseViewHolder.setText(R.id.tv_calorie, calore+df.format(sportDataBean.getCalorie()) + "千卡");
        if (sportDataBean.getSpeed() == 0 ){
            sportTime = "00′" + "00″";
        }else{
            // Speed times 1000/60 is split into a whole part m and a fraction times 60 for s:
            // speed 0.75 gives 12.5, so m = 12 and s = 30; zero parts print as 00, and other
            // values are not padded.
            double pace = sportDataBean.getSpeed()*1000.0/60.0;
            int m = (int)pace;
            int s = (int)((pace - m) * 60);
            sportTime = (m ==0 ? "00" : m+"")+"′"+(s ==0 ? "00" : s+"")+"″";
        }
        baseViewHolder.setText(R.id.tv_speed,sportTime);
        // createtime must hold a whole-number string, since Long.parseLong throws
        // NumberFormatException otherwise.
        baseViewHolder.setText(R.id.tv_createtime, new SimpleDateFormat("yyy/MM/dd HH:mm").format(new Date(Long.parseLong(sportDataBean.getCreatetime()))))
                .setText(R.id.tv_mileage, sportDataBean.getMileage() + "")
                .setText(R.id.tv_duration, TimeUtils.formatDuration(sportDataBean.getDuration()/1000));
    }
}

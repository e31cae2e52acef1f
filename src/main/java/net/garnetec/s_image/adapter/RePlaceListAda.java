/*
 * Renders nearby places as rows with a name, a distance label, a device count and a five-star bar,
 * and reports taps on a navigation area. convert sends each row to bindRePlaceItem, which builds
 * the text, shows or hides the monitor icon and installs an IRatingView whose state codes choose
 * full or empty star images. Navigation taps go to the NavigateListener given to
 * setNavigateListener, which must be set before any row is tapped.
 */
package net.garnetec.s_image.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.xlhratingbar_lib.XLHRatingBar;
import com.example.xlhratingbar_lib.IRatingView;

import java.text.DecimalFormat;
import java.util.List;

import net.garnetec.s_image.R;
import net.garnetec.s_image.entity.Place;
import net.garnetec.s_image.util.DensityUtil;

public class RePlaceListAda extends BaseQuickAdapter<Place, BaseViewHolder> {
    private final Context context;
    /**
     * The click handler calls this without a null check, so it has to be set before the first
     * navigation tap.
     */
    private NavigateListener navigateListener;

    public RePlaceListAda(int layoutResId, List<Place> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Place place) {
        bindRePlaceItem(baseViewHolder, place);
    }

    protected void bindRePlaceItem(final BaseViewHolder baseViewHolder, Place place) {
        baseViewHolder.setText(R.id.tv_name, place.getName());
        // The pattern always prints two decimals and drops a leading zero, so 0.5 gives ".50" and
        // 1234.5 gives "1234.50".
        DecimalFormat df = new DecimalFormat("#.00");
        // Below 1000 the value is shown in meters; otherwise it is divided by 1000 for kilometers,
        // so 2500.0 becomes "2.50" with the kilometer suffix.
        if (place.getDistance() < 1000.0) {
            baseViewHolder.setText(R.id.tv_distance, "距您" + df.format(place.getDistance()) + "米");
        }else {
            baseViewHolder.setText(R.id.tv_distance, "距您" + df.format(place.getDistance()/1000.0) + "公里");
        }
        baseViewHolder.setText(R.id.tv_device_count, place.getDevice_count() + "个智能设备可用");
        ImageView iv_monitor = baseViewHolder.getView(R.id.iv_monitor);
        LinearLayout ll_navigation = baseViewHolder.getView(R.id.ll_navigation);
        // INVISIBLE keeps the icon's space, so rows line up whether or not devices are present.
        iv_monitor.setVisibility(place.getDevice_count() > 0 ? View.VISIBLE : View.INVISIBLE);
        XLHRatingBar stars = baseViewHolder.getView(R.id.stars);
        stars.setNumStars(5);
        // With the rating fixed at 0, every star resolves to the empty image.
        stars.setRating(0);
        stars.setDividerPadding(DensityUtil.dip2px(context,4));
        stars.setRatingView(new IRatingView() {
            //设置每颗星
            @Override
            public int getCurrentState(float starRating, int numStars, int index) {
                // i is how far the 0-based star lies above the rating: for a rating of 3.5, index
                // 2 gives -0.5 (state 2, full), index 3 gives 0.5 (state 1) and index 4 gives 1.5
                // (state 0).
                float i = index + 1 - starRating;
                if (i <= 0) {
                    return 2;
                } else if (i == 0.5) {
                    return 1;
                } else {
                    return 0;
                }
            }

            @Override
            public int getStateRes(int index, int status) {
                // State 1 falls through to the empty image, because only state 2 maps to the full
                // star.
                if (status != 0) {
                    if (status == 2) {
                        return R.mipmap.ic_star_full;
                    }

                }

                return R.mipmap.ic_star_none;
            }

            @Override
            public ImageView getRatingView(Context context, int index, int status) {
                ImageView imageView = new ImageView(context);
                return imageView;
            }
        });
        ll_navigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time, and the whole data list is passed so the
                // listener can pick out the place.
                navigateListener.onNavigate(baseViewHolder.getPosition(),getData());
            }
        });
    }

    public void setNavigateListener(NavigateListener navigateListener) {
        this.navigateListener = navigateListener;
    }

    public static interface NavigateListener{
        public void onNavigate(int pos, List<Place> places);
    }
}

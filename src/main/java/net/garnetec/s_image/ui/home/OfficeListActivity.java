/*
 * Reuses the place list with a filter from the intent: the "flag" extra picks club or place for
 * both the title and the sign parameter, and the "id" extra picks the category.
 */
package net.garnetec.s_image.ui.home;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.Map;

import net.garnetec.s_image.R;
import net.garnetec.s_image.adapter.PlaceClubAda;
import net.garnetec.s_image.entity.ClubePlaceEntity;

/**
 * The clubs ("flag" club) or places ("flag" place) of one category (extra "id").
 */
public class OfficeListActivity extends PlaceListActivity {
    @Override
    protected String title() {
        // Any flag other than "club", even a missing one, gets the places title.
        return "club".equals(getIntent().getStringExtra("flag")) ? "俱乐部" : "场馆";
    }

    @Override
    protected void putParams(Map<String, Object> map) {
        map.put("sign", getIntent().getStringExtra("flag"));
        map.put("category_id", getIntent().getStringExtra("id"));
    }

    @Override
    protected BaseQuickAdapter<ClubePlaceEntity.DataBean, ?> createAdapter() {
        return new PlaceClubAda(R.layout.item_placeclube, dataList, context);
    }
}

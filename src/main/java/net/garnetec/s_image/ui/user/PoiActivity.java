/*
 * Lists the map points of interest passed in the intent and returns the chosen one's snippet to
 * the caller. initData reads the serializable "list" extra and hands it to showPoiList.
 * showPoiList builds the adapter only when that list has items. A tap sets result code 102 with
 * the snippet and closes the screen.
 */
package net.garnetec.s_image.ui.user;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

import net.garnetec.s_image.R;
import net.garnetec.s_image.adapter.PoiListAda;
import net.garnetec.s_image.base.BaseActivity;

public class PoiActivity extends BaseActivity {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Null when the intent has no "list" extra, in which case showPoiList shows nothing.
     */
    private ArrayList<PoiItem> poiItems;

    private void showPoiList(ArrayList<PoiItem> poiList){
        // A null or empty list leaves the recyclerview without an adapter.
        if(poiList!=null&&poiList.size()>0){
            PoiListAda poiAdapter=new PoiListAda(R.layout.item_poi,poiList,this);
            LinearLayoutManager lineaManager = new LinearLayoutManager(context);
            recyclerview.setLayoutManager(lineaManager);
            recyclerview.setAdapter(poiAdapter);
            poiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // This intent only carries data back through setResult; the VideoShareActivity
                    // named in it is not started here.
                    Intent intent=new Intent(PoiActivity.this,VideoShareActivity.class);
                    intent.putExtra("Snippet",poiList.get(position).getSnippet());
                    // The caller reads result code 102 together with the "Snippet" extra.
                    setResult(102,intent);
                    finish();
                }
            });
        }
    }

    @Override
    public void initView() {
        super.initView();
        setupToolbarWithIcon("选择当前位置", getResources().getColor(R.color.colorBlack),
                getResources().getColor(R.color.colorWhite),
                getResources().getDrawable(R.mipmap.ic_left_wh), null);
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_poi;
    }

    @Override
    public void initData() {
        super.initData();
         poiItems = (ArrayList<PoiItem>) getIntent().getSerializableExtra("list");
         showPoiList(poiItems);
    }
}

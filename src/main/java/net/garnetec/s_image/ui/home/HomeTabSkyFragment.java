/*
 * Lists one category's news in a pull-to-refresh RecyclerView, requesting 20 rows per page, and
 * opens a detail activity for a tapped row. The lifecycle sets things up in order: onAttach saves
 * the context, onCreateView inflates, creates the subscription holder and binds views, and
 * onActivityCreated runs initListener, which makes the first request. loadData builds the request,
 * and its subscriber sends rows to bindData, which either starts a fresh adapter or appends to
 * dataList. Each row's delete button opens a dimmed popup with three check boxes, of which at most
 * one counts, and the choice is held in selectedTypes.
 */
package net.garnetec.s_image.ui.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.garnetec.s_image.R;
import net.garnetec.s_image.adapter.NewsListAda;
import net.garnetec.s_image.api.SocialApi;
import net.garnetec.s_image.base.BaseFragment;
import net.garnetec.s_image.net.HttpResult;
import net.garnetec.s_image.util.PopupPositionUtils;
import net.garnetec.s_image.util.ToastUtils;
import net.garnetec.s_image.core.App;
import net.garnetec.s_image.entity.HomeTabListEntity;
import net.garnetec.s_image.net.BaseSubscriber;

/**
 * ValidFragment lint is suppressed since the category id is given through the constructor, not an
 * arguments bundle.
 */
@SuppressLint("ValidFragment")
public class HomeTabSkyFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener, BaseQuickAdapter.OnItemClickListener {

    //分类id
    private int categoryId;

    public HomeTabSkyFragment(int categoryId) {
        this.categoryId = categoryId;
    }

    private Context attachedContext;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * Holds the subscription of every request made by loadData; unsubscribing it in onDestroyView
     * stops callbacks from reaching views that are gone.
     */
    private rx.subscriptions.CompositeSubscription subscriptions;
    private NewsListAda adapter;
    /**
     * Current page: reset to 1 on refresh, incremented per load-more, and decremented again when
     * that request fails or is repeated.
     */
    private int page;

    private PopupWindow popupWindow;
    private Button submitButton;

    private CheckBox checkBox1, checkBox2, checkBox3;

    /**
     * At most one entry after a check change, since onCheckedChanged clears it first; boxes 1, 2
     * and 3 map to 2, 3 and 4, and an empty submit uses 1.
     */
    private ArrayList<Integer> selectedTypes = new ArrayList<>();
    /**
     * Must be the same list the adapter displays, because onItemClick takes the id from it by row
     * position.
     */
    private List<HomeTabListEntity.DataBean> dataList = new ArrayList<>();

    private View rootView;

    private View createPopupView(final int position) {
        View view = LayoutInflater.from(attachedContext).inflate(R.layout.layout_pop_delete, null);
        selectedTypes.clear();

        // The fields now point at this popup's boxes, so onCheckedChanged acts on the popup
        // currently shown.
        checkBox1 = (CheckBox) view.findViewById(R.id.cb_1);
        checkBox2 = (CheckBox) view.findViewById(R.id.cb_2);
        checkBox3 = (CheckBox) view.findViewById(R.id.cb_3);
        submitButton = (Button) view.findViewById(R.id.btn_submit);

        checkBox1.setOnCheckedChangeListener(this);
        checkBox2.setOnCheckedChangeListener(this);
        checkBox3.setOnCheckedChangeListener(this);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty selection becomes type 1 before onSubmit, so onSubmit always receives
                // at least one entry.
                if (selectedTypes.size() == 0) {
                    selectedTypes.add(1);
                }

                onSubmit(position);
            }
        });

        View.OnClickListener itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(view.getContext(), "Click " + ((TextView) view).getText(), Toast.LENGTH_SHORT).show();
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        };

        return view;
    }

    private void onSubmit(int position) {
    }

    /**
     * Shows the popup beside anchor for the given row and dims the window while it is open;
     * attachedContext has to be an Activity for the casts.
     */
    private void showPopup(View anchor, int position) {
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        View content = createPopupView(position);
        popupWindow = new PopupWindow(content, width, height, true);
        // Puts the window's alpha back to 1 on any dismissal, reversing the 0.4 set after showing.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = ((Activity) attachedContext).getWindow().getAttributes();
                lp.alpha = 1f;
                ((Activity) attachedContext).getWindow().setAttributes(lp);
            }
        });
        // A non-null background, here transparent, is what allows a touch outside the popup to
        // dismiss it.
        ColorDrawable dw = new ColorDrawable(attachedContext.getResources().getColor(android.R.color.transparent));
        popupWindow.setBackgroundDrawable(dw);
        int[] pos = PopupPositionUtils.calculatePosition(anchor, content);
        // Shifts the popup 20 pixels left of the computed x; for example, 150 becomes 130, with
        // offsets taken from the top-left corner.
        pos[0] -= 20;
        popupWindow.showAtLocation(anchor, Gravity.START | Gravity.TOP, pos[0], pos[1]);
        WindowManager.LayoutParams lp = ((Activity) attachedContext).getWindow().getAttributes();
        lp.alpha = 0.4f;
        ((Activity) attachedContext).getWindow().setAttributes(lp);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_tab;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initListener();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        attachedContext = context;
    }

    @Override
    public void initListener() {
        loadData(false);

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData(false);
            }

        });

        refresh.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadData(true);
            }
        });
    }

    /**
     * Nothing happens for a null or empty list. Without append, dataList becomes the server's list
     * and a new adapter and layout manager are installed; with append, rows are added to dataList
     * and the same list is passed to setNewData. The item click listener is attached in both
     * cases.
     */
    private void bindData(List<HomeTabListEntity.DataBean> dataBeans, boolean isAppend) {
        if (dataBeans != null && dataBeans.size() > 0) {
            if (isAppend) {
                dataList.addAll(dataBeans);

                if (dataList != null && dataList.size() > 0 && adapter != null) {
                    adapter.setNewData(dataList);
                }
            } else {
                page = 1;
                // Clearing first empties the previous list object, which the old adapter still
                // holds.
                dataList.clear();
                dataList = dataBeans;
                adapter = new NewsListAda(dataList, attachedContext);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(attachedContext);
                recyclerview.setLayoutManager(linearLayoutManager);
                recyclerview.setAdapter(adapter);
                adapter.setOnDeleteListener(new NewsListAda.OnDeleteListener() {
                    @Override
                    public void onDelete(int position, View v) {
                        // 当点击删除按钮时，显示弹窗
                        showPopup(v, position);
                    }
                });
            }
            if (adapter != null) {
                adapter.setOnItemClickListener(this);
            }
        }
    }

    //获取列表数据
    private void loadData(final boolean isAppend) {
        // Example: after pages 1 to 3 have loaded, load-more asks for page 4; a pull-down refresh
        // asks for page 1.
        if (isAppend) {
            page += 1;
        } else {
            page = 1;
        }
        Map map = new HashMap();
        map.put("token", App.getApplication().getEncryptConfig("token"));
        map.put("category_id", categoryId);
        map.put("String", "");
        map.put("per_page", 20);
        map.put("page", page);
        subscriptions.add(SocialApi.getHomeNewsList(map).subscribe(new BaseSubscriber<HomeTabListEntity>() {
            @Override
            public void onSuccess(HomeTabListEntity homeTabListEntity) {
                handleData(homeTabListEntity);
            }

            @Override
            public void onFailed(Throwable throwable) {
                ToastUtils.showToast(attachedContext, throwable.getMessage());
                refresh.finishRefresh(true);
                refresh.finishLoadMore(true);
                // Rolling back means a failed page 5 leaves page at 4, so the next load-more tries
                // page 5 again.
                if (isAppend) {
                    page -= 1;
                }
            }

            @Override
            public void onCheck(HomeTabListEntity homeTabListEntity) {
                handleEntity(homeTabListEntity);
            }

            // On TOKEN_REFRESHED the call is repeated and super.onCheck is not reached. The
            // decrement cancels the increment that the repeated loadData performs, so a load-more
            // for page 3 is retried as page 3.
            public void handleEntity(HomeTabListEntity t) {
                //返回码21时重新请求
                if (t != null) {
                    if (t.getCode() == HttpResult.TOKEN_REFRESHED) {
                        if (isAppend) {
                            page--;
                        }
                        loadData(isAppend);
                        return;
                    }
                }
                super.onCheck(t);
            }

            // Both indicators finish before the row check, so an empty response still ends the
            // refresh or load-more animation.
            public void handleData(HomeTabListEntity bean) {
                refresh.finishLoadMore(true);
                refresh.finishRefresh(true);
                if (bean.getData() != null && bean.getData().size() > 0) {
                    bindData(bean.getData(), isAppend);
                }
            }
        }));
    }

    /**
     * Clearing first means only one type survives. The other boxes are unchecked before the add
     * because setChecked(false) on a ticked box re-enters this method and clears the list. For
     * example, ticking box 3 while box 1 is ticked runs the nested call for box 1, which empties
     * the list and shows the no-choice label; afterwards 4 is added and the choice label is shown.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        selectedTypes.clear();

        switch (buttonView.getId()) {
            case R.id.cb_1:
                if (isChecked) {
                    checkBox2.setChecked(false);
                    checkBox3.setChecked(false);
                    selectedTypes.add(2);
                } else {
                    selectedTypes.remove(new Integer(2));
                }
                break;
            case R.id.cb_2:
                if (isChecked) {
                    checkBox1.setChecked(false);
                    checkBox3.setChecked(false);
                    selectedTypes.add(3);
                } else {
                    selectedTypes.remove(new Integer(3));
                }
                break;
            case R.id.cb_3:
                if (isChecked) {
                    checkBox2.setChecked(false);
                    checkBox1.setChecked(false);

                    selectedTypes.add(4);
                } else {
                    selectedTypes.remove(new Integer(4));
                }
                break;
            default:
                break;
        }

        // The first label appears while one box is ticked, the second when none is.
        submitButton.setText(selectedTypes.size() > 0 ? "确定" : "不感兴趣");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        subscriptions = new rx.subscriptions.CompositeSubscription();
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        subscriptions.unsubscribe();
        super.onDestroyView();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // View type 0 opens NewsDetailActivity and 1 opens NewsVideoDetailActivity; any other type
        // returns without starting anything.
        int viewType = adapter.getItemViewType(position);

        String id = dataList.get(position).getId() + "";

        Intent intent;

        switch (viewType) {
            case 0:
                intent = new Intent(attachedContext, NewsDetailActivity.class);
                break;
            case 1:
                intent = new Intent(attachedContext, NewsVideoDetailActivity.class);
                break;
            default:
                return;
        }

        intent.putExtra("id", id);

        startActivity(intent);
    }
}

/*
 * Runs a keyword search over the home news list and lets the user report an entry. Text typed into
 * the search view is pushed through a PublishSubject and debounced for 300 ms; when it is
 * non-empty it is stored in keyword and loadData(false) fetches page 1, and pull-to-refresh and
 * load-more also call loadData. Results flow through updateList into dataList and the NewsListAda
 * adapter, and both item clicks and reports index into them by position. A report starts from the
 * adapter's delete callback, which opens a popup whose check boxes fill selectedTypes, and its
 * submit button calls reportItem. Every list request reads searchSeq, so answers to superseded
 * searches are dropped.
 */
package net.garnetec.s_image.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import net.garnetec.s_image.R;
import net.garnetec.s_image.adapter.NewsListAda;
import net.garnetec.s_image.api.SocialApi;
import net.garnetec.s_image.base.BaseActivity;
import net.garnetec.s_image.net.HttpResult;
import net.garnetec.s_image.util.KeyboardUtils;
import net.garnetec.s_image.util.PopupPositionUtils;
import net.garnetec.s_image.util.ToastUtils;
import net.garnetec.s_image.core.App;
import net.garnetec.s_image.entity.HomeTabListEntity;
import net.garnetec.s_image.net.BaseSubscriber;
import net.garnetec.s_image.widget.SearchView;

/**
 * The activity is both the check-box listener for the report popup and the item-click listener for
 * the adapter, so those callbacks are methods of this class.
 */
public class SearchActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.searchview)
    SearchView searchview;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.rootiview)
    LinearLayout rootiview;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    private String keyword;//当前搜索关键字
    /**
     * Load-more raises this before the request and lowers it again on failure or before a token
     * retry, so after any settled request it equals the last page that loaded.
     */
    private int page = 1;//默认第一页
    /**
     * A fresh search replaces this with the very list object returned by the server, which is also
     * handed to the adapter, so positions from adapter callbacks index straight into it.
     */
    private List<HomeTabListEntity.DataBean> dataList = new ArrayList<>();//需要展示的数据列表
    private NewsListAda adapter;//列表适配器
    private PopupWindow popupWindow;
    /**
     * Only fresh (non-load-more) requests raise it. For example, typing "a" and then "ab" gives
     * sequences 1 and 2, and a late answer for 1 then fails the comparison.
     */
    private int searchSeq;//当前列表请求的序号，用于丢弃过期的返回结果
    private Disposable searchDisposable;//搜索框文字订阅
    /**
     * 下面几行变量是用来展示popupwindow的定义
     */
    private ArrayList<Integer> selectedTypes = new ArrayList<>();
    private CheckBox checkBox1;
    private CheckBox checkBox2;
    private CheckBox checkBox3;
    private Button submitButton;

    /**
     * 展示popupwindow，选择举报类型
     *
     * @param position 意向被举报的条目所在列表的位置
     * @return popupwindow的视图对象
     */
    private View createPopupView(final int position) {

        // The view is inflated anew for each popup, so the check-box and button fields always
        // point at the latest popup's views.
        final View menuView = LayoutInflater.from(context).inflate(R.layout.layout_pop_delete, null);
        // Clearing here stops the previous popup's choice from carrying over; from then on
        // onCheckedChanged keeps this list to at most one type.
        selectedTypes.clear();

        // chekbox
        checkBox1 = (CheckBox) menuView.findViewById(R.id.cb_1);
        checkBox2 = (CheckBox) menuView.findViewById(R.id.cb_2);
        checkBox3 = (CheckBox) menuView.findViewById(R.id.cb_3);
        submitButton = (Button) menuView.findViewById(R.id.btn_submit);

        // All three boxes report to this activity's onCheckedChanged, which keeps them mutually
        // exclusive.
        checkBox1.setOnCheckedChangeListener(this);
        checkBox2.setOnCheckedChangeListener(this);
        checkBox3.setOnCheckedChangeListener(this);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //没有选择时使用默认类型1
                if (selectedTypes.size() == 0) {

                    // selectedTypes is not cleared after submit; it is reset only when the next
                    // popup is built.
                    selectedTypes.add(1);
                }
                //上报请求
                reportItem(position);
            }
        });

        // 未被使用的点击监听
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(v.getContext(), "Click " + ((TextView) v).getText(), Toast.LENGTH_SHORT).show();
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        };
        return menuView;
    }

    /**
     * 使用rxjava订阅观察模式
     *
     * @return 返回一个订阅对象，外部进行订阅，或者观察
     */
    private io.reactivex.subjects.PublishSubject<String> createSearchSubject() {
        //数据源
        final io.reactivex.subjects.PublishSubject<String> subject = io.reactivex.subjects.PublishSubject.create();
        //将搜索框的文字变化发射出去
        searchview.setOnTextChangeListener(new SearchView.OnTextChangeListener() {
            @Override
            public void onTextChange(Editable s) {
                // Every change is emitted, including one that empties the box; filtering and
                // debouncing happen in the subscriber set up by initListener.
                subject.onNext(s.toString());
            }
        });
        // The subject never completes or errors here, so the stream ends only when onDestroy
        // disposes the subscription.
        return subject;
    }

    /**
     * 展示popupwindow
     *
     * @param parent   popupwindow显示位置所参照的视图
     * @param position 被举报条目在列表的位置
     */
    private void showPopup(View parent, int position) {

        // Building the view first resets selectedTypes and rebinds the check-box fields before the
        // window that shows them exists.
        View menuView = createPopupView(position);
        // 创建一个PopuWidow对象
        popupWindow = new PopupWindow(menuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        //关闭时恢复窗口透明度
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            // Restoring alpha to 1.0 undoes the dimming applied after showAtLocation, and this
            // runs on every dismissal, including the one in reportItem's success path.
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
                lp.alpha = 1.0f;
                ((Activity) context).getWindow().setAttributes(lp);
            }
        });

        // The popup gets a fully transparent background drawable, so only the inflated layout is
        // visible.
        ColorDrawable dw = new ColorDrawable(context.getResources().getColor(android.R.color.transparent));
        popupWindow.setBackgroundDrawable(dw);

        // The computed pair is used as top-left coordinates for showAtLocation, with x moved 20
        // pixels to the left first.
        int[] xy = PopupPositionUtils.calculatePosition(parent, menuView);
        xy[0] -= 20;
        popupWindow.showAtLocation(parent, Gravity.START | Gravity.TOP, xy[0], xy[1]);
        //显示时将窗口调暗
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        // Dims the whole activity window to 40% opacity while the popup is open.
        lp.alpha = 0.4f;
        ((Activity) context).getWindow().setAttributes(lp);
    }

    /**
     * 更新当前界面的列表，如果是家在更多，则只要最新的请求数据，不是加载请更新当前界面数据清除掉以前的数据集合，并更新数据
     *
     * @param list       当前界面的数据列表，支持直接设置到adapter
     * @param isLoadmore 是否是在加载更多
     */
    private void updateList(List<HomeTabListEntity.DataBean> list, boolean isLoadmore) {
        //上拉加载的时候只需要更新列表
        if (list != null) {
            // A load-more result is appended to dataList and the same list is passed back to the
            // adapter; page and the empty view are left as they are.
            if (isLoadmore) {
                dataList.addAll(list);
                if (dataList != null && dataList.size() > 0) {

                    if (adapter != null) {
                        adapter.setNewData(dataList);
                    }
                }
            } else {
                // A fresh search that returns rows builds a new adapter and layout manager, so any
                // earlier adapter and its scroll position are discarded.
                if (list.size() > 0) {
                    tvEmpty.setVisibility(View.INVISIBLE);
                    refresh.setVisibility(View.VISIBLE);
                    page = 1;
                    dataList.clear();//清空当前列表，重新下拉刷新，从第一页开始请求
                    // From here on, dataList and the adapter share one list object.
                    dataList = list;
                    //设置适配器
                    adapter = new NewsListAda(dataList, context);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                    recyclerview.setLayoutManager(linearLayoutManager);
                    recyclerview.setAdapter(adapter);

                    //设置点击事件
                    adapter.setOnDeleteListener(new NewsListAda.OnDeleteListener() {
                        @Override
                        public void onDelete(int position, View view) {
                            // The row's position and its anchor view from the delete callback open
                            // the report popup for that row.
                            showPopup(view, position);
                        }
                    });

                } else {
                    // An empty fresh result shows the empty text and hides the list, and dataList
                    // keeps its previous contents.
                    tvEmpty.setVisibility(View.VISIBLE);
                    refresh.setVisibility(View.INVISIBLE);
                }

            }
            // Registered after both branches so a newly created adapter also gets the click
            // listener; if no search has returned rows yet, adapter is still null and this is
            // skipped.
            if (adapter != null) {
                adapter.setOnItemClickListener(this);
            }
        }

    }

    /**
     * 请求网络数据，请求到的是新的一页数据
     *
     * @param isLoadmore 是否是在加载更多
     */
    private void loadData(final boolean isLoadmore) {
        // Example: with page at 2, load-more requests page 3. A fresh load restarts at 1 and moves
        // to a new sequence, so responses still pending become stale.
        if (isLoadmore) {
            page++;
        } else {
            page = 1;
            searchSeq++;
        }
        // Captured per request so each callback can compare it with the sequence current when the
        // response arrives.
        final int seq = searchSeq;

        Map<String, Object> map = new HashMap<>();
        // The token is read from the encrypted config on every call; each page asks for 20 items.
        map.put("token", App.getApplication().getEncryptConfig("token"));
        map.put("search", keyword);
        map.put("per_page", 20);
        map.put("page", page);
        map.put("include", "office.decoration,user");
        compositeSubscription.add(SocialApi.getHomeNewsList(map).subscribe(new BaseSubscriber<HomeTabListEntity>() {
            @Override
            public void onSuccess(HomeTabListEntity homeTabListEntity) {
                handleEntity(homeTabListEntity);
            }

            public void handleEntity(HomeTabListEntity homeTabListEntity) {
                // A stale response returns before touching the indicators or the list; the newer
                // request's own callback finishes them.
                if (seq != searchSeq) {
                    return;
                }
                // Both indicators are finished whichever one started the request.
                refresh.finishLoadMore(true);
                refresh.finishRefresh(true);
                // A null entity only stops the indicators and leaves the list as it is.
                if (homeTabListEntity != null) {
                    //加载完毕之后，更新列表
                    updateList(homeTabListEntity.getData(), isLoadmore);
                }
            }

            @Override
            public void onFailed(Throwable throwable) {
                // Unlike success, failure finishes the indicators and shows the message even for a
                // stale request.
                ToastUtils.showToast(context, throwable.getMessage());
                refresh.finishRefresh(true);
                refresh.finishLoadMore(true);
                // Only the current sequence rolls back. For example, page 3 plus load-more
                // requests 4, and if that fails page returns to 3. If a fresh search ran in
                // between, page is already 1 and is left alone.
                if (isLoadmore && seq == searchSeq) {
                    page--;//如果加载的时候失败了，就还是当前的页数
                }
            }

            @Override
            public void onCheck(HomeTabListEntity homeTabListEntity) {
                checkEntity(homeTabListEntity);
            }

            public void checkEntity(HomeTabListEntity homeTabListEntity) {
                // On a refreshed-token code the same request is sent again. For load-more, page is
                // lowered first because loadData raises it again (4 becomes 3, then 4 is
                // requested). A fresh retry raises searchSeq again, so any later answer to the
                // first attempt counts as stale.
                if (homeTabListEntity != null && homeTabListEntity.getCode() == HttpResult.TOKEN_REFRESHED) {
                    if (isLoadmore)

                        page--;//重新请求前先恢复页数，请求时会再加1
                    loadData(isLoadmore);
                } else {
                    // Other codes go to BaseSubscriber's own check.
                    super.onCheck(homeTabListEntity);
                }
            }
        }));
    }

    /**
     * 发送请求进行内容上报
     *
     * @param position 被举报条目在列表的位置
     */
    private void reportItem(final int position) {
        // The body holds only the report type; the entry id goes into the path, taken from
        // dataList at the given position.
        Map<String, Object> map = new HashMap<>();

        // Depends on selectedTypes holding an element, which the submit handler ensures by adding
        // 1 when nothing is checked.
        map.put("type", selectedTypes.get(0));
        compositeSubscription.add(SocialApi.reportContent(dataList.get(position).getId() + "", map).subscribe(new BaseSubscriber<String>() {
            @Override
            public void onSuccess(String s) {
                handleString(s);

            }

            public void handleString(String s) {
                // The popup is dismissed first, which also restores the window alpha through its
                // dismiss listener; then the row at the reported position is removed from the
                // adapter.
                popupWindow.dismiss();
                ToastUtils.showToast(context, "举报成功");
                adapter.remove(position);
            }

            @Override
            public void onFailed(Throwable throwable) {
                // On failure the popup stays open, so the user can submit again.
                ToastUtils.showToast(context, throwable.getMessage());
            }

            public void checkString(String s) {
                // A response string containing "token" is treated as a token refresh, and the same
                // report is sent again with the same position and type.
                if (s != null && s.contains("token")) {
                    reportItem(position);
                } else {
                    super.onCheck(s);
                }
            }

            @Override
            public void onCheck(String s) {
                checkString(s);
            }
        }));
    }

    @Override
    public void initListener() {
        super.initListener();
        //输入停顿300毫秒之后按关键字搜索
        createSearchSubject().debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            // The Disposable is kept so onDestroy can stop the debounced stream.
            @Override
            public void onSubscribe(Disposable d) {
                searchDisposable = d;
            }

            // Called only after 300 ms pass with no new text. observeOn moves delivery to the main
            // thread because debounce emits on a computation thread and loadData touches views.
            // Empty text is ignored, so clearing the box keeps the last results on screen.
            @Override
            public void onNext(String keyword) {
                //处理这个关键字，进行网络请求去获取列表，之后更新界面列表
                if (!TextUtils.isEmpty(keyword)) {

                    SearchActivity.this.keyword = keyword;

                    loadData(false);
                }
            }

            // Left empty; the subject built in createSearchSubject never signals an error or
            // completion.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initData() {
        super.initData();
        // Pull-to-refresh repeats the current keyword from page 1; before the first search,
        // keyword is still null.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadData(false);
            }
        });
        // Load-more asks for page+1 of the same keyword.
        refresh.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadData(true);
            }
        });
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Clearing first keeps at most one type. The other boxes are unchecked before the add
        // because unchecking a checked box calls this method again, and that call clears the list.
        // For example, with cb_2 checked, checking cb_1 runs the cb_2 callback (which clears the
        // list), and then 2 is added, leaving [2].
        selectedTypes.clear();
        switch (buttonView.getId()) {
            case R.id.cb_1:
                if (isChecked) {
                    checkBox2.setChecked(false);
                    checkBox3.setChecked(false);
                    selectedTypes.add(2);
                } else {
                    // Unchecking the only checked box leaves the list empty, so submit falls back
                    // to type 1.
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
        }
        submitButton.setText(selectedTypes.size() > 0 ? "确定" : "不感兴趣");//如果选择了类型，按钮显示确定，否则显示不感兴趣
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Disposing stops debounced keywords from calling loadData after the activity is gone.
        if (searchDisposable != null) {
            searchDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Tapping the root layout hides the keyboard opened for the search field; the click is wired
     * through the generated binding.
     */
    @OnClick(R.id.rootiview)
    public void onViewClicked() {
        //隐藏掉键盘
        KeyboardUtils.hideKeyboard(context, searchview.getEtSearch());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Routing goes by the adapter's view type: 0 opens the video detail screen, 1 to 3 open
        // the article detail screen, and any other type does nothing.
        int type = adapter.getItemViewType(position);
        // The adapter position indexes dataList directly because both share one list; the id is
        // passed on as a string extra.
        String id = dataList.get(position).getId() + "";
        Intent intent;
        switch (type) {
            case 0:
                intent = new Intent(context, NewsVideoDetailActivity.class);
                break;
            case 1:
                intent = new Intent(context, NewsDetailActivity.class);
                break;
            case 2:
                intent = new Intent(context, NewsDetailActivity.class);
                break;
            case 3:
                intent = new Intent(context, NewsDetailActivity.class);
                break;
            default:
                return;
        }
        intent.putExtra("id", id);
        startActivity(intent);
    }


}

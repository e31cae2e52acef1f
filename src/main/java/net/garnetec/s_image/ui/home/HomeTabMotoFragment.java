/*
 * Shows one category's items in a pull-to-refresh list. onActivityCreated calls initListener,
 * which loads page 1 and wires pull-down to reload page 1 and load-more to fetch the next page
 * through requestList. Responses pass through a BaseSubscriber that asks for the same page again
 * on the token-refreshed code, and non-empty pages reach updateList, which builds a new
 * NewsListAda on refresh and appends on load-more. A row's delete action opens a dimming popup
 * whose three mutually exclusive check boxes fill selectedIds before submit. All requests share
 * one CompositeSubscription that lives from onCreateView to onDestroyView.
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
import android.widget.LinearLayout;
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
 * The only constructor takes categoryId, so there is no public no-arg constructor, which the
 * ValidFragment lint check asks for when the system re-creates fragments.
 */
@SuppressLint("ValidFragment")
public class HomeTabMotoFragment extends BaseFragment  implements BaseQuickAdapter.OnItemClickListener, CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    private rx.subscriptions.CompositeSubscription subscriptions;
    private Context attachedContext;
    private View rootView;
    private int page;
    private int categoryId;

    public HomeTabMotoFragment(int categoryId) {
        // Sent as category_id on every list request this fragment makes.
        this.categoryId = categoryId;
    }

    /**
     * Starts empty; after a refresh it is the very list handed to NewsListAda, and load-more
     * appends to it, so adapter positions match indices here.
     */
    private List<HomeTabListEntity.DataBean> newsList = new ArrayList<>();
    private CheckBox checkBox1, checkBox2, checkBox3;
    private PopupWindow popupWindow;
    private Button submitButton;
    /**
     * Reason ids for the open popup: at most one of 2, 3 or 4 from the check boxes, or 1 added at
     * submit when none is checked.
     */
    private ArrayList<Integer> selectedIds = new ArrayList<>();
    private NewsListAda adapter;


    /**
     * Inflates a new popup layout on each call and resets the selection so no reason carries over
     * from an earlier popup; position is captured by the submit listener and passed to
     * submitSelection.
     */
    private View createPopupView(final int position) {
        View popupView = LayoutInflater.from(attachedContext).inflate(R.layout.layout_pop_delete, null);
        selectedIds.clear();
        checkBox1 = popupView.findViewById(R.id.cb_1);
        checkBox2 = popupView.findViewById(R.id.cb_2);
        checkBox3 = popupView.findViewById(R.id.cb_3);
        submitButton = popupView.findViewById(R.id.btn_submit);

        // Add listeners for checkboxes and submit button
        checkBox1.setOnCheckedChangeListener(this);
        // All three boxes share this fragment's onCheckedChanged, which reads the box ids to tell
        // them apart.
        checkBox2.setOnCheckedChangeListener(this);
        checkBox3.setOnCheckedChangeListener(this);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedIds.size() == 0) {
                    selectedIds.add(1); // nothing checked: plain "not interested"
                }
                submitSelection(position);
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
        return popupView;
    }
    private void submitSelection(int position) {

    }

    /**
     * The popup is rebuilt on each call and the popupWindow field is overwritten, so only the
     * latest popup is reachable from other code.
     */
    private void showPopup(View anchorView, int position) {
        View popupView = createPopupView(position);

        // Create and show the PopupWindow
        int width = LinearLayout.LayoutParams.MATCH_PARENT;
        int height = LinearLayout.LayoutParams.WRAP_CONTENT;
        // The fourth argument makes the popup focusable, so while it is shown it takes key and
        // touch input ahead of the list.
        popupWindow = new PopupWindow(popupView, width, height, true);

        // Restore the window's brightness when the popup closes
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.4 dim set in showPopup on every dismissal path. attachedContext must be
                // an Activity, or this cast throws.
                WindowManager.LayoutParams lp = ((Activity) attachedContext).getWindow().getAttributes();
                lp.alpha = 1.0f;
                ((Activity) attachedContext).getWindow().setAttributes(lp);
            }
        });
        // Transparent background for the popup
        ColorDrawable cd = new ColorDrawable(attachedContext.getResources().getColor(android.R.color.transparent));
        // A transparent ColorDrawable gives the window a background without covering the inflated
        // layout's own look.
        popupWindow.setBackgroundDrawable(cd);

        // Position of the popup relative to the anchor
        int[] location = PopupPositionUtils.calculatePosition(anchorView, popupView);

        // calculatePosition returns x at index 0 and y at index 1, and x is then moved 20 pixels
        // toward the start edge.
        int x = location[0];
        x = x - 20;
        int y = location[1];
        // With TOP|START gravity, x and y are offsets from the window's top-left corner; for
        // example, location (300, 800) places the popup at (280, 800).
        popupWindow.showAtLocation(anchorView, Gravity.TOP | Gravity.START, x, y);
        // The whole activity window is dimmed to 0.4 only after the popup is shown; the dismiss
        // listener set above brings it back to 1.0.
        WindowManager.LayoutParams lp = ((Activity) attachedContext).getWindow().getAttributes();
        lp.alpha = 0.4f;
        ((Activity) attachedContext).getWindow().setAttributes(lp);
    }

    /**
     * Null or empty data changes nothing, so the existing list and adapter stay as they are.
     */
    private void updateList(List<HomeTabListEntity.DataBean> data, boolean loadMore) {
            if (data != null && data.size() > 0) {
                if (loadMore) {
                    // Load-more appends to the same list the adapter was built with and pushes it
                    // back through setNewData; before any refresh has built an adapter, the
                    // appended items are stored but not displayed.
                    newsList.addAll(data);
                    if (newsList != null && newsList.size() > 0 && adapter != null){
                        adapter.setNewData(newsList);
                    }
                } else {
                    // On refresh, clear() empties the old list object, which the previous adapter
                    // was showing, before the field is pointed at the response list; a new adapter
                    // and layout manager then replace the old ones.
                    page = 1;
                    newsList.clear();
                    newsList = data;
                    adapter = new NewsListAda(newsList, attachedContext);
                    LinearLayoutManager lm = new LinearLayoutManager(attachedContext);
                    recyclerview.setLayoutManager(lm);
                    recyclerview.setAdapter(adapter);
                    adapter.setOnDeleteListener(new NewsListAda.OnDeleteListener() {

                        @Override
                        public void onDelete(int position, View view) {
                            // The row view that raised the delete action becomes the popup's
                            // anchor, and its position is passed on to the submit step.
                            showPopup(view, position);
                        }
                    });
                }
                // Set after both branches so that the adapter from a refresh, and the one kept on
                // load-more, both send item clicks here.
                if (adapter != null) {
                    adapter.setOnItemClickListener(this);
                }

            }

    }

    /**
     * loadMore true requests the page after the current one and false restarts at 1; each request
     * carries the encrypted token, the category, a "String" key with an empty value, per_page 20
     * and the page.
     */
    private void requestList(final boolean loadMore) {
        if (loadMore) {
            page++;
        } else {
            page = 1;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getApplication().getEncryptConfig("token"));
        map.put("category_id", categoryId);
        map.put("String", "");
        map.put("per_page", 20);
        map.put("page", page);
        subscriptions.add(SocialApi.getHomeNewsList(map).subscribe(new BaseSubscriber() {
            public void handleResult(HomeTabListEntity data) {
                if (data != null) {
                    // code 21: request the same page again
                    if (data.getCode() == HttpResult.TOKEN_REFRESHED) {
                        // Undoing the increment makes the retry's page++ request the same page: 2
                        // becomes 3 on send, goes back to 2 on the token-refreshed code, and is 3
                        // again on the retry.
                        if (loadMore) {
                            page--;
                        }
                        requestList(loadMore);
                        return;
                    }
                }
                // Every other result, null included, goes to BaseSubscriber's own onCheck, which
                // chooses between the success and failure paths.
                super.onCheck(data);
            }

            public void handleSuccess(HomeTabListEntity homeTabListEntity) {
                // Both indicators are closed whichever gesture started the request; only a
                // non-empty page goes on to updateList.
                refresh.finishLoadMore(true);
                refresh.finishRefresh(true);
                if (homeTabListEntity.getData() != null && homeTabListEntity.getData().size() > 0) {
                    updateList(homeTabListEntity.getData(),loadMore );

                }
            }

            @Override
            public void onCheck(Object o) {
                // Untyped results are cast to HomeTabListEntity here and in onSuccess, so a
                // response of any other type throws ClassCastException.
                handleResult((HomeTabListEntity) o);
            }

            @Override
            public void onFailed(Throwable e) {
                ToastUtils.showToast(attachedContext, e.getMessage());
                refresh.finishRefresh(true);
                refresh.finishLoadMore(true);
                // Rolling page back means the next load-more asks for the failed page again
                // instead of skipping it.
                if (loadMore) {
                    page--;
                }
            }

            @Override
            public void onSuccess(Object o) {
                handleSuccess((HomeTabListEntity) o);
            }
        }));
    }

    @Override
    public void initListener() {
        // Called from onActivityCreated, after onCreateView has bound refresh and created
        // subscriptions, both of which this method and requestList use at once.
        requestList(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestList(false);

            }
        });
        refresh.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestList(true);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_tab;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);

        // The composite must exist before onActivityCreated calls initListener, since requestList
        // adds its subscription immediately.
        subscriptions = new rx.subscriptions.CompositeSubscription();
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The null check lets this run even if onCreateView never assigned the composite;
        // unsubscribing drops pending responses so none of them touch refresh after the views are
        // gone.
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
        super.onDestroyView();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initListener();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept as attachedContext and cast to Activity in showPopup and its dismiss listener.
        this.attachedContext = context;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent i;
        int type = adapter.getItemViewType(position);
        // position indexes newsList, which holds the adapter's items in the same order; view type
        // 0 opens NewsDetailActivity, 1 opens NewsVideoDetailActivity, and other types open
        // nothing.
        String id = newsList.get(position).getId() + "";
        switch (type) {
            case 0:
                i = new Intent(attachedContext, NewsDetailActivity.class);
                break;
            case 1:
                i = new Intent(attachedContext, NewsVideoDetailActivity.class);
                break;
            default:
                return;
        }
        // The id goes to the detail screen as a String extra under "id".
        i.putExtra("id", id);
        startActivity(i);

    }


    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Clearing first leaves at most one id: checking cb_3 while cb_1 is checked unchecks cb_1,
        // which re-enters with false, clears and finds nothing to remove, and then 4 is added,
        // leaving [4].
        selectedIds.clear();
        switch (compoundButton.getId()) {
            case R.id.cb_1:
                if (b) {
                    checkBox2.setChecked(false);
                    checkBox3.setChecked(false);
                    selectedIds.add(2);
                } else {
                    selectedIds.remove(new Integer(2));
                }
                break;
            case R.id.cb_2:
                if (b) {
                    checkBox1.setChecked(false);
                    checkBox3.setChecked(false);
                    selectedIds.add(3);
                } else {
                    selectedIds.remove(new Integer(3));

                }
                break;
            case R.id.cb_3:
                if (b) {
                    checkBox2.setChecked(false);
                    checkBox1.setChecked(false);
                    selectedIds.add(4);
                } else {
                    selectedIds.remove(new Integer(4));
                }
                break;
        }
        // The button text follows the selection, and submit treats an empty list as id 1.
        submitButton.setText(selectedIds.size() > 0 ? "确定" : "不感兴趣");
    }
}

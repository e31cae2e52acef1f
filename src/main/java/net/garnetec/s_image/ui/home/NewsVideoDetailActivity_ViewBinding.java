/*
 * Connects NewsVideoDetailActivity's annotated fields to views in the given source view. The
 * constructor finds each view by id, casts it to the field's type and assigns it to the target.
 * For the avatar, follow button, like icon and share icon, it also keeps the view and attaches a
 * debouncing listener that forwards to onViewClicked. unbind nulls every field, removes those four
 * listeners, and may run only once.
 */
package net.garnetec.s_image.ui.home;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.garnetec.s_image.R;
import net.garnetec.s_image.widget.LoadingLayout;

public class NewsVideoDetailActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind. A null value marks the bindings as already released.
     */
    private NewsVideoDetailActivity target;

    /**
     * Kept only so that unbind can detach the click listeners.
     */
    private View avatarView;
    private View likeView;
    private View zanView;
    private View shareView;

    public NewsVideoDetailActivity_ViewBinding(final NewsVideoDetailActivity target, View source) {
        this.target = target;

        View view;
        // The quoted description names the field in the error Butter Knife raises when the id is
        // absent or the view has another type.
        target.imgTitleBack = Utils.findRequiredViewAsType(source, R.id.img_title_back, "field 'imgTitleBack'", ImageView.class);
        target.tvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'tvTitleToolbar'", TextView.class);
        target.tvToolTight = Utils.findRequiredViewAsType(source, R.id.tv_tool_tight, "field 'tvToolTight'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.mainToolbar = Utils.findRequiredViewAsType(source, R.id.main_toolbar, "field 'mainToolbar'", Toolbar.class);
        // Clickable views are first fetched as plain View and then cast, so one reference serves
        // the field, the stored view and the listener.
        view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onViewClicked'");
        target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        avatarView = view;
        // The debouncing listener ignores a click that arrives right after another handled one,
        // then forwards the view to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_like, "field 'btnLike' and method 'onViewClicked'");
        target.btnLike = Utils.castView(view, R.id.btn_like, "field 'btnLike'", Button.class);
        likeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_zan, "field 'ivZan' and method 'onViewClicked'");
        target.ivZan = Utils.castView(view, R.id.iv_zan, "field 'ivZan'", ImageView.class);
        zanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvZan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tvZan'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
        target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.loadinglayout = Utils.findRequiredViewAsType(source, R.id.loadinglayout, "field 'loadinglayout'", LoadingLayout.class);
    }

    @Override
    public void unbind() {
        NewsVideoDetailActivity target = this.target;
        // A second call throws IllegalStateException instead of clearing fields that are already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgTitleBack = null;
        target.tvTitleToolbar = null;
        target.tvToolTight = null;
        target.ivRight = null;
        target.mainToolbar = null;
        target.ivAvatar = null;
        target.tvNickname = null;
        target.tvTime = null;
        target.btnLike = null;
        target.tvContent = null;
        target.ivZan = null;
        target.tvZan = null;
        target.ivShare = null;
        target.loadinglayout = null;

        // Removing the listeners stops these views from still calling back into the released
        // activity.
        avatarView.setOnClickListener(null);
        avatarView = null;
        likeView.setOnClickListener(null);
        likeView = null;
        zanView.setOnClickListener(null);
        zanView = null;
        shareView.setOnClickListener(null);
        shareView = null;
    }
}

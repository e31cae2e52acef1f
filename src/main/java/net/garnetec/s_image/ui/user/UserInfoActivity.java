/*
 * Shows the profile tied to the stored token: avatar, name, signature, sex, age worked out from
 * the birthday, and club names. loadUserInfo fetches the profile on every onResume and again when
 * an event with flag 3 arrives, and shows loadinglayout while the request runs. The toolbar's text
 * button opens EditUserInfoActivity, and returning from it triggers onResume and so a fresh load.
 */
package net.garnetec.s_image.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import net.garnetec.s_image.R;
import net.garnetec.s_image.api.ApiRequests;
import net.garnetec.s_image.base.BaseActivity;
import net.garnetec.s_image.core.App;
import net.garnetec.s_image.entity.MessageEvent;
import net.garnetec.s_image.entity.UserBean;
import net.garnetec.s_image.net.BaseSubscriber;
import net.garnetec.s_image.util.TimeUtils;
import net.garnetec.s_image.util.ToastUtils;
import net.garnetec.s_image.widget.LoadingLayout;

public class UserInfoActivity extends BaseActivity {


    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    @BindView(R.id.iv_avatar)
    ImageView iv_avatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_signature)
    TextView tvSignature;
    @BindView(R.id.tv_club)
    TextView tvClub;
    @BindView(R.id.ll_club)
    LinearLayout llClub;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields here, so they are set before onResume first uses them.
        ButterKnife.bind(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        loadUserInfo();
    }

    private void loadUserInfo() {
        // The loading view is hidden again on both success and failure.
        loadinglayout.show();
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getApplication().getEncryptConfig("token"));
        compositeSubscription.add(
                ApiRequests.getProfile(params).subscribe(new BaseSubscriber() {
                    @Override
                    public void onSuccess(Object o) {
                        UserBean entity = (UserBean) o;
                        handleUserInfo(entity);
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        ToastUtils.showToast(context, throwable.getMessage());
                        loadinglayout.hide();
                    }

                    public void handleUserInfo(UserBean entity) {
                        // Hidden before the null check, so a null profile still clears the loading
                        // view.
                        loadinglayout.hide();
                        if (entity != null) {
                            showUserInfo(entity);
                        }
                    }
                })
        );
    }


    private void showUserInfo(UserBean entity) {
        // The default user icon is shown while loading and if the load fails, and the avatar is
        // cropped to a circle.
        Glide.with(context).load(entity.getAvatar())
                .apply(new RequestOptions().error(R.mipmap.ic_user_defult)
                        .placeholder(R.mipmap.ic_user_defult).circleCrop())
                .into(iv_avatar);
        tvName.setText(entity.getName());
        tvSignature.setText(entity.getSignature());
        // The sex string is parsed as an integer: 1 and 2 choose one of the two labels, and 0 or
        // any other value leaves the text as it was.
        if (Integer.parseInt(entity.getSex()) != 0) {
            if (Integer.parseInt(entity.getSex()) == 1) {
                tvSex.setText("男");
            } else if (Integer.parseInt(entity.getSex()) == 2) {
                tvSex.setText("女");
            }
        }
        try {
            // The birthday must match yyyy-MM-dd, for example 2000-05-01; text that fails to parse
            // only prints a stack trace and leaves the age text unchanged.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            if (entity.getBirthday() != null) {
                Date birth = sdf.parse(entity.getBirthday());
                int age = TimeUtils.getAge(birth);
                tvAge.setText("" + age);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Club names are joined with a space after each one, so clubs A and B give "A B ".
        if (entity.getClub() != null && entity.getClub().size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < entity.getClub().size(); i++) {
                sb.append(entity.getClub().get(i).getNameX());
                sb.append(" ");
            }
            if (!TextUtils.isEmpty(sb.toString())) {
                tvClub.setText(sb.toString());
            }
        }
    }

    @Override
    public void initView() {
        super.initView();
        // The returned view is the toolbar's text action, and clicking it opens the profile
        // editor.
        setupToolbarWithText("个人资料",
                getResources().getColor(R.color.colorGray_151),
                getResources().getColor(R.color.colorWhite), getResources().getDrawable(R.mipmap.ic_left_wh),
                "编辑", getResources().getColor(R.color.colorWhite)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context, EditUserInfoActivity.class));
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    public void initData() {
        super.initData();

    }

    @Override
    public void update(MessageEvent event) {
        super.update(event);
        // Only events with flag 3 reload the profile; every event is first passed to the base
        // class.
        if (event.getFlag() == 3) {
            loadUserInfo();
        }
    }
}

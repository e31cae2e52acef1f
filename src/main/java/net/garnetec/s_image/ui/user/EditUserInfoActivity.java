/*
 * Shows and edits the user's profile. onCreate fetches it with the stored token and fills the
 * avatar, name, sex, birthday, signature and club views, and the toolbar action sends the form
 * back. When an album pick has set avatarPath, the image is uploaded first, and the returned url
 * and absolutePath feed the profile update; otherwise the update goes out with empty avatar
 * fields. Each request's subscriber repeats its own call when its check step sees a token refresh
 * (a TOKEN_REFRESHED code, or a response string containing "token"), and hides the loading layer
 * on failure. A successful update posts MessageEvent code 3 and closes the screen.
 */
package net.garnetec.s_image.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.garnetec.s_image.R;
import net.garnetec.s_image.api.ApiRequests;
import net.garnetec.s_image.base.BaseActivity;
import net.garnetec.s_image.net.HttpResult;
import net.garnetec.s_image.util.ToastUtils;
import net.garnetec.s_image.core.App;
import net.garnetec.s_image.entity.MessageEvent;
import net.garnetec.s_image.entity.UserBean;
import net.garnetec.s_image.net.BaseSubscriber;
import net.garnetec.s_image.widget.LoadingLayout;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改用户资料
 */
public class EditUserInfoActivity extends BaseActivity {
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.main_toolbar)
    Toolbar mainToolbar;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.rl_avatar)
    RelativeLayout rlAvatar;
    @BindView(R.id.rb_sex)
    RadioGroup rbSex;
    @BindView(R.id.tv_name)
    EditText tvName;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_signature)
    EditText tvSignature;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    @BindView(R.id.tv_title_toolbar)
    TextView tvTitleToolbar;
    @BindView(R.id.img_title_back)
    ImageView imgTitleBack;
    @BindView(R.id.tv_tool_tight)
    TextView tvToolTight;
    @BindView(R.id.ll_club)
    LinearLayout llClub;
    @BindView(R.id.tv_club)
    TextView tvClub;
    // 选择完成后的图片路径
    private String avatarPath;
    /**
     * initDatePicker rebuilds this on every showDatePicker call. The custom layout's buttons reach
     * the picker through this field, so it is assigned before they can be clicked.
     */
    private TimePickerView datePicker;

    /**
     * Turns the picked date into the text that the birthday field and the update request carry.
     * For example, 5 March 1990 becomes "1990-03-05". The millisecond value is only logged.
     */
    private String formatDate(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     *  获取用户资料
     */
    private void loadUserInfo() {
        // Shown here and hidden in onUserLoaded or onFailed. A token-refresh retry calls show
        // again on the same layer.
        loadinglayout.show();

        Map<String, Object> params = new HashMap<>();
        // The token is read again on every call, so a retry picks up whatever value is stored by
        // then.
        params.put("token", App.getApplication().getEncryptConfig("token"));

        compositeSubscription.add(ApiRequests.getProfile(params)
                .subscribe(new BaseSubscriber<UserBean>() {
                    // A TOKEN_REFRESHED code repeats the whole request instead of passing the
                    // result on. Any other result, including null, goes to BaseSubscriber's own
                    // check.
                    protected void checkUserResult(UserBean o) {
                        if (o != null && o.getCode() == HttpResult.TOKEN_REFRESHED)
                            loadUserInfo();
                        else super.onCheck(o);
                    }

                    // A null body only hides the loading layer and leaves the form as it was.
                    public void onUserLoaded(UserBean data) {
                        loadinglayout.hide();
                        if (data != null)
                            showUserInfo(data);
                    }

                    @Override
                    public void onCheck(UserBean userBean) {
                        checkUserResult(userBean);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        ToastUtils.showToast(context, e.getMessage());
                        loadinglayout.hide();
                    }

                    @Override
                    public void onSuccess(UserBean userBean) {
                        onUserLoaded(userBean);
                    }
                }));
    }

    /**
     * Sends the file as a multipart part named "image", declared as image/png, with the "avatar"
     * type and the stored token. path is final so that checkAvatarResult can resend the same file
     * after a token refresh.
     */
    private void uploadAvatar(final String path) {
        File file = new File(path);
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
        // MultipartBody.Part is used to send also the actual file name
        MultipartBody.Part part = MultipartBody.Part.createFormData("image", file.getName(), requestBody);

        compositeSubscription.add(ApiRequests.uploadImage(part, "avatar", App.getApplication().getEncryptConfig("token"))
                .subscribe(new BaseSubscriber<String>() {
                    protected void checkAvatarResult(String o) {
                        // Any non-empty response that mentions "token" counts as a refresh signal,
                        // and the same file is uploaded again.
                        if (!TextUtils.isEmpty(o) && o.contains("token"))
                            uploadAvatar(path);
                        else super.onCheck(o);
                    }

                    public void onAvatarUploaded(String data) {
                        // The response's "url" becomes the avatar and "absolutePath" is passed
                        // through, or "" when it is missing or empty. For example, {"url":"a.png"}
                        // gives updateUserInfo("a.png", ""). If parsing yields null, only the
                        // loading layer is hidden; no update follows and the screen stays open.
                        JSONObject jsonObject = JSON.parseObject(data);
                        if (jsonObject != null) {
                            String avatar = jsonObject.getString("url");
                            String absolutePath = "";
                            if (!TextUtils.isEmpty(jsonObject.getString("absolutePath")))
                                absolutePath = jsonObject.getString("absolutePath");
                            updateUserInfo(avatar, absolutePath);
                        } else {
                            loadinglayout.hide();
                        }
                    }

                    @Override
                    public void onCheck(String o) {
                        checkAvatarResult(o);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        ToastUtils.showToast(context, e.getMessage());
                        loadinglayout.hide();
                    }

                    @Override
                    public void onSuccess(String o) {
                        onAvatarUploaded(o);
                    }
                }));
    }

    /**
     * The toolbar action calls this with empty strings when no new avatar was picked. The loading
     * layer is already showing when it runs, and only these callbacks hide it.
     */
    private void updateUserInfo(final String avatar, final String absolutePath) {
        Map<String, Object> params = new HashMap<>();
        params.put("avatar", avatar);

        // Sex is sent as a string. It is "0" when nothing is checked, "1" when the group's first
        // child is checked, and "2" for any other child. For example, checking the second button
        // gives indexOfChild 1, so "2". showUserInfo applies the reverse mapping.
        int sex = 0;
        if (rbSex.getCheckedRadioButtonId() == -1) {
            sex = 0;
        } else {
            View picker = rbSex.findViewById(rbSex.getCheckedRadioButtonId());
            sex = rbSex.indexOfChild(picker) == 0 ? 1 : 2;
        }
        params.put("sex", sex+"");
        // Name, birthday and signature are trimmed. The birthday is whatever text the field holds:
        // formatDate's output after a pick, or the server value that showUserInfo wrote.
        params.put("name", tvName.getText().toString().trim());
        params.put("birthday", tvBirthday.getText().toString().trim());
        params.put("signature", tvSignature.getText().toString().trim());
        params.put("absolutePath", absolutePath);
        params.put("token", App.getApplication().getEncryptConfig("token"));

        compositeSubscription.add(ApiRequests.editProfile2(params)
                .subscribe(new BaseSubscriber<String>() {
                    protected void checkUpdateResult(String o) {
                        // As in uploadAvatar, a response that contains "token" resends the update.
                        // The form is read again on that call, so edits made in the meantime go
                        // out too.
                        if (!TextUtils.isEmpty(o) && o.contains("token"))
                            updateUserInfo(avatar, absolutePath);
                        else super.onCheck(o);
                    }

                    public void onUpdateSuccess(String s) {
                        loadinglayout.hide();
                        ToastUtils.showToast(context, "修改成功");
                        // Subscribers to MessageEvent get code 3 before this screen finishes.
                        EventBus.getDefault()
                                .post(new MessageEvent(3, null));
                        finish();
                    }

                    @Override
                    public void onCheck(String o) {
                        checkUpdateResult(o);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        ToastUtils.showToast(context, e.getMessage());
                        loadinglayout.hide();
                    }

                    @Override
                    public void onSuccess(String o) {
                        onUpdateSuccess(o);
                    }
                }));
    }

    /**
     * 获取用户资料后，显示用户资料
     */
    private void showUserInfo(UserBean data) {
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.ic_user_defult)
                .placeholder(R.mipmap.ic_user_defult)
                .circleCrop();
        // The avatar loads cropped to a circle, showing the default user image while loading and
        // on error.
        Glide.with(context)
                .load(data.getAvatar())
                .apply(options)
                .into(ivAvatar);
        tvName.setText(data.getName());
        tvSignature.setText(data.getSignature());
        // parseInt throws on a null or non-numeric sex. "0" clears the group, "1" checks the first
        // button, and "2" or a negative value check the second. Values above 2 leave the group as it was.
        int sex = Integer.parseInt(data.getSex());
        if (sex == 0) {
            rbSex.clearCheck();
        } else if (sex <= 2) {
            ((RadioButton)rbSex.getChildAt(sex==1 ? 0:1)).setChecked(true);
        }
        tvBirthday.setText(data.getBirthday());
        // Club names from getNameX are joined, each followed by a space, so two clubs A and B give
        // "A B ". With no clubs, tvClub keeps its current text.
        if (data.getClub() != null && data.getClub().size() > 0) {
            StringBuilder clubName = new StringBuilder();
            for (int i = 0; i < data.getClub().size(); i++) {
                clubName.append(data.getClub().get(i).getNameX());
                clubName.append(" ");
            }
            if (!TextUtils.isEmpty(clubName.toString()))
                tvClub.setText(clubName.toString());
        }
    }

    /**
     * 显示日期选择器
     */
    private void showDatePicker() {
        LayoutInflater inflater = LayoutInflater.from(context);
        final View datePickerView = inflater.inflate(R.layout.layout_datesec,null);
        // A fresh picker is built on each opening, so its wheels always start at the current date
        // rather than at the last pick.
        initDatePicker();
        datePicker.show();
    }

    /**
     * 初始化日期选择器
     */
    private void initDatePicker() {
        // selectedDate is now. Calendar months count from zero, so the range runs from 23 February
        // 1800 to 28 March 2027, with the current time of day on both ends. setType below enables
        // only the year, month and day wheels.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(1800,1,23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2027,2,28);

        //时间选择器 ，自定义布局
        datePicker = new TimePickerBuilder(EditUserInfoActivity.this, new OnTimeSelectListener() {
            // Fires when the custom finish button calls returnData, and writes the chosen day into
            // the birthday field.
            @Override
            public void onTimeSelect(Date date, View v) {
                //选中事件回调
                tvBirthday.setText(formatDate(date));
            }
        }).setSubmitText("完成")
                .setSubmitColor(getResources().getColor(R.color.colorYellow_ffc))
                .setDividerColor(getResources().getColor(R.color.colorYellow_ffc))
                .setTextColorCenter(getResources().getColor(R.color.colorBlack_333))
                .setLineSpacingMultiplier(2.5f)
                .setDate(selectedDate)
                .setRangDate(startDate,endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // The custom layout supplies its own buttons. tv_finish calls returnData,
                        // which hands the wheel date to onTimeSelect, and then dismisses.
                        // iv_cancel dismisses without touching the birthday.
                        TextView okTv = v.findViewById(R.id.tv_finish);
                        ImageView cancelTv = v.findViewById(R.id.iv_cancel);

                        okTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                datePicker.returnData();
                                datePicker.dismiss();
                            }
                        });
                        cancelTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                datePicker.dismiss();
                            }
                        });
                    }
                })
                .setContentTextSize(18)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒").setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(true)
                .build();
    }

    /**
     * Request code CHOOSE_REQUEST must match the case in onActivityResult. compress(true) is what gives the
     * chosen item the compressed path read there.
     */
    private void openAlbum() {
        // Opens a single-image pick with a camera entry, a free-style crop under a circular dim
        // layer, and compression at crop quality 50.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_white_style)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .isCamera(true)
                .imageSpanCount(4)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(true)
                .isGif(false)
                .compress(true)
                .previewEggs(true)
                .cropCompressQuality(50)
                .minimumCompressSize(100)
                .synOrAsy(false)
                .enableCrop(true)
                .isGif(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void initView() {
        super.initView();
        // The view returned here gets the submit handler. It shows the loading layer, then either
        // uploads the picked avatar, which chains into updateUserInfo, or updates the profile
        // directly with empty avatar fields.
        setupToolbarWithText("编辑个人资料",
                getResources().getColor(R.color.colorGray_151),
                getResources().getColor(R.color.colorWhite),
                getResources().getDrawable(R.mipmap.ic_left_wh),
                "完成",
                getResources().getColor(R.color.colorWhite))
        .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadinglayout.show();
                if (!TextUtils.isEmpty(avatarPath))
                    uploadAvatar(avatarPath);
                else
                    updateUserInfo("", "");
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_user_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound after super.onCreate. loadUserInfo below uses loadinglayout and the form
        // fields, so binding has to come first.
        ButterKnife.bind(this);
        // Loaded once, so a return from the album or JoinClubActivity keeps the form's edits and
        // the picked avatar.
        loadUserInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves avatarPath and the shown avatar unchanged.
        if (resultCode == RESULT_OK) {
            // 图片选择结果回调
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // SINGLE mode returns one item. Its compressed path is kept for upload on
                    // submit, and it is previewed at once with the same circular options as
                    // showUserInfo.
                    avatarPath = selectList.get(0).getCompressPath();
                    // 重新加载图片
                    RequestOptions options = new RequestOptions()
                            .error(R.mipmap.ic_user_defult)
                            .placeholder(R.mipmap.ic_user_defult)
                            .circleCrop();
                    Glide.with(context)
                            .load(avatarPath)
                            .apply(options)
                            .into(ivAvatar);
                    break;
            }
        }
    }

    /**
     * Reached through the binding's debouncing listeners. Each of the three ids opens the album,
     * the date picker or JoinClubActivity.
     */
    @OnClick({R.id.rl_avatar, R.id.tv_birthday, R.id.ll_club})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_avatar:
                openAlbum();
                break;
            case R.id.tv_birthday:
                showDatePicker();
                break;
            case R.id.ll_club:
                startActivity(new Intent(EditUserInfoActivity.this, JoinClubActivity.class));
                break;
        }
    }
}

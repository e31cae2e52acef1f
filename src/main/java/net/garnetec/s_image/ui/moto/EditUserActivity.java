/*
 * Lets the user edit their nickname and avatar and pick a club, then saves the profile. initData
 * fills the form from the "object" intent extra and loads the owned club's logo. A picked image
 * sets imagePath in onActivityResult; submit then uploads that image first and passes the returned
 * URL to updateUserInfo, or calls updateUserInfo with an empty avatar when none was picked. A club
 * picked through SelectOfficeActivity is shown and saved at once, apart from submit. Each request
 * is added to compositeSubscription, and several onCheck overrides resend the same request when
 * the reply signals a token refresh.
 */
package net.garnetec.s_image.ui.moto;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.garnetec.s_image.R;
import net.garnetec.s_image.api.ApiRequests;
import net.garnetec.s_image.base.BaseActivity;
import net.garnetec.s_image.net.HttpResult;
import net.garnetec.s_image.util.KeyboardUtils;
import net.garnetec.s_image.util.StatusBarUtil;
import net.garnetec.s_image.util.ToastUtils;
import net.garnetec.s_image.core.App;
import net.garnetec.s_image.entity.ClubEntity;
import net.garnetec.s_image.entity.UserBean;
import net.garnetec.s_image.net.BaseSubscriber;
import net.garnetec.s_image.widget.LoadingLayout;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class EditUserActivity extends BaseActivity {
    /**
     * Set only by the picker result; while it is empty, submitProfile skips the upload and sends
     * an empty avatar value.
     */
    private String  imagePath;
    private UserBean currentUser = null;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.iv_avater)
    ImageView ivAvater;
    @BindView(R.id.et_nickname)
    EditText etNickname;
    @BindView(R.id.ll_gotocamare)
    LinearLayout llGotocamare;
    @BindView(R.id.ll_gotophoto)
    LinearLayout llGotophoto;
    @BindView(R.id.rootview)
    LinearLayout rootview;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    @BindView(R.id.iv_clublogo)
    ImageView     ivClublogo;
    @BindView(R.id.tv_clubname)
    TextView      tvClubname;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_user;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler through
        // EditUserActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        StatusBarUtil.setStatusBarMode(this, true);
    }

    @Override
    public void initData() {
        super.initData();
        // Without the extra, the form keeps its layout defaults.
        currentUser = (UserBean) getIntent().getSerializableExtra("object");
        if (currentUser != null) {
            fillUserInfo(currentUser);
        }

        // The club logo loads whether or not a user was passed in.
        loadClubDecoration();
    }

    private void loadClubDecoration() {

        Map<String, Object> maps = new HashMap<>();
        // The request asks for decoration, and onSuccess reads getDecoration().getLogo() from the
        // reply.
        maps.put("include", "decoration");
        compositeSubscription.add(ApiRequests.getOwnedClub(maps).subscribe(new BaseSubscriber<ClubEntity>() {
            @Override
            public void onCheck(ClubEntity clubEntity) {
                // code 21: request again
                if (clubEntity != null && clubEntity.getCode() == HttpResult.TOKEN_REFRESHED) {
                    loadClubDecoration();
                } else {
                    // Any other result goes through BaseSubscriber's own check.
                    super.onCheck(clubEntity);
                }

            }

            @Override
            public void onSuccess(ClubEntity clubEntity) {
                Glide.with(context).load(clubEntity.getDecoration().getLogo()).
                    into(ivClublogo);
                // Once the logo is shown, the club name text is hidden, though it keeps its space.
                tvClubname.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onFailed(Throwable e) {
                ToastUtils.showToast(context, e.getMessage());
            }
        }));
    }

    @Override
    public void initListener() {
        super.initListener();
        // Switches the loading layout to the form; submitProfile shows the spinner again while
        // saving.
        loadinglayout.showContent();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A canceled picker or club screen changes nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // maxSelectNum(1) makes this the only item, and compress(true) in the picker
                    // setup is what fills the compressed path.
                    imagePath = selectList.get(0).getCompressPath();     //压缩
                    Glide.with(context).load(imagePath)
                        .apply(new RequestOptions().error(R.mipmap.ic_avater_defult)
                            .placeholder(R.mipmap.ic_avater_defult).circleCrop())
                        .into(ivAvater);
                    break;
                // Request code 1 is the one onViewClicked uses to open SelectOfficeActivity.
                case 1:
                    String logoUrl = data.getStringExtra("image_url");
                    String id = data.getStringExtra("id");
                    data.getStringExtra("name");
                    tvClubname.setVisibility(View.INVISIBLE);
                    Glide.with(context).load(logoUrl).into(ivClublogo);
                    // The chosen club is saved right away, not with the profile on submit.
                    selectClub(id);
                    break;
            }
        }
    }

    /**
     * An empty name leaves the nickname field as it was; the avatar is cropped to a circle, with
     * the default image as placeholder and on load error.
     */
    private void fillUserInfo(UserBean userBean) {
        if (!TextUtils.isEmpty(userBean.getName())) {
            etNickname.setText(userBean.getName());
        }
        RequestOptions options = new RequestOptions().error(R.mipmap.ic_avater_defult).placeholder(R.mipmap.ic_avater_defult).circleCrop();
        Glide.with(context).load(userBean.getAvatar()).
            apply(options).
            into(ivAvater);
    }

    /**
     * The spinner stays until a failure calls showContent or a successful profile save finishes
     * the screen.
     */
    private void submitProfile() {
        loadinglayout.showLoading();

        if (!TextUtils.isEmpty(imagePath)) {
            uploadAvatar(imagePath);
        } else {
            updateUserInfo("");
        }
    }

    private void uploadAvatar(final String filePath) {
        File file = new File(filePath);
        // Sent as image/png, matching the PNG format set in the picker, in form field "image"
        // under the file's own name.
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
        MultipartBody.Part formFile = MultipartBody.Part.createFormData("image", file.getName(), requestBody);
        compositeSubscription.add(ApiRequests.uploadImage(formFile, "avatar", App.getApplication().getEncryptConfig("token")).subscribe(new BaseSubscriber<String>() {
            @Override
            public void onCheck(String s) {
                // Any reply containing "token" sends the same file again; other replies go to the
                // default check.
                if (s != null && s.contains("token")) {
                    uploadAvatar(filePath);
                } else {
                    super.onCheck(s);
                }
            }

            @Override
            public void onSuccess(String o) {
                JSONObject object = JSON.parseObject(o);
                if (object != null) {
                    // The "url" field of the JSON reply becomes the avatar value for the profile
                    // update.
                    String image = object.getString("url");
                    updateUserInfo(image);
                }
            }

            @Override
            public void onFailed(Throwable e) {
                ToastUtils.showToast(context, e.getMessage());

                loadinglayout.showContent();
            }
        }));
    }

    /**
     * Sex, birthday and signature are always sent as empty strings; only avatar and name come from
     * this screen.
     */
    private void updateUserInfo(final String avatar) {
        String nickname = etNickname.getText().toString().trim();
        Map<String, Object> options = new HashMap<>();
        options.put("avatar", avatar);
        options.put("sex", "");
        options.put("name", nickname);
        options.put("birthday", "");
        options.put("signature", "");
        options.put("token", App.getApplication().getEncryptConfig("token"));
        compositeSubscription.add(ApiRequests.editProfile2(options).subscribe(new BaseSubscriber<String>() {
            @Override
            public void onCheck(String s) {
                if (s != null && s.contains("token")) {
                    // The retry reuses the same avatar value, so an uploaded image is not sent
                    // again.
                    updateUserInfo(avatar);
                } else {
                    super.onCheck(s);
                }
            }

            @Override
            public void onSuccess(String o) {
                ToastUtils.showToast(context, "修改成功");
                loadinglayout.showContent();
                // The screen closes only after the profile save succeeds.
                finish();
            }

            @Override
            public void onFailed(Throwable e) {
                ToastUtils.showToast(context, e.getMessage());
                loadinglayout.showContent();
            }
        }));
    }

    /**
     * Called from the club pick result with the returned id.
     */
    private void selectClub(String clubId) {
        // A successful save is not acted on. A failed club save is shown to the user.
        compositeSubscription.add(ApiRequests.saveClubOffice(clubId).subscribe(new BaseSubscriber<String>() {
            @Override
            public void onSuccess(String o) {

            }

            @Override
            public void onFailed(Throwable e) {
                ToastUtils.showToast(context, e.getMessage());
            }
        }));
    }

    @OnClick({R.id.tv_submit, R.id.iv_avater, R.id.et_nickname, R.id.ll_gotocamare, R.id.ll_gotophoto, R.id.rootview,
        R.id.ll_back, R.id.iv_clublogo})
    public void onViewClicked(View view) {
        // iv_avater and et_nickname are bound to this handler but have no case, so clicks on them
        // do nothing.
        switch (view.getId()) {
            case R.id.ll_gotocamare:
            case R.id.ll_gotophoto:
                // Camera and gallery differ only here; both get the same options below.
                PictureSelectionModel model = view.getId() == R.id.ll_gotocamare
                    ? PictureSelector.create(this).openCamera(PictureMimeType.ofImage())
                    : PictureSelector.create(this).openGallery(PictureMimeType.ofImage());
                // The setup allows one image, crops it with a circular dim layer, compresses it
                // and saves as PNG; the result returns to onActivityResult under CHOOSE_REQUEST.
                model
                    .theme(R.style.picture_white_style)// 主题样式设置
                    .maxSelectNum(1)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .selectionMode(PictureConfig.SINGLE)
                    .previewImage(true)// 是否可预览图片
                    .imageFormat(PictureMimeType.PNG)// 拍照保存图片格式后缀
                    .isZoomAnim(true)
                    .sizeMultiplier(0.5f)
                    .setOutputCameraPath("/CustomPath")
                    .enableCrop(true)
                    .compress(true)
                    .glideOverride(100, 100)
                    .hideBottomControls(true)
                    .isGif(false)
                    .freeStyleCropEnabled(true)
                    .circleDimmedLayer(true)
                    .showCropFrame(false)
                    .showCropGrid(false)
                    .openClickSound(false)
                    .previewEggs(true)
                    .minimumCompressSize(100)
                    .synOrAsy(true)
                    .rotateEnabled(true)
                    .scaleEnabled(true)
                    .isDragFrame(true)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.tv_submit:
                submitProfile();
                break;
            case R.id.ll_back:
                EditUserActivity.this.finish();
                break;
            case R.id.rootview:
                // A tap on the background hides the keyboard.
                KeyboardUtils.hideKeyboard(context, rootview);
                break;
            case R.id.iv_clublogo:
                // Request code 1 matches the second case in onActivityResult.
                startActivityForResult(new Intent(this, SelectOfficeActivity.class), 1);
                break;
        }
    }
}

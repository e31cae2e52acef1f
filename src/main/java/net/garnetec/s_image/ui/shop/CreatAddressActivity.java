/*
 * Lets the user create a shipping address or edit an existing one, chosen by the int extra "id":
 * zero means create and any other value means edit. initData reads that id, then loadAddress
 * either fetches the saved address and fills the form through fillForm, or just hides the loading
 * overlay. The region comes from a bottom-sheet picker that stores province, city and district in
 * fields. submitAddress validates the form, builds a parameter map and calls ShopApi.addAddress or
 * editAddress, closing the activity on success; responses that report a refreshed token rerun the
 * same call.
 */
package net.garnetec.s_image.ui.shop;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.Map;

import net.garnetec.s_image.R;
import net.garnetec.s_image.api.ShopApi;
import net.garnetec.s_image.base.BaseActivity;
import net.garnetec.s_image.entity.AddressDetail;
import net.garnetec.s_image.net.BaseSubscriber;
import net.garnetec.s_image.net.HttpResult;
import net.garnetec.s_image.util.StatusBarUtil;
import net.garnetec.s_image.util.ToastUtils;
import net.garnetec.s_image.widget.LoadingLayout;
import net.garnetec.s_image.widget.SwitchView;

public class CreatAddressActivity extends BaseActivity {


    @BindView(R.id.img_title_back)
    ImageView imgTitleBack;
    @BindView(R.id.tv_title_toolbar)
    TextView tvTitleToolbar;
    @BindView(R.id.tv_tool_tight)
    TextView tvToolTight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.main_toolbar)
    Toolbar mainToolbar;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_selectaddress)
    TextView tvSelectaddress;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.sv_defult)
    SwitchView svDefult;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    private int addressId;//编辑地址Id不为0的时候开启编辑模式加载收货地址详情

    /**
     * Created on the first showRegionPicker call and then reused, so its listener and styling are
     * set only once.
     */
    private com.smarttop.library.widget.BottomDialog pickerDialog;
    private com.smarttop.library.db.manager.AddressDictManager pickerConfig;
    /**
     * Filled by fillForm or by the region picker and read by submitAddress; they stay null until
     * one of those runs, and null fails the region check.
     */
    private String province, city, district;

    private void loadAddress() {
        if (addressId != 0) {
            // The id is sent as a string, e.g. addressId 42 requests "42".
            compositeSubscription.add(ShopApi.getAddressDetail2("" + addressId)
                    .subscribe(new BaseSubscriber<AddressDetail>() {
                        @Override
                        public void onCheck(AddressDetail addressDetail) {
                            // A TOKEN_REFRESHED code reruns loadAddress to fetch again instead of
                            // passing the response to the default check; the overlay is left as it
                            // is until the retry finishes.
                            if (addressDetail != null && addressDetail.getCode() == HttpResult.TOKEN_REFRESHED) {
                                loadAddress();
                            } else {
                                super.onCheck(addressDetail);
                            }
                        }

                        @Override
                        public void onSuccess(AddressDetail addressDetail) {
                            // A null detail leaves the form empty but still hides the overlay.
                            if (addressDetail != null) {
                                fillForm(addressDetail);
                            }
                            loadinglayout.hide();
                        }

                        @Override
                        public void onFailed(Throwable e) {
                            ToastUtils.showToast(CreatAddressActivity.this.context, e.getMessage());
                            loadinglayout.hide();
                        }

                    }));
        } else {
            // Create mode has nothing to fetch, so the overlay is hidden straight away.
            loadinglayout.hide();
        }
    }

    private void fillForm(AddressDetail addressDetail) {
        // The three region parts must be stored here because submitAddress validates and sends
        // these fields, not the text shown in tvSelectaddress.
        this.province = addressDetail.getProvince();
        this.city = addressDetail.getCity();
        this.district = addressDetail.getDistrict();
        etName.setText(addressDetail.getContact_name());
        etPhone.setText(addressDetail.getContact_phone());
        etAddress.setText(addressDetail.getAddress());
        // The parts are joined by single spaces, e.g. province A, city B and district C give "A B
        // C".
        tvSelectaddress.setText(addressDetail.getProvince() + " "
                + addressDetail.getCity() + " "
                + addressDetail.getDistrict());
        svDefult.setOpened(addressDetail.isIs_default());
    }

    /**
     * Checks the form in a fixed order and stops at the first failure with a toast: name, phone,
     * region, then street address. Only after every check passes does it show the overlay and send
     * the request.
     */
    private void submitAddress() {
        String address = etAddress.getText().toString().trim();
        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();

        boolean is_default = false;
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast(CreatAddressActivity.this.context, "请输入收货人姓名");
            return;
        }

        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(CreatAddressActivity.this.context, "请输入收货人手机号");
            return;
        }

        // All three region parts must be non-empty, so a picker selection that left any of them
        // unset is rejected.
        if (TextUtils.isEmpty(this.province) || TextUtils.isEmpty(this.city) || TextUtils.isEmpty(this.district)) {
            ToastUtils.showToast(CreatAddressActivity.this.context, "请选择收货区域");
            return;
        }

        if (TextUtils.isEmpty(address)) {
            ToastUtils.showToast(CreatAddressActivity.this.context, "收货地址不能为空");
            return;
        }

        if (svDefult.isOpened()) {
            is_default = true;
        } else {
            is_default = false;
        }

        // Keys are the server field names; is_default goes as 1 or 0, e.g. a switch that is on
        // sends 1.
        Map<String, Object> map = new HashMap<>();
        map.put("province", province);
        map.put("city", city);
        map.put("district", this.district);
        map.put("address", address);
        map.put("contact_name", name);
        map.put("contact_phone", phone);
        map.put("is_default", is_default ? 1 : 0);
        loadinglayout.show();
        // addressId 0 means create; any other value edits that address, which loadAddress has
        // already put into the form.
        if (addressId == 0) {
            compositeSubscription.add(ShopApi.addAddress(map).subscribe(
                    new BaseSubscriber<String>() {
                        @Override
                        public void onCheck(String s) {
                            // Any non-empty response that contains "token" is taken as a token
                            // refresh and reruns submitAddress, which rereads and revalidates the
                            // form before sending again.
                            if (!TextUtils.isEmpty(s) && s.contains("token")) {
                                submitAddress();
                            } else {
                                super.onCheck(s);
                            }
                        }

                        @Override
                        public void onSuccess(String s) {
                            // On success the overlay is hidden and the activity closes without a
                            // toast.
                            loadinglayout.hide();
                            CreatAddressActivity.this.finish();
                        }

                        @Override
                        public void onFailed(Throwable e) {
                            ToastUtils.showToast(CreatAddressActivity.this.context, e.getMessage());
                            loadinglayout.hide();
                        }

                    }
            ));

        } else {
            // The edit path mirrors the create path but also passes the address id as a string
            // alongside the same map.
            compositeSubscription.add(ShopApi.editAddress("" + addressId, map).subscribe(
                    new BaseSubscriber<String>() {
                        @Override
                        public void onCheck(String s) {
                            if (!TextUtils.isEmpty(s) && s.contains("token")) {
                                submitAddress();
                            } else {
                                super.onCheck(s);
                            }
                        }

                        @Override
                        public void onSuccess(String s) {
                            loadinglayout.hide();
                            CreatAddressActivity.this.finish();
                        }

                        @Override
                        public void onFailed(Throwable e) {
                            ToastUtils.showToast(CreatAddressActivity.this.context, e.getMessage());
                            loadinglayout.hide();
                        }

                    }
            ));
        }
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        StatusBarUtil.setLightMode(this, true);
    }

    @Override
    public void initView() {
        super.initView();
        // Black title on a white toolbar, with a gray back arrow.
        setupToolbarWithIcon("收货地址",
                getResources().getColor(R.color.colorWhite),
                getResources().getColor(R.color.colorBlack),
                getResources().getDrawable(R.mipmap.ic_left_gray)
                , null
        );
    }

    @Override
    public void initListener() {
        super.initListener();
        // Every one of the five SwitchView colors is set to the same yellow.
        svDefult.setColors(getResources().getColor(R.color.colorYellow_ffa),
                getResources().getColor(R.color.colorYellow_ffa),
                getResources().getColor(R.color.colorYellow_ffa),
                getResources().getColor(R.color.colorYellow_ffa),
                getResources().getColor(R.color.colorYellow_ffa)
        );
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_creat_address;
    }

    @Override
    public void initData() {
        super.initData();
        // Must run before loadAddress, which uses addressId to choose between fetching the address
        // and just hiding the overlay.
        addressId = getIntent().getIntExtra("id", 0);
        pickerConfig = new com.smarttop.library.widget.AddressSelector(this).getAddressDictManager();
        loadAddress();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields stay null until this call.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_selectaddress, R.id.tv_submit})
    public void onViewClicked(View view) {
        // Both ids come from the binding's click listeners; any other id falls through and does
        // nothing.
        switch (view.getId()) {
            case R.id.tv_selectaddress://选择城市
                showRegionPicker();
                break;
            case R.id.tv_submit:
                submitAddress();
                break;
        }
    }

    private void showRegionPicker() {
        // Built on the first tap and reused, so the listener and text styling below are applied
        // only once.
        if (pickerDialog == null) {
            pickerDialog = new com.smarttop.library.widget.BottomDialog(this);
            pickerDialog.setOnAddressSelectedListener(new com.smarttop.library.widget.OnAddressSelectedListener() {
                @Override
                public void onAddressSelected(com.smarttop.library.bean.Province province, com.smarttop.library.bean.City city,
                              com.smarttop.library.bean.County district, com.smarttop.library.bean.Street town) {
                    StringBuilder addressBuilder = new StringBuilder();
                    // Each level is stored only if the picker returned it, so when a level comes
                    // back null its earlier value stays in the field while the label leaves it
                    // out.
                    if (province != null) {
                        CreatAddressActivity.this.province = province.name;
                        addressBuilder.append(CreatAddressActivity.this.province).append(" ");
                    }

                    if (city != null) {
                        CreatAddressActivity.this.city = city.name;
                        addressBuilder.append(CreatAddressActivity.this.city).append(" ");
                    }

                    if (district != null) {
                        CreatAddressActivity.this.district = district.name;
                        addressBuilder.append(CreatAddressActivity.this.district).append(" ");
                    }

                    // The street level is shown in the label but not stored, so submitAddress
                    // never sends it.
                    if (town != null) {
                        addressBuilder.append(town.name);
                    }

                    String addressName = addressBuilder.toString();
                    // The label ends with a trailing space when no street was picked, e.g. "A B C
                    // ".
                    tvSelectaddress.setText(addressName);
                    pickerDialog.dismiss();
                }
            });
            pickerDialog.setDialogDismisListener(new com.smarttop.library.widget.AddressSelector.OnDialogCloseListener() {
                @Override
                public void dialogclose() {
                }
            });
            pickerDialog.setTextSize(14.0F);
            pickerDialog.setIndicatorBackgroundColor(android.R.color.darker_gray);
            pickerDialog.setTextSelectedColor(android.R.color.holo_orange_light);
            pickerDialog.setTextUnSelectedColor(android.R.color.black);
            pickerDialog.setIndicatorBackgroundColor(R.color.transparent);
        }
        // Shown on every tap, reusing the same dialog instance.
        pickerDialog.show();
    }
}

/*
 * Sport tab with two buttons that open either the ski place finder or the moto settings screen.
 * onCreateView binds the buttons to the view inflated by the base class and keeps the Unbinder,
 * which onDestroyView releases after the base class has run its own teardown.
 */
package net.garnetec.s_image.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import net.garnetec.s_image.R;
import net.garnetec.s_image.base.BaseFragment;
import net.garnetec.s_image.ui.moto.MotoSettingActivity;
import net.garnetec.s_image.ui.record.FindMorePlaceActivity;

public class TabSportFragment extends BaseFragment {
    @BindView(R.id.btn_ski)
    Button btnSki;
    @BindView(R.id.btn_moto)
    Button btnMoto;
    Unbinder unbinder;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tabsport;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds against the view the base class inflated from getLayoutId, so the button fields
        // are set only between here and onDestroyView.
        unbinder = ButterKnife.bind(this, view);
       return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.btn_ski, R.id.btn_moto})
    public void onViewClicked(View view) {
        Intent intent;
        // Ids other than the two buttons fall through the switch and do nothing.
        switch (view.getId()) {
            case R.id.btn_ski:
                intent = new Intent(context, FindMorePlaceActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_moto:
                intent = new Intent(context, MotoSettingActivity.class);
                startActivity(intent);
                break;
        }
    }

}

/*
 * Reads a long "modelUid" from the launching intent once in initData, keeps it in mModelUid, and
 * forwards it unchanged to whichever of the two house screens the user taps. Clicks arrive through
 * ButterKnife at onClick, which branches on view id. Loading hooks do nothing, messages go to a
 * snackbar, and launches go through UiUtils.startActivity.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.UiUtils;
import com.lorrabex.scan.R;
import com.lorrabex.scan.di.component.DaggerHousingInfoComponent;
import com.lorrabex.scan.di.module.HousingInfoModule;
import com.lorrabex.scan.mvp.contract.HousingInfoContract;
import com.lorrabex.scan.mvp.presenter.HousingInfoPresenter;

/**
 * 房屋信息: the house details of the project ("modelUid"), as a second-hand listing or as a
 * renting one, each edited on its own screen.
 */
public class HousingInfoActivity extends BaseActivity<HousingInfoPresenter> implements HousingInfoContract.View {

    /**
     * Defaults to 0 when the extra is missing; 0 is then forwarded as modelUid like any other
     * value.
     */
    private long mModelUid;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component with this activity as the module's view and injects the
        // presenter into this activity.
        DaggerHousingInfoComponent.builder()
                .appComponent(appComponent)
                .housingInfoModule(new HousingInfoModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_housing_info;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mModelUid = getIntent().getLongExtra("modelUid", 0);
    }

    /**
     * An id not listed in the switch does nothing.
     */
    @OnClick({R.id.btn_back, R.id.ll_second_hand_house, R.id.ll_renting_house})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.ll_second_hand_house:
                // launchActivity null-checks the intent and starts it through UiUtils, not through
                // this activity's own startActivity.
                launchActivity(new Intent(this, SecondHandHouseActivity.class).putExtra("modelUid", mModelUid));
                break;
            case R.id.ll_renting_house:
                launchActivity(new Intent(this, RentingHouseActivity.class).putExtra("modelUid", mModelUid));
                break;
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Throws on a null message before anything is shown.
        Preconditions.checkNotNull(message);
        UiUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        UiUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }
}

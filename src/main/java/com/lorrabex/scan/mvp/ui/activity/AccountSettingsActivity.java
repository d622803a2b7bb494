/*
 * Lets the user close the signed-in account after a confirmation dialog. Confirm shows a
 * cancellable loading indicator and asks the presenter to close the account. On success, the
 * stored login is cleared and LoginActivity starts in a fresh task, so none of the signed-in
 * screens remain to go back to.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.OnClick;

import com.jalnevo.listener.DialogListener;
import com.lorrabex.scan.R;
import com.lorrabex.scan.base.AlpcerLoginManager;
import com.lorrabex.scan.custom.MyAlertDialog;
import com.lorrabex.scan.di.component.DaggerAccountSettingsComponent;
import com.lorrabex.scan.di.module.AccountSettingsModule;
import com.lorrabex.scan.mvp.contract.AccountSettingsContract;
import com.lorrabex.scan.mvp.presenter.AccountSettingsPresenter;
import com.lorrabex.scan.utils.ToolUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.UiUtils;

/**
 * 账号设置: closing (注销) the signed-in account, which then goes back to sign-in.
 */
public class AccountSettingsActivity extends BaseActivity<AccountSettingsPresenter> implements AccountSettingsContract.View {

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Injects mPresenter; this must run before any click handler uses the presenter.
        DaggerAccountSettingsComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .accountSettingsModule(new AccountSettingsModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // The layout supplies btn_back and tv_logoff, which the @OnClick below binds.
        return R.layout.activity_account_settings;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @OnClick({R.id.btn_back, R.id.tv_logoff})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.tv_logoff:
                // Only the confirm button starts the request; the loading indicator is shown first
                // so it covers the whole network call.
                MyAlertDialog.chooseDialog(this, R.string.account_logoff, getString(R.string.account_logoff_confirm), new DialogListener() {
                    @Override
                    public void okListener() {
                        showLoading();
                        mPresenter.logoffAlpcerAccount();
                    }

                    // Cancelling leaves the account untouched, so there is nothing to do.
                    @Override
                    public void cancelListener() {

                    }
                });
                break;
        }
    }

    /**
     * Reached through the contract once the presenter reports success.
     */
    @Override
    public void alpcerLogoffSuccess() {
        // the token and profile of the closed account go too
        AlpcerLoginManager.getInstance().clear();
        showMessage(getString(R.string.account_logged_off));
        // NEW_TASK together with CLEAR_TASK empties the back stack, so back from the login screen
        // cannot reopen a signed-in screen.
        launchActivity(new Intent(this, LoginActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        // Finishes this activity as well, in case it outlives the cleared task.
        killMyself();
    }

    @Override
    public void showLoading() {
        // The indicator can be cancelled, which closes only the indicator; the presenter's request
        // is not stopped from here.
        ToolUtils.showLoadingCanCancel(this);
    }

    @Override
    public void hideLoading() {
        ToolUtils.hideLoadingCanCancel();
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Throws on a null message instead of showing an empty snackbar.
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

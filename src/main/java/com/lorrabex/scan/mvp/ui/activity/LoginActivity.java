package com.lorrabex.scan.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrabex.scan.R;
import com.lorrabex.scan.base.Constant;
import com.lorrabex.scan.di.component.DaggerLoginComponent;
import com.lorrabex.scan.di.module.LoginModule;
import com.lorrabex.scan.mvp.contract.LoginContract;
import com.lorrabex.scan.mvp.presenter.LoginPresenter;
import com.lorrabex.scan.utils.SpfManager;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.UiUtils;
import com.socks.library.KLog;

import java.io.IOException;

/**
 * 登录：手机号+密码，成功后进入首页
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.View {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.btn_login)
    Button btnLogin;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerLoginComponent
                .builder()
                .appComponent(appComponent)
                .loginModule(new LoginModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_login;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // 填入上次登录的账号密码
        mPresenter.setActivity(this);
    }

    @Override
    public void setLoginData(String userName, String password) {
        etPhone.setText(userName);
        etPassword.setText(password);
    }

    @OnClick({R.id.btn_login, R.id.tv_register, R.id.tv_forget_password})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_register:
                startActivity(new Intent(this, RegisterAccountActivity.class));
                break;
            case R.id.tv_forget_password:
                startActivity(new Intent(this, ResetPasswordActivity.class));
                break;
            case R.id.btn_login:
                String phone = etPhone.getText().toString().trim();
                String password = etPassword.getText().toString();
                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)) {
                    showMessage(getString(R.string.login_input_empty));
                    return;
                }
                mPresenter.login(phone, password);
                break;
        }
    }

    /**
     * Saves the account under "USER", where LoginPresenter.getLastUser reads it on the next start.
     */
    private void saveLastUser() {
        Constant user = new Constant();
        user.telephone = etPhone.getText().toString().trim();
        user.password = etPassword.getText().toString();
        try {
            SpfManager.saveObject(SpfManager.serialize(user), getApplicationContext(), SpfManager.USER);
        } catch (IOException e) {
            KLog.e(e);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        Preconditions.checkNotNull(message);
        UiUtils.snackbarText(message);
    }

    /**
     * The presenter starts the home screen only once login and profile have succeeded, so the
     * account is remembered here.
     */
    @Override
    public void launchActivity(Intent intent) {
        Preconditions.checkNotNull(intent);
        saveLastUser();
        UiUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }
}

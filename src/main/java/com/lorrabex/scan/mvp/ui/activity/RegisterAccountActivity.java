/*
 * Registration takes two presenter round trips. The get-code button sends the trimmed phone, and
 * getRegisterVerificationCodeRet stores the returned VerifyCodeBean and starts a 60-second resend
 * countdown. commit then validates the form and sends the account data along with that bean's
 * expiry and hash. mVerifyCodeBean links the two steps, commit refuses to go on until it is set,
 * and onDestroy cancels the countdown timer.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrabex.scan.R;
import com.lorrabex.scan.di.component.DaggerRegisterAccountComponent;
import com.lorrabex.scan.di.module.RegisterAccountModule;
import com.lorrabex.scan.mvp.contract.RegisterAccountContract;
import com.lorrabex.scan.mvp.presenter.RegisterAccountPresenter;
import com.lorrabex.scan.retrofit.response.VerifyCodeBean;
import com.lorrabex.scan.utils.ToolUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.UiUtils;

/**
 * 注册账号: a code is sent to the phone, then the account is created with it.
 */
public class RegisterAccountActivity extends BaseActivity<RegisterAccountPresenter> implements RegisterAccountContract.View {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_verification_code)
    EditText etVerificationCode;
    @BindView(R.id.tv_get_verification_code)
    TextView tvGetVerificationCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_verify_password)
    EditText etVerifyPassword;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_invited_code)
    EditText etInvitedCode;

    //expiredTime and hash of the last code, sent back with it
    private VerifyCodeBean mVerifyCodeBean;
    /**
     * Resend countdown, cancelled in onDestroy so its callbacks stop touching views once the
     * screen is gone.
     */
    private CountDownTimer mCountDownTimer;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerRegisterAccountComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .registerAccountModule(new RegisterAccountModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_register_account;
    }

    /**
     * Nothing to load: the form starts empty and mVerifyCodeBean starts null.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @OnClick({R.id.tv_get_verification_code, R.id.btn_back, R.id.btn_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.tv_get_verification_code:
                String phone = etPhone.getText().toString().trim();
                // An empty or whitespace-only phone shows a prompt and sends nothing.
                if (TextUtils.isEmpty(phone)) {
                    showMessage(getString(R.string.account_input_phone));
                    return;
                }
                showLoading();
                mPresenter.getRegisterVerificationCode(phone);
                break;
            case R.id.btn_commit:
                commit();
                break;
        }
    }

    private void commit() {
        String phone = etPhone.getText().toString().trim();
        String code = etVerificationCode.getText().toString().trim();
        // The password is taken untrimmed, so leading or trailing spaces are part of it and must
        // match the confirmation exactly.
        String password = etPassword.getText().toString();
        // Checks run in order and only the first failure is reported: phone, then whether a code
        // was requested, then code, password and confirmation match. For example, an empty phone
        // and an empty code show only the phone prompt.
        if (TextUtils.isEmpty(phone)) {
            showMessage(getString(R.string.account_input_phone));
        } else if (mVerifyCodeBean == null) {
            showMessage(getString(R.string.account_get_code_first));
        } else if (TextUtils.isEmpty(code)) {
            showMessage(getString(R.string.account_input_code));
        } else if (TextUtils.isEmpty(password)) {
            showMessage(getString(R.string.account_input_password));
        } else if (!password.equals(etVerifyPassword.getText().toString())) {
            showMessage(getString(R.string.account_password_mismatch));
        } else {
            // The invited code and the name are trimmed but not checked, so either may go out as
            // an empty string.
            showLoading();
            // in the order of AlpcerApi.registerToAlpcer: phoneNumber, password, invitedCode, verifyCode,
            // expiredTime, hash, fullName
            mPresenter.registerToAlpcer(phone, password, etInvitedCode.getText().toString().trim(), code,
                    mVerifyCodeBean.getExpiredTime(), mVerifyCodeBean.getHash(), etName.getText().toString().trim());
        }
    }

    @Override
    public void getRegisterVerificationCodeRet(VerifyCodeBean verifyCodeBean) {
        // Replaces any earlier bean, so commit uses the latest code's expiry and hash.
        mVerifyCodeBean = verifyCodeBean;
        showMessage(getString(R.string.account_code_sent));
        // Disabled until the countdown ends, so the button cannot request another code during
        // those 60 seconds.
        tvGetVerificationCode.setEnabled(false);
        // Runs 60000 ms in total and ticks every 1000 ms. Each tick shows the whole seconds left;
        // for example, 45800 ms remaining shows 45.
        mCountDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvGetVerificationCode.setText(getString(R.string.account_resend_in, (int) (millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                tvGetVerificationCode.setEnabled(true);
                tvGetVerificationCode.setText(R.string.account_get_verification_code);
            }
        }.start();
    }

    @Override
    public void registerToAlpcerRet() {
        showMessage(getString(R.string.account_registered));
        // Success closes the screen without returning any data.
        killMyself();
    }

    @Override
    public void showLoading() {
        ToolUtils.showLoadingCanCancel(this);
    }

    @Override
    public void hideLoading() {
        ToolUtils.hideLoadingCanCancel();
    }

    @Override
    public void showMessage(@NonNull String message) {
        // A null message throws here instead of reaching the snackbar.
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

    @Override
    protected void onDestroy() {
        // The timer exists only after a code has been sent, hence the null check.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}

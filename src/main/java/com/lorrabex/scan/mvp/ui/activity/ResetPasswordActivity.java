/*
 * Lets a user set a new password by phone. Tapping the code text asks the presenter for a code.
 * The presenter's reply stores the VerifyCodeBean and locks the button for 60 seconds. commit
 * validates the form and sends the phone, password, code and the stored bean's fields to the
 * presenter, and on success the activity shows a message and finishes. The stored bean and the
 * timer are shared between these callbacks, and onDestroy cancels the timer.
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
import com.lorrabex.scan.di.component.DaggerResetPasswordComponent;
import com.lorrabex.scan.di.module.ResetPasswordModule;
import com.lorrabex.scan.mvp.contract.ResetPasswordContract;
import com.lorrabex.scan.mvp.presenter.ResetPasswordPresenter;
import com.lorrabex.scan.retrofit.response.VerifyCodeBean;
import com.lorrabex.scan.utils.ToolUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.UiUtils;

/**
 * 忘记密码: a code is sent to the phone, then the new password is set with it.
 */
public class ResetPasswordActivity extends BaseActivity<ResetPasswordPresenter> implements ResetPasswordContract.View {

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

    //expiredTime and hash of the last code, sent back with it
    private VerifyCodeBean mVerifyCodeBean;
    private CountDownTimer mCountDownTimer;

    /**
     * mPresenter is filled by this injection, and onClick and commit call it with no null check.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerResetPasswordComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .resetPasswordModule(new ResetPasswordModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_reset_password;
    }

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
                // Trimmed, so a phone made only of spaces counts as empty and no request is sent.
                String phone = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    showMessage(getString(R.string.account_input_phone));
                    return;
                }
                showLoading();
                mPresenter.getResetPwdVerificationCode(phone);
                break;
            case R.id.btn_commit:
                commit();
                break;
        }
    }

    private void commit() {
        String phone = etPhone.getText().toString().trim();
        String code = etVerificationCode.getText().toString().trim();
        // The password is not trimmed, so spaces count and must also appear in the confirmation.
        String password = etPassword.getText().toString();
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
            showLoading();
            // in the order of AlpcerApi.resetPassword: phoneNumber, newPwd, verifyCode, expiredTime, hash
            mPresenter.resetPassword(phone, password, code, mVerifyCodeBean.getExpiredTime(), mVerifyCodeBean.getHash());
        }
    }

    @Override
    public void getResetPwdVerificationCodeRet(VerifyCodeBean verifyCodeBean) {
        // Replaces any earlier bean, so commit always sends the fields of the latest code.
        mVerifyCodeBean = verifyCodeBean;
        showMessage(getString(R.string.account_code_sent));
        // Stays disabled for the whole countdown, so no second request can start and
        // mCountDownTimer is never replaced while one is still running.
        tvGetVerificationCode.setEnabled(false);
        // Runs 60,000 ms in 1,000 ms steps; onTick shows whole seconds left, e.g. 59,400 ms gives
        // 59, and onFinish re-enables the text and restores its label.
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
    public void resetPasswordRet() {
        showMessage(getString(R.string.account_password_reset));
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
        // Null until the first code arrives; cancelling stops onTick and onFinish from touching
        // views after the activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}

/*
 * Shows a withdrawal account screen with a WeChat avatar and nickname fetched through the
 * presenter, plus a row that calls ToolUtils.gotoMiniprogram with an id and a page path.
 * setupActivityComponent builds the Dagger component that fills mPresenter. initData checks the
 * network, shows a cancelable loading dialog and asks the presenter for the user info, which comes
 * back through getWxUserInfoRet. Clicks reach onClick through the Butterknife binding and pass a
 * click filter before they act.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrabex.scan.R;
import com.lorrabex.scan.di.component.DaggerWithdrawalAccountComponent;
import com.lorrabex.scan.di.module.WithdrawalAccountModule;
import com.lorrabex.scan.mvp.contract.WithdrawalAccountContract;
import com.lorrabex.scan.mvp.presenter.WithdrawalAccountPresenter;
import com.lorrabex.scan.retrofit.response.WxUserInfoBean;
import com.lorrabex.scan.utils.ToolUtils;
import com.lorrabex.scan.utils.Util;
import com.bumptech.glide.Glide;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

/**
 * Describe: 提现到账户
 */
public class WithdrawalAccountActivity extends BaseActivity<WithdrawalAccountPresenter> implements WithdrawalAccountContract.View {

    @BindView(R.id.iv_wechat_avatar)
    ImageView ivWechatAvatar;
    @BindView(R.id.tv_wechat_name)
    TextView tvWechatName;

    @Override
    public int initView(Bundle savedInstanceState) {
        // Only returns the layout resource id; no view setup happens here.
        return R.layout.activity_withdrawalaccount;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // The module is given this activity as the view, and inject fills mPresenter, which
        // initData uses, so this has to run before initData.
        DaggerWithdrawalAccountComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .withdrawalAccountModule(new WithdrawalAccountModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Without a network, no request is made and the avatar and name keep their layout
        // defaults.
        if (Util.checkNetwork(this)) {
            // The dialog opens before the request; this class never closes it itself, hideLoading
            // is left to whoever calls the View contract.
            showLoading();
            mPresenter.getWxUserInfo();
        }
    }

    @Override
    public void showLoading() {
        ToolUtils.showLoadingCanCancel(this);
    }


    @Override
    public void hideLoading() {
        ToolUtils.hideLoadingCanCancel();//隐藏dialog
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @OnClick({R.id.btn_back, R.id.ll_wechat})
    public void onClick(View view) {
        // Clicks that ToolUtils.isInvalidClick rejects are dropped before any branch runs.
        if (ToolUtils.isInvalidClick())
            return;
        // Only the two ids bound in the annotation are handled; any other id falls through without
        // effect.
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.ll_wechat:
                bindingWechat();
                break;
        }
    }

    private void bindingWechat() {
        ToolUtils.gotoMiniprogram(this, "MINI_PROGRAM_ID", "pages/user/incomeForm");
    }

    @Override
    public void getWxUserInfoRet(WxUserInfoBean wxUserInfoBean) {
        // A null result hides the avatar and blanks the name, so data from an earlier call is not
        // left on screen.
        if (wxUserInfoBean == null) {
            ivWechatAvatar.setVisibility(View.GONE);
            tvWechatName.setText("");
        } else {
            ivWechatAvatar.setVisibility(View.VISIBLE);
            // Glide loads the avatar URL asynchronously into the view, tied to this activity's
            // lifecycle.
            Glide.with(this).load(wxUserInfoBean.getAvatarUrl()).into(ivWechatAvatar);
            tvWechatName.setText(wxUserInfoBean.getNickname());
        }
    }
}

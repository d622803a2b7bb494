/*
 * Loads one point-cloud page into the X5WebView. initData reads the intent's "bundle" extra,
 * titles the toolbar with the project name and chooses the URL: a non-empty pointCloudUrl is used
 * as given, and only otherwise is the address built from pointPath. onDestroy tears the web view
 * down before the base class runs its own teardown.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.lorrabex.scan.R;
import com.lorrabex.scan.base.BaseUrl;
import com.lorrabex.scan.custom.X5WebView;
import com.lorrabex.scan.di.component.DaggerCloudPointWebComponent;
import com.lorrabex.scan.di.module.CloudPointWebModule;
import com.lorrabex.scan.mvp.contract.CloudPointWebContract;
import com.lorrabex.scan.mvp.presenter.CloudPointWebPresenter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.UiUtils;

/**
 * Shows the point cloud of a Faro scan in a web view (bundle: projectName, pointCloudUrl, the
 * cloud's full address, or pointPath, its storage path under BaseUrl.OSS_POINT).
 */
public class CloudPointWebActivity extends BaseActivity<CloudPointWebPresenter> implements CloudPointWebContract.View {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.web_view)
    X5WebView mWebView;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerCloudPointWebComponent
                .builder()
                .appComponent(appComponent)
                .cloudPointWebModule(new CloudPointWebModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_cloud_point_web;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // A missing "bundle" extra makes the following bundle calls throw NullPointerException.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        setSupportActionBar(mToolbar);
        setTitle(bundle.getString("projectName"));
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        mToolbar.setNavigationOnClickListener(view -> finish());
        String url = bundle.getString("pointCloudUrl");
        if (TextUtils.isEmpty(url)) {
            // For example, pointPath "p/7" gives OSS_POINT + "p/7/cloud.js". No separator is
            // added, so OSS_POINT or the path must supply one. A missing pointPath puts the text
            // "null" into the URL.
            url = BaseUrl.OSS_POINT + bundle.getString("pointPath") + "/cloud.js";
        }
        mWebView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        // Destroys the web view before super.onDestroy, so its page is released while the activity
        // is still being torn down.
        mWebView.destroy();
        super.onDestroy();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        // Fails fast on a null message before showing it as a snackbar.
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

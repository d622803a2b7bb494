/*
 * Opens one WebView on the URL from the intent and keeps link navigation inside that view. Each
 * page's title goes into the header text. The back key steps back through the pages visited before
 * it closes the screen.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lorrabex.scan.R;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

/**
 * Shows the web page of the intent extra "url" (tutorials, agreements); links open in place and
 * the page title is the screen's title.
 */
public class AgreementActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.web_view)
    WebView mWebView;

    /**
     * Left empty: this screen has no presenter and nothing to inject.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_agreement;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        btnBack.setOnClickListener(v -> onBackPressed());
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Called for every page, including pages reached through links, so the header
                // follows the page being shown.
                tvTitle.setText(title);
            }
        });
        WebSettings settings = mWebView.getSettings();
        // JavaScript and DOM storage let script-driven pages work; the wide viewport with overview
        // mode scales wide pages to fit the screen width.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        // back walks the pages opened from links first
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed together with the screen, before the base teardown runs.
        mWebView.destroy();
        super.onDestroy();
    }
}

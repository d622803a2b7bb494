/*
 * Shows the panorama page named by the "link" extra in a WebView with JavaScript and DOM storage
 * on, so the page's own controls do the start-point editing. The activity has no presenter and
 * keeps no state of its own. Its only output is the result code sent on finish, with no data
 * intent.
 */
package com.lorrabex.scan.mvp2.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrabex.scan.R;
import com.lorrabex.scan.mvp2.base.BaseActivity;
import com.lorrabex.scan.mvp2.base.BasePresenter;
import com.lorrabex.scan.utils.ToolUtils;

/**
 * 起始点: shows the project's panorama ("link") in a web view, whose own page sets and saves the
 * scene the tour starts from. Finishing returns result code 1053, so the settings screen marks the
 * start point as changed.
 */
public class ProjectEditStartPointActivity extends BaseActivity {

    /**
     * Sent alone, with no extras; the caller learns only that the finish button was used.
     */
    public static final int START_POINT_RESULT_CODE = 1053;

    @BindView(R.id.web_view)
    WebView webView;

    @Override
    public int getResId() {
        return R.layout.activity_projecteditstartpoint;
    }

    @Override
    public void initFragment() {
        ToolUtils.statusBarColor(this);
        // The panorama page runs scripts and keeps its state in DOM storage, so both must be on
        // before loading.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Links of the panorama page open here, not in a browser.
        webView.setWebViewClient(new WebViewClient());
        String link = getIntent().getStringExtra("link");
        // A missing or empty link leaves the view blank, and finishing still returns the result
        // code.
        if (!TextUtils.isEmpty(link)) {
            webView.loadUrl(link);
        }
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    @OnClick({R.id.btn_back, R.id.tv_finish})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                // Back leaves without calling setResult, so the caller gets the default cancelled
                // result and sees no change.
                onBackPressed();
                break;
            case R.id.tv_finish:
                setResult(START_POINT_RESULT_CODE);
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super so the page and its scripts stop while the
        // activity still exists.
        webView.destroy();
        super.onDestroy();
    }
}

/*
 * Shows one web page, whose address comes from the launching Intent's "url" extra, in the SDK
 * WebView, with a top progress bar that follows loading. Links load in place, and new-window
 * requests go to one secondary WebView that is created on demand and added to the container
 * layout. Each time a page on the app's own origin finishes loading, the login token is written
 * into that page's localStorage. dispatchTouchEvent measures how fast each gesture moves and posts
 * edge-swipe messages to GestureEventHandler; a leftward swipe from the right edge closes the
 * secondary view or goes back in history. Pause and resume are forwarded to the main view, and
 * onDestroy releases the view, the velocity tracker and the handler.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.lorrabex.scan.R;
import com.lorrabex.scan.base.AlpcerLoginManager;
import com.lorrabex.scan.base.BaseUrl;
import com.lorrabex.scan.custom.X5WebView;
import com.lorrabex.scan.di.component.DaggerWebViewComponent;
import com.lorrabex.scan.di.module.WebViewModule;
import com.lorrabex.scan.mvp.contract.WebViewContract;
import com.lorrabex.scan.mvp.presenter.WebViewPresenter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.UiUtils;
import com.socks.library.KLog;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 全景
 */
public class WebViewActivity extends BaseActivity<WebViewPresenter> implements WebViewContract.View {
    /**
     * Bound by ButterKnife from the layout returned by initView; initWebView dereferences these,
     * so they must be bound before initData runs.
     */
    @BindView(R.id.web_view_panorama)
    X5WebView mWebView;
    @BindView(R.id.progress_bar_top)
    ProgressBar mWebviewProgressBar;
    @BindView(R.id.rl_web_view_container)
    RelativeLayout rlWebViewContainer;

    /**
     * Obtained on the first touch of a gesture and recycled on ACTION_UP and in onDestroy, so it
     * is null between gestures.
     */
    private VelocityTracker mVelocityTracker;
    /**
     * Holds at most one popup view: onCreateWindow creates it once and reuses it, and a
     * right-to-left swipe destroys it and sets it back to null.
     */
    private X5WebView mSecondaryWebView;
    private GestureEventHandler mGestureEventHandler = new GestureEventHandler();
    /**
     * Down coordinates kept until ACTION_UP, where they are compared with the edge dimensions to
     * decide which edge a swipe started from.
     */
    private float cacheLastDownPosX = 0;//保存手指按下屏幕x坐标
    private float cacheLastDownPosY = 0;//保存手指按下屏幕Y坐标

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_web_view;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component, passing this activity to WebViewModule as the view, and
        // injects the presenter into this activity.
        DaggerWebViewComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .webViewModule(new WebViewModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        // Settings and clients are set before loadUrl so that they already apply to the first
        // page.
        initWebView();
        mWebView.loadUrl(url);

    }

    private void initWebView() {
        WebSettings webSetting = mWebView.getSettings();
        // Cache, database and geolocation data go to directories in the app's private storage,
        // which getDir creates if they are missing.
        webSetting.setAppCachePath(this.getDir("app_x5_cache", Context.MODE_PRIVATE).getPath());
        webSetting.setDatabasePath(this.getDir("x5_databases", Context.MODE_PRIVATE).getPath());
        webSetting.setGeolocationDatabasePath(this.getDir("x5_geolocation", Context.MODE_PRIVATE).getPath());
        webSetting.setAllowContentAccess(true);
        webSetting.setAllowFileAccessFromFileURLs(true);
        webSetting.setAllowUniversalAccessFromFileURLs(true);
        // An https page will not load http subresources.
        webSetting.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        // Makes the engine call onCreateWindow for target-blank links and window.open instead of
        // loading them in place.
        webSetting.setSupportMultipleWindows(true);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar appears only while loading: progress 45 shows it at 45, and 100 hides
                // it; the null checks cover the bar not being bound.
                if (newProgress != 100) {
                    if (mWebviewProgressBar != null) {
                        mWebviewProgressBar.setVisibility(View.VISIBLE);
                        mWebviewProgressBar.setProgress(newProgress);
                    }
                } else {
                    if (mWebviewProgressBar != null)
                        mWebviewProgressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public boolean onCreateWindow(WebView webView, boolean b, boolean b1, Message message) {
                KLog.e("onCreateWindow");
                // Only messages that carry a WebViewTransport can be given a target view; other
                // messages are ignored.
                if (message != null && message.obj instanceof WebView.WebViewTransport) {
                    if (mSecondaryWebView == null) {
                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        mSecondaryWebView = new X5WebView(WebViewActivity.this);
                        mSecondaryWebView.setLayoutParams(lp);
                        rlWebViewContainer.addView(mSecondaryWebView);
                    }
                    // The secondary view is attached to the transport before the message is sent,
                    // so the engine loads the new window into it; it is then made visible on top.
                    WebView.WebViewTransport transport = (WebView.WebViewTransport) message.obj;
                    transport.setWebView(mSecondaryWebView);
                    message.sendToTarget();
                    mSecondaryWebView.setVisibility(View.VISIBLE);
                }
                // Returns true in every case, including when the message was ignored.
                return true;
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                //设置为所有链接均在原WebView中打开
                webView.loadUrl(url);
                // Returning true means the app has handled the URL; the load goes to the view
                // passed in, so the main and secondary views each keep their own navigation.
                return true;
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                //令牌只写入应用自己的源(BaseUrl.URL)
                Uri page = Uri.parse(s), own = Uri.parse(BaseUrl.URL);
                if (own.getScheme().equalsIgnoreCase(page.getScheme()) && own.getHost().equalsIgnoreCase(page.getHost()) && own.getPort() == page.getPort())
                    webView.evaluateJavascript("window.localStorage.setItem('alpcerToken','" + AlpcerLoginManager.getInstance().getToken() + "');", null);
            }
        });
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        // Throws if message is null.
        Preconditions.checkNotNull(message);
        UiUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        Preconditions.checkNotNull(intent);
        UiUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Created lazily because ACTION_UP recycles it and sets it to null after every gesture.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();//如果mVelocityTracker 没有初始化，就马上开始初始化
        }
        mVelocityTracker.addMovement(event);//往速率检测器添加监听事件

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                cacheLastDownPosX = event.getX();
                cacheLastDownPosY = event.getY();
                break;
            case MotionEvent.ACTION_UP:

                // Thresholds are in pixels per second, scaled for screen density.
                final int minimumVelocity = ViewConfiguration.get(this).getScaledMinimumFlingVelocity();
                final int maximumVelocity = ViewConfiguration.get(this).getScaledMaximumFlingVelocity();
                final VelocityTracker velocityTracker = mVelocityTracker;
                final int pointerId = event.getPointerId(0);
                // Units of 1000 give pixels per second, capped at maximumVelocity, which matches
                // the units of the thresholds.
                velocityTracker.computeCurrentVelocity(1000, maximumVelocity);
                final float velocityY = velocityTracker.getYVelocity(pointerId);//Y轴速度
                final float velocityX = velocityTracker.getXVelocity(pointerId);//X轴速度
                float absVelocityX = Math.abs(velocityX);
                float absVelocityY = Math.abs(velocityY);
                // For example, vx = -900 and vy = 300 with both above the minimum takes the
                // horizontal branch, and the sign of the movement picks the direction.
                if (absVelocityX > minimumVelocity && absVelocityX > absVelocityY) {//滑动速度达到最小滑动值并且速度大于y轴滑动速度
                    // A swipe counts only if it starts inside the left strip of width dp_20 and
                    // ends further right.
                    if (cacheLastDownPosX < getResources().getDimension(R.dimen.dp_20) && event.getX() > cacheLastDownPosX) {//左侧向右滑
                        Message message = Message.obtain();
                        message.what = GestureEventHandler.EVENT_FLIP_LEFT_TO_RIGHT;
                        mGestureEventHandler.sendMessage(message);
                    } else if (cacheLastDownPosX > getResources().getDimension(R.dimen.dp_340) && event.getX() < cacheLastDownPosX) {//右侧向左滑
                        Message message = Message.obtain();
                        message.what = GestureEventHandler.EVENT_FLIP_RIGHT_TO_LEFT;
                        mGestureEventHandler.sendMessage(message);
                    }
                } else if (absVelocityY > minimumVelocity && absVelocityX < absVelocityY) {//滑动速度达到最小滑动值并且速度大于x轴滑动速度
                    if (cacheLastDownPosY < getResources().getDimension(R.dimen.dp_20) && event.getY() > cacheLastDownPosY) {//顶部向下滑动
                        Message message = Message.obtain();
                        message.what = GestureEventHandler.EVENT_FLIP_TOP_TO_BOTTOM;
                        mGestureEventHandler.sendMessage(message);
                    } else if (cacheLastDownPosY > getResources().getDimension(R.dimen.dp_600) && event.getY() < cacheLastDownPosY) {//底部向上滑动
                        Message message = Message.obtain();
                        message.what = GestureEventHandler.EVENT_FLIP_BOTTOM_TO_TOP;
                        mGestureEventHandler.sendMessage(message);
                    }
                }
                // Recycled after every gesture; the next ACTION_DOWN obtains a new tracker.
                if (mVelocityTracker != null) {//回收
                    mVelocityTracker.recycle();
                    mVelocityTracker = null;
                }
                break;
            default:
                break;
        }
        // The event is always passed on, so the page still receives every touch, swipes included.
        return super.dispatchTouchEvent(event);
    }

    /**
     * Created during field initialisation, so it uses the looper of the thread that builds the
     * activity, and messages are handled there one at a time.
     */
    class GestureEventHandler extends Handler {
        static final int EVENT_FLIP_LEFT_TO_RIGHT = 0;
        static final int EVENT_FLIP_RIGHT_TO_LEFT = 1;
        static final int EVENT_FLIP_TOP_TO_BOTTOM = 2;
        static final int EVENT_FLIP_BOTTOM_TO_TOP = 3;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case EVENT_FLIP_LEFT_TO_RIGHT:
                    KLog.e("strict left to right flipping");
                    break;
                case EVENT_FLIP_RIGHT_TO_LEFT:
                    KLog.e("strict right to left flipping");
                    // A popup is closed before any history step: first detached from its parent,
                    // then stopped, its JavaScript turned off, cleared and destroyed.
                    if (mSecondaryWebView != null) {
                        ViewParent parent = mSecondaryWebView.getParent();
                        if (parent != null) {
                            ((ViewGroup) parent).removeView(mSecondaryWebView);
                        }
                        mSecondaryWebView.stopLoading();//加载及跳转停止
                        WebSettings webSettings = mSecondaryWebView.getSettings();
                        webSettings.setJavaScriptEnabled(false);//js脚本停止
                        mSecondaryWebView.clearHistory();
                        mSecondaryWebView.clearView();
                        mSecondaryWebView.removeAllViews();
                        mSecondaryWebView.destroy();
                        // Set to null so the next onCreateWindow creates a new view instead of
                        // reusing the destroyed one.
                        mSecondaryWebView = null;
                    } else {
                        // With no popup open, the swipe steps back in the main view's history, or
                        // shows a message when there is nothing to go back to.
                        if (!mWebView.canGoBack()) {
                            WebViewActivity.this.showMessage("It's already the page one");
                        } else {
                            mWebView.goBack();
                        }
                    }
                    break;
                case EVENT_FLIP_TOP_TO_BOTTOM:
                    KLog.e("strict top to bottom flipping");
                    break;
                case EVENT_FLIP_BOTTOM_TO_TOP:
                    KLog.e("strict bottom to top flipping");
                    break;
            }
        }
    }

    @Override
    protected void onPause() {
        // Null-checked because onDestroy sets mWebView to null.
        if (mWebView != null) {
            mWebView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (mWebView != null) {
            mWebView.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Follows the same teardown order as the popup: detach the view before destroy so that it
        // leaves the view hierarchy first.
        if (mWebView != null) {
            ViewParent parent = mWebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mWebView);
            }
            mWebView.stopLoading();//加载及跳转停止
            WebSettings webSettings = mWebView.getSettings();
            webSettings.setJavaScriptEnabled(false);//js脚本停止
            mWebView.clearHistory();
            mWebView.clearView();
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
        if (mVelocityTracker != null) {//回收
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
        if (mGestureEventHandler != null) {//消息置null
            // A null token removes every pending message, so no queued swipe can reach a view that
            // has already been destroyed.
            mGestureEventHandler.removeCallbacksAndMessages(null);
            mGestureEventHandler = null;
        }
        super.onDestroy();
    }
}

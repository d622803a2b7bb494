/*
 * Applies the same link routing, token injection and WebView settings as the bridge-based view,
 * and adds touch arbitration with its parent. With partial touch enabled, a gesture that starts in
 * the top or bottom 13% of the measured height lets the parent intercept it. Any other gesture,
 * and every gesture when partial touch is off, stays with this view. Only one LocalJsInterface is
 * registered as a bridge, under its simple class name; later ones are handed to replace on that
 * first object.
 */
package com.lorrabex.scan.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorrabex.scan.base.AlpcerLoginManager;
import com.lorrabex.scan.mvp2.base.LocalJsInterface;
import com.lorrabex.scan.utils.ToolUtils;

import java.util.Locale;

/**
 * <pre>
 *     desc   : 自定义webView
 * </pre>
 */

public class PanoramaX5WebView extends WebView {


    /**
     * These are fractions of the view height. Example: at height 1000, a down event with y < 130
     * or y > 870 falls in an edge band.
     */
    private static final float TOUCHABLE_RANGE_HEAD = 0.13f;
    private static final float TOUCHABLE_RANGE_BOTTOM = 0.87f;

    /**
     * Off by default, so the parent is always asked not to intercept.
     */
    private boolean mPartialTouchEnable;
    /**
     * Decided only on ACTION_DOWN and reused for the rest of that gesture's events.
     */
    private boolean mTouchable;
    /**
     * Cached from onMeasure; stays 0 until the first measure pass.
     */
    private int mHeight;

    /**
     * js 交互
     */
    private LocalJsInterface mLocalJsInterface;

    public PanoramaX5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The client captures the constructor's context so it can open the system browser.
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (isAlpcerUrl(url)) {
                    view.loadUrl(url);
                    return true;
                }
                ToolUtils.loadUrlBySysWebBrowser(context, url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                //第一种 evaluateJavascript 要求API>18
                if (isAlpcerUrl(url) && "https".equalsIgnoreCase(Uri.parse(url).getScheme())) {
                    view.evaluateJavascript("window.localStorage.setItem('alpcerToken','" + AlpcerLoginManager.getInstance().getToken() + "');", null);
                }
            }
        });
        // No JavaScript bridge is added here; addLocalJsInterface does that.
        initSystemWebViewSettings(context);
    }

    private static boolean isAlpcerUrl(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (host == null || !("https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme))) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        return host.equals("alpcer.com") || host.endsWith(".alpcer.com");
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initSystemWebViewSettings(final Context context) {
        WebSettings settings = this.getSettings();
        //设置支持js
        settings.setJavaScriptEnabled(true);
        //设置js可以直接打开窗口，如window.open()，默认为false
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 是否允许访问文件
        settings.setAllowFileAccess(true);
        //支持适配
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //支持缩放
        settings.setSupportZoom(true);
        //设置缩放工具
        settings.setBuiltInZoomControls(true);
        //内容宽度适配屏幕
        settings.setUseWideViewPort(true);
        //启用缓存
        settings.setAppCacheEnabled(true);
        // 开启 DOM storage API 功能
        settings.setDomStorageEnabled(true);
        // 开启地理定位
        settings.setGeolocationEnabled(true);
        // 设置应用缓存大小上限
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // 设置 UA
        settings.setUserAgentString(settings.getUserAgentString() + " tjhxapp");
        settings.setDatabaseEnabled(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowContentAccess(true);
        settings.setNeedInitialFocus(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setSupportMultipleWindows(false);
        // LOAD_CACHE_ELSE_NETWORK，只要本地有，无论是否过期，或者no-cache，都使用缓存中的数据。
        // LOAD_NO_CACHE:不使用缓存，只从网络获取数据.
        // LOAD_CACHE_ONLY:不使用网络，只读取本地缓存数据
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // 设置缓存、数据库及定位数据路径
        String appCachePath = context.getDir("appcache", 0).getPath();
        settings.setAppCachePath(appCachePath);
        String databasePath = context.getDir("databases", 0).getPath();
        settings.setDatabasePath(databasePath);
        String geoLocationDirectoryPath = context.getDir("geolocation", 0).getPath();
        settings.setGeolocationDatabasePath(geoLocationDirectoryPath);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (mPartialTouchEnable) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                float y = event.getY();
                // If the height is still 0, the test fails and the gesture counts as touchable.
                // Example: at height 800, a down event at y=60 is below 104, so the parent may
                // intercept.
                if (mHeight > 0 && (y > (mHeight *TOUCHABLE_RANGE_BOTTOM)  || y < (mHeight * TOUCHABLE_RANGE_HEAD))) {
                    mTouchable = false;
                } else {
                    mTouchable = true;
                }
            }
            // Passing false lets the parent, such as a scrolling container, take the gesture.
            getParent().requestDisallowInterceptTouchEvent(mTouchable);
        } else {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Takes effect at the next ACTION_DOWN; a gesture already under way keeps its current
     * mTouchable.
     */
    public void setPartialTouchEnable(boolean enable) {
        this.mPartialTouchEnable = enable;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mHeight = getMeasuredHeight();
    }

    /**
     * The first object is added as the bridge under its simple class name and kept. Later calls do
     * not add a second bridge; they pass the new object to replace on the first one.
     */
    public void addLocalJsInterface(LocalJsInterface localJsInterface) {
        if (mLocalJsInterface ==null){
            addJavascriptInterface(localJsInterface, LocalJsInterface.class.getSimpleName());
            this.mLocalJsInterface = localJsInterface;
        }else{
            this.mLocalJsInterface.replace(localJsInterface);
        }
    }
}

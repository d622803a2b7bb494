/*
 * Keeps links whose host is alpcer.com or one of its subdomains, over http or https, inside this
 * WebView and sends every other link to the system browser. After such an https page finishes
 * loading, it writes the login token into the page's localStorage. The view registers itself as a
 * JavaScript bridge, so page script can call onPanoramaLocationChanged, which is passed on to the
 * listener. navigateByLngLat goes the other way by running script in the page. release() must be
 * the last call, because it detaches and destroys the view.
 */
package com.lorrabex.scan.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorrabex.scan.base.AlpcerLoginManager;
import com.lorrabex.scan.utils.ToolUtils;

import java.util.Locale;

/**
 * <pre>
 *     desc   : 自定义webView
 * </pre>
 */

public class PanoramaEarthWebView extends WebView {


    /**
     * Name under which page script sees this view as a bridge object; release() removes the bridge
     * by the same name.
     */
    public static final String JAVASCRIPT_INTERFACE_NAME = "LocalJsInterface";

    /**
     * Receives location callbacks from page script; while null, those callbacks are dropped.
     * release() clears it.
     */
    private JavascriptInterfaceListener javascriptInterfaceListener;

    public PanoramaEarthWebView(Context context) {
        super(context);
        initWebViewSettings(context);
    }

    public PanoramaEarthWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebViewSettings(context);
    }

    public PanoramaEarthWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWebViewSettings(context);
    }

    public PanoramaEarthWebView(Context context, AttributeSet attrs, int defStyle, int privateBrowsing) {
        super(context, attrs, defStyle, privateBrowsing);
        initWebViewSettings(context);
    }

    /**
     * Called from every constructor after the superclass one, so each creation path gets the same
     * settings, client and bridge.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebViewSettings(final Context context) {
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
        // File URLs still cannot read other files or cross-origin content, even though plain file
        // access is allowed above.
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
        // Each path comes from Context.getDir with mode 0, a private app directory that is created
        // if absent.
        settings.setAppCachePath(appCachePath);
        String databasePath = context.getDir("databases", 0).getPath();
        settings.setDatabasePath(databasePath);
        String geoLocationDirectoryPath = context.getDir("geolocation", 0).getPath();
        settings.setGeolocationDatabasePath(geoLocationDirectoryPath);


        // Every navigation is consumed by returning true. Matching URLs are reloaded here, and all
        // others, including non-http schemes, go to the system browser.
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
        //在Android 4.2之上的系统,允许js与本地java通信,需要上加上此注解
        addJavascriptInterface(this, JAVASCRIPT_INTERFACE_NAME);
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

    public void gotoHome(){
        // A direct loadUrl call, so this load does not pass through shouldOverrideUrlLoading.
        loadUrl("https://alpcer.com/Earth/vr.html");
    }

    /**
     * Invoked by page script through the bridge. WebView runs bridge methods on a background
     * thread, so the listener is called off the UI thread.
     */
    @JavascriptInterface
    public  void onPanoramaLocationChanged(double lng, double lat,  double height,long timestamp){
        if (null!=javascriptInterfaceListener){
            javascriptInterfaceListener.onPanoramaLocationChanged(lng,lat,height,timestamp);
        }
    }

    public void navigateByLngLat(double lng, double lat,  double height,long timestamp){
        // Each number is inserted in its Java string form inside quotes, so the page function
        // receives strings. Example: lng 116.4 arrives as '116.4'.
        this.evaluateJavascript("javascript:navigateByLngLat('"+lng+"','"+lat+"','"+height+"','"+timestamp+"');", null);

    }

    /**
     * The listener is dropped first so that late bridge calls go nowhere. Next the view leaves its
     * parent, loading stops, a blank page replaces the content and the bridge is removed. Cache
     * and history are cleared before destroy().
     */
    public void release(){
        javascriptInterfaceListener=null;
        ViewParent parent =getParent();
        if (parent instanceof ViewGroup){
            ((ViewGroup)parent).removeView(this);
        }
        stopLoading();
        loadUrl("about:blank");
        removeJavascriptInterface(JAVASCRIPT_INTERFACE_NAME);
        this.removeAllViews();
        clearCache(true);
        clearHistory();
        destroy();
    }

    public JavascriptInterfaceListener getJavascriptInterfaceListener() {
        return javascriptInterfaceListener;
    }

    public void setJavascriptInterfaceListener(JavascriptInterfaceListener javascriptInterfaceListener) {
        this.javascriptInterfaceListener = javascriptInterfaceListener;
    }

    /**
     * Implemented by the owner of the view to receive location updates sent from the page.
     */
    public  interface JavascriptInterfaceListener{
        void  onPanoramaLocationChanged(double lng, double lat, double height ,long timestamp);
    }
}

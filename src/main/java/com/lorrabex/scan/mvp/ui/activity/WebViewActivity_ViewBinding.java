/*
 * Binds a web view activity's layout views to its fields through Butterknife, then clears them
 * again on unbind. Each binding object serves one bind and one unbind.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;
import com.lorrabex.scan.custom.X5WebView;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  public WebViewActivity_ViewBinding(WebViewActivity target) {
    // With no source view given, the lookup runs over the window's decor view, so the activity's
    // content view must already be set or the required views are not found.
    this(target, target.getWindow().getDecorView());
  }

  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view_panorama, "field 'mWebView'", X5WebView.class);
    target.mWebviewProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar_top, "field 'mWebviewProgressBar'", ProgressBar.class);
    target.rlWebViewContainer = Utils.findRequiredViewAsType(source, R.id.rl_web_view_container, "field 'rlWebViewContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    // target doubles as the "still bound" flag: nulling it before clearing the fields makes a
    // second unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mWebviewProgressBar = null;
    target.rlWebViewContainer = null;
  }
}

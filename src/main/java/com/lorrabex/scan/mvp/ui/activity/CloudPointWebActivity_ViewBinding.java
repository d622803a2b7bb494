/*
 * Binds CloudPointWebActivity's toolbar and web view from a view tree to its fields, and unbind
 * clears them again. The one-argument constructor uses the window's decor view as that tree, so
 * the content view must already be set.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;
import com.lorrabex.scan.custom.X5WebView;

public class CloudPointWebActivity_ViewBinding implements Unbinder {
  private CloudPointWebActivity target;

  @UiThread
  public CloudPointWebActivity_ViewBinding(CloudPointWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloudPointWebActivity_ViewBinding(CloudPointWebActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // Throws if the view with this id is missing or is not an X5WebView, naming the field.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", X5WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudPointWebActivity target = this.target;
    // unbind works only once: the first call nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mWebView = null;
  }
}

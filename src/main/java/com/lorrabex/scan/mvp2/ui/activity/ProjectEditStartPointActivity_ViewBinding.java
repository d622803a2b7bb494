/*
 * Hands the activity its required WebView and forwards back and finish taps to its onClick through
 * debouncing listeners. unbind is allowed once; it nulls the web view field and removes both
 * listeners, so neither the activity nor the views keep a reference to each other.
 */
package com.lorrabex.scan.mvp2.ui.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;

/**
 * Binds the panorama web view and the back and finish clicks.
 */
public class ProjectEditStartPointActivity_ViewBinding implements Unbinder {
  private ProjectEditStartPointActivity target;

  private View btnBackView;

  private View tvFinishView;

  public ProjectEditStartPointActivity_ViewBinding(ProjectEditStartPointActivity target) {
    // The search root is the decor view, so the layout must already include web_view or the lookup
    // throws.
    this(target, target.getWindow().getDecorView());
  }

  public ProjectEditStartPointActivity_ViewBinding(final ProjectEditStartPointActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with IllegalStateException if the view with this id is not a
    // WebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish, "method 'onClick'");
    tvFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ProjectEditStartPointActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;

    // Each listener captures target, so detaching them ends the views' hold on the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
  }
}

/*
 * Looks up the home screen's views under a root view, stores eight of them in the activity's
 * fields, and routes taps on five views (language, device owner, camera mode, share app, logout)
 * to the activity's single onClick, which must tell them apart by view id. All binding happens in
 * the constructor. A later unbind nulls those fields and detaches the listeners, and it may run
 * only once per binding object.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;

/**
 * Binds the home layout's views to the activity's fields and wires the header buttons to onClick.
 */
public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that null is how a second unbind is detected.
   */
  private HomeActivity target;

  /**
   * The clickable views are kept here, apart from the activity, because camera mode, share app and
   * logout have no activity field, and unbind needs all five to remove their listeners.
   */
  private View tvLanguageView;

  private View tvDeviceOwnerView;

  private View tvShareAppView;

  private View tvLogoutView;

  private View tvCameraModeView;

  /**
   * Searches from the window's decor view, so the activity's layout must already be set when this
   * runs.
   */
  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView and findRequiredViewAsType throw if the id is not found under source,
    // so every id bound here must exist in the layout.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_language, "field 'tvLanguage' and method 'onClick'");
    target.tvLanguage = Utils.castView(view, R.id.tv_language, "field 'tvLanguage'", TextView.class);
    tvLanguageView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_device_owner, "field 'tvDeviceOwner' and method 'onClick'");
    target.tvDeviceOwner = Utils.castView(view, R.id.tv_device_owner, "field 'tvDeviceOwner'", TextView.class);
    tvDeviceOwnerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The camera mode view only gets a listener; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.tv_camera_mode, "method 'onClick'");
    tvCameraModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvBillingCounter = Utils.findRequiredViewAsType(source, R.id.tv_billing_counter, "field 'tvBillingCounter'", TextView.class);
    target.switchBilling = Utils.findRequiredViewAsType(source, R.id.switch_billing, "field 'switchBilling'", SwitchCompat.class);
    target.tvStorage = Utils.findRequiredViewAsType(source, R.id.tv_storage, "field 'tvStorage'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_share_app, "method 'onClick'");
    tvShareAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onClick'");
    tvLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // target is the bound flag: it was nulled by the first unbind, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserName = null;
    target.tvLanguage = null;
    target.tvDeviceOwner = null;
    target.tvBillingCounter = null;
    target.switchBilling = null;
    target.tvStorage = null;
    target.refreshLayout = null;
    target.mRecyclerView = null;

    // Each anonymous listener holds the activity, so detaching it stops the views from keeping the
    // activity reachable.
    tvLanguageView.setOnClickListener(null);
    tvLanguageView = null;
    tvDeviceOwnerView.setOnClickListener(null);
    tvDeviceOwnerView = null;
    tvShareAppView.setOnClickListener(null);
    tvShareAppView = null;
    tvLogoutView.setOnClickListener(null);
    tvLogoutView = null;
    tvCameraModeView.setOnClickListener(null);
    tvCameraModeView = null;
  }
}

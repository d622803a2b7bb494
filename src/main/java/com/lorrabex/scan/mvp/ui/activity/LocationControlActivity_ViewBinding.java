/*
 * Connects LocationControlActivity to its layout with ButterKnife by finding six views by id and
 * storing them in the activity's fields: the toolbar, the Wi-Fi state text and icon, the network
 * state text, the tab layout and the view pager. No click listeners are bound. unbind only nulls
 * those fields.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.lorrabex.scan.R;

public class LocationControlActivity_ViewBinding implements Unbinder {
  private LocationControlActivity target;

  public LocationControlActivity_ViewBinding(LocationControlActivity target) {
    // The window's decor view is the search root, so the content view must be in place first.
    this(target, target.getWindow().getDecorView());
  }

  public LocationControlActivity_ViewBinding(LocationControlActivity target, View source) {
    this.target = target;

    // Each required lookup throws when the id is missing or the view isn't the stated class.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.tvWifiState = Utils.findRequiredViewAsType(source, R.id.tv_wifi_state, "field 'tvWifiState'", TextView.class);
    target.ivWifiState = Utils.findRequiredViewAsType(source, R.id.iv_wifi_state, "field 'ivWifiState'", ImageView.class);
    target.tvNetworkState = Utils.findRequiredViewAsType(source, R.id.tv_network_state, "field 'tvNetworkState'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    LocationControlActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, a second unbind throws instead of clearing fields again.
    this.target = null;

    target.mToolbar = null;
    target.tvWifiState = null;
    target.ivWifiState = null;
    target.tvNetworkState = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}

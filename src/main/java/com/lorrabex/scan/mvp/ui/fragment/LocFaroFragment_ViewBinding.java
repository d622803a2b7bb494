/*
 * Wires LocFaroFragment's views from the inflated source with ButterKnife helpers. Seven fields
 * are looked up by id and type. The open point cloud icon, the auto scan button and the manual
 * scan button all go to the fragment's single onClick. The clickable views are kept in fields so
 * unbind can detach them. unbind may run only once.
 */
package com.lorrabex.scan.mvp.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;

public class LocFaroFragment_ViewBinding implements Unbinder {
  private LocFaroFragment target;

  private View view7f0906e1;

  private View view7f0906e2;

  private View view7f0906e3;

  @UiThread
  public LocFaroFragment_ViewBinding(final LocFaroFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.tvFileName = Utils.findRequiredViewAsType(source, R.id.tv_file_name, "field 'tvFileName'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvNetworkConnectionState = Utils.findRequiredViewAsType(source, R.id.tv_network_connection_state, "field 'tvNetworkConnectionState'", TextView.class);
    target.ivNetworkConnectionState = Utils.findRequiredViewAsType(source, R.id.iv_network_connection_state, "field 'ivNetworkConnectionState'", ImageView.class);
    target.tvComputerWifiState = Utils.findRequiredViewAsType(source, R.id.tv_computer_wifi_state, "field 'tvComputerWifiState'", TextView.class);
    target.ivComputerWifiState = Utils.findRequiredViewAsType(source, R.id.iv_computer_wifi_state, "field 'ivComputerWifiState'", ImageView.class);
    // This view is both a field and a click target, so it is fetched untyped, kept for unbind, and
    // then cast for the field.
    view = Utils.findRequiredView(source, R.id.iv_open_point_cloud, "field 'ivOpenPointCloud' and method 'onClick'");
    target.ivOpenPointCloud = Utils.castView(view, R.id.iv_open_point_cloud, "field 'ivOpenPointCloud'", ImageView.class);
    view7f0906e1 = view;
    // The debouncing listener filters out repeated clicks that arrive in quick succession, then
    // doClick passes the tapped view to onClick, which must tell the three views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.auto_scan_button, "method 'onClick'");
    view7f0906e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_manual_scan, "method 'onClick'");
    view7f0906e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LocFaroFragment target = this.target;
    // target is cleared first, so a second unbind fails here instead of nulling fields of a
    // fragment that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFileName = null;
    target.mSwipeRefreshLayout = null;
    target.tvNetworkConnectionState = null;
    target.ivNetworkConnectionState = null;
    target.tvComputerWifiState = null;
    target.ivComputerWifiState = null;
    target.ivOpenPointCloud = null;

    // Removing the listeners drops the anonymous handlers, which hold the fragment, from views
    // that may outlive it.
    view7f0906e1.setOnClickListener(null);
    view7f0906e1 = null;
    view7f0906e2.setOnClickListener(null);
    view7f0906e2 = null;
    view7f0906e3.setOnClickListener(null);
    view7f0906e3 = null;
  }
}

/*
 * Binds LocThetaFragment's refresh layout, list, file name text and Theta IP text. It routes five
 * buttons (take, import, IP, clients, add client) to the fragment's onClick. Each button is kept
 * in a view_ field so unbind can detach its listener. unbind also nulls the four view fields on
 * the fragment and may be called only once.
 */
package com.lorrabex.scan.mvp.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;

public class LocThetaFragment_ViewBinding implements Unbinder {
  private LocThetaFragment target;

  private View view_take;

  private View view_import;

  private View view_ip;

  private View view_clients;

  private View view_add_client;

  public LocThetaFragment_ViewBinding(final LocThetaFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or names a view of another type, so a layout lacking
    // one of these views fails at binding rather than at first use.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tvFileName = Utils.findRequiredViewAsType(source, R.id.tv_file_name, "field 'tvFileName'", TextView.class);
    target.tvThetaIp = Utils.findRequiredViewAsType(source, R.id.tv_theta_ip, "field 'tvThetaIp'", TextView.class);
    // Only a click handler is bound here, not a field, so the view is kept just for unbind.
    view = Utils.findRequiredView(source, R.id.btn_take_theta, "method 'onClick'");
    view_take = view;
    // All five buttons forward the tapped view to the same onClick, which has to tell them apart
    // by id. Repeated quick clicks are filtered out by the debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_import_theta, "method 'onClick'");
    view_import = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_theta_ip, "method 'onClick'");
    view_ip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_theta_clients, "method 'onClick'");
    view_clients = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_theta_client, "method 'onClick'");
    view_add_client = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LocThetaFragment target = this.target;
    // target is cleared before the fields, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.tvFileName = null;
    target.tvThetaIp = null;

    // Detaching the listeners releases the anonymous handlers that capture the final target
    // reference.
    view_take.setOnClickListener(null);
    view_take = null;
    view_import.setOnClickListener(null);
    view_import = null;
    view_ip.setOnClickListener(null);
    view_ip = null;
    view_clients.setOnClickListener(null);
    view_clients = null;
    view_add_client.setOnClickListener(null);
    view_add_client = null;
  }
}

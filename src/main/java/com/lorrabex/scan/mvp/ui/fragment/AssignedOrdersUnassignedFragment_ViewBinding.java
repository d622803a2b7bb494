/*
 * Binds the five annotated views of the unassigned-orders layout onto the fragment by id and
 * releases them on unbind.
 */
package com.lorrabex.scan.mvp.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AssignedOrdersUnassignedFragment_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind can reach the fragment; it is null after the first unbind.
   */
  private AssignedOrdersUnassignedFragment target;

  @UiThread
  public AssignedOrdersUnassignedFragment_ViewBinding(AssignedOrdersUnassignedFragment target,
      View source) {
    this.target = target;

    // Each lookup requires the id to exist in source with a matching view type; the field name
    // string labels the failure.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", LinearLayout.class);
    target.tvWifi = Utils.findRequiredViewAsType(source, R.id.tv_wifi, "field 'tvWifi'", TextView.class);
    target.llWifi = Utils.findRequiredViewAsType(source, R.id.ll_wifi, "field 'llWifi'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssignedOrdersUnassignedFragment target = this.target;
    // Unbinding twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment drops its views here; later access to these fields throws a
    // NullPointerException.
    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.rlEmpty = null;
    target.tvWifi = null;
    target.llWifi = null;
  }
}

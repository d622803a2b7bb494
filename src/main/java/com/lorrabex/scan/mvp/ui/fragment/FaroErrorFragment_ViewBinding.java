/*
 * Binds a FaroErrorFragment to its layout with ButterKnife. The constructor finds the list and
 * swipe-refresh views under the given root and stores them in the fragment's fields, and unbind
 * clears those fields again; each binding can be unbound only once.
 */
package com.lorrabex.scan.mvp.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;

public class FaroErrorFragment_ViewBinding implements Unbinder {
  private FaroErrorFragment target;

  @UiThread
  public FaroErrorFragment_ViewBinding(FaroErrorFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaroErrorFragment target = this.target;
    // Clearing target before the fields are nulled makes any second unbind throw instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}

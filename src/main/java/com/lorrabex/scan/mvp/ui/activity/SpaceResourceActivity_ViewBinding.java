/*
 * Binds the activity's refresh layout, grid and confirm text from a source view, which defaults to
 * the window's decor view, and sends taps on the confirm and back views to the activity's onClick
 * through DebouncingOnClickListener. The two view fields keep those clickable views so unbind can
 * remove their listeners. unbind clears the activity's view fields and the listeners. A second
 * call throws IllegalStateException because target is already null.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;

public class SpaceResourceActivity_ViewBinding implements Unbinder {
  private SpaceResourceActivity target;

  private View view7f090432;

  private View view7f090068;

  @UiThread
  public SpaceResourceActivity_ViewBinding(SpaceResourceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpaceResourceActivity_ViewBinding(final SpaceResourceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, naming
    // the field in its message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    view7f090432 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view7f090068 = view;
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
    SpaceResourceActivity target = this.target;
    // target doubles as the bound flag; nulling it first makes any repeat call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rvContent = null;
    target.tvConfirm = null;

    view7f090432.setOnClickListener(null);
    view7f090432 = null;
    view7f090068.setOnClickListener(null);
    view7f090068 = null;
  }
}

/*
 * Binds the toolbar, the three header texts and the card list into the activity's fields, and
 * sends collect-button clicks to its onClick. Each lookup is required, so the layout must contain
 * all six ids or binding throws. Unbind clears those fields and removes the one listener.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;

public class StandingPositionDetailActivity_ViewBinding implements Unbinder {
  private StandingPositionDetailActivity target;

  /**
   * Only the collect button gets a listener, so it is the only view kept for unbind.
   */
  private View btnCollectView;

  /**
   * Uses the decor view, so the activity's content must be set before this runs.
   */
  @UiThread
  public StandingPositionDetailActivity_ViewBinding(StandingPositionDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StandingPositionDetailActivity_ViewBinding(final StandingPositionDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.tvStandId = Utils.findRequiredViewAsType(source, R.id.tv_stand_id, "field 'tvStandId'", TextView.class);
    target.tvUploadName = Utils.findRequiredViewAsType(source, R.id.tv_upload_name, "field 'tvUploadName'", TextView.class);
    target.tvStandTime = Utils.findRequiredViewAsType(source, R.id.tv_stand_time, "field 'tvStandTime'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_collect, "method 'onClick'");
    btnCollectView = view;
    // The listener captures the activity and forwards the clicked view; onClick then switches on
    // its id.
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
    StandingPositionDetailActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity no longer holds the views; nothing in the activity may
    // use them afterwards.
    target.mToolbar = null;
    target.tvStandId = null;
    target.tvUploadName = null;
    target.tvStandTime = null;
    target.mRecyclerView = null;

    // Removing the listener drops the anonymous class's reference to the activity in case the
    // button outlives this binding.
    btnCollectView.setOnClickListener(null);
    btnCollectView = null;
  }
}

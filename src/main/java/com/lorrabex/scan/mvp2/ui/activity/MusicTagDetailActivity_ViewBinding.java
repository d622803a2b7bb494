/*
 * Copies each view found under the root into the activity's fields and wires back and retry to
 * onClick through debouncing listeners. The clickable views are held in this binding's own fields,
 * because the activity has no field for them and unbind must still reach them to remove their
 * listeners. A second unbind throws.
 */
package com.lorrabex.scan.mvp2.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the tag's title, music list, refresh layout, empty and offline views, and the back and
 * retry clicks.
 */
public class MusicTagDetailActivity_ViewBinding implements Unbinder {
  private MusicTagDetailActivity target;

  /**
   * Kept only so unbind can remove the back listener.
   */
  private View btnBackView;

  /**
   * Kept only so unbind can remove the retry listener.
   */
  private View tvWifiView;

  public MusicTagDetailActivity_ViewBinding(MusicTagDetailActivity target) {
    // Delegates with the decor view as root, which exists only once the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target is final so the anonymous listeners below can capture it.
   */
  public MusicTagDetailActivity_ViewBinding(final MusicTagDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", LinearLayout.class);
    target.llWifi = Utils.findRequiredViewAsType(source, R.id.ll_wifi, "field 'llWifi'", LinearLayout.class);
    // Uses the untyped lookup, since only a plain View is needed to attach a click; the quoted
    // text appears in the exception if the id is missing.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // handled, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Both clicks reach the same onClick, which has to tell them apart by the clicked view's
        // id.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wifi, "method 'onClick'");
    tvWifiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MusicTagDetailActivity target = this.target;
    // Throws on a second unbind, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.rlEmpty = null;
    target.llWifi = null;

    // Listeners are removed so the views no longer hold the activity through the captured target.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvWifiView.setOnClickListener(null);
    tvWifiView = null;
  }
}

/*
 * Binds the fragment's views and click handling to its layout. The constructor looks up the
 * refresh layout, three buttons and the list in source by id and stores them in the fragment's
 * fields. Each button gets a DebouncingOnClickListener that forwards to the fragment's single
 * onClick. A missing required view makes the lookup throw during construction. unbind clears those
 * fields and listeners.
 */
package com.lorrabex.scan.mvp.ui.fragment;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;

public class DownloadCameraFragment_ViewBinding implements Unbinder {
  private DownloadCameraFragment target;

  /**
   * Kept so unbind can remove the ok button's listener; view7f0900fb and view7f090569 do the same
   * for the down and up buttons.
   */
  private View view7f0902ed;

  private View view7f0900fb;

  private View view7f090569;

  public DownloadCameraFragment_ViewBinding(final DownloadCameraFragment target, View source) {
    this.target = target;

    // Reused for each button: it is found once, cast to Button into the field, and then given its
    // listener.
    View view;
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ok_button, "field 'okBtn' and method 'onClick'");
    target.okBtn = Utils.castView(view, R.id.ok_button, "field 'okBtn'", Button.class);
    view7f0902ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.down_button, "field 'downBtn' and method 'onClick'");
    target.downBtn = Utils.castView(view, R.id.down_button, "field 'downBtn'", Button.class);
    view7f0900fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.up_button, "field 'upBtn' and method 'onClick'");
    target.upBtn = Utils.castView(view, R.id.up_button, "field 'upBtn'", Button.class);
    view7f090569 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DownloadCameraFragment target = this.target;
    // A second unbind fails here because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call hits the check above.
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.okBtn = null;
    target.downBtn = null;
    target.upBtn = null;
    target.mRecyclerView = null;

    view7f0902ed.setOnClickListener(null);
    view7f0902ed = null;
    view7f0900fb.setOnClickListener(null);
    view7f0900fb = null;
    view7f090569.setOnClickListener(null);
    view7f090569 = null;
  }
}

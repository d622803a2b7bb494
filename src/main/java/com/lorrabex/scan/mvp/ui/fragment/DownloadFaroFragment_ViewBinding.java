/*
 * Connects the fragment's layout views to its fields and sends clicks on the three buttons to
 * onClick; unbind undoes all of it. The constructor throws if any required id is missing or has
 * the wrong view type.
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

public class DownloadFaroFragment_ViewBinding implements Unbinder {
  private DownloadFaroFragment target;

  /**
   * The three view fields keep the clickable views so that unbind can remove their listeners after
   * the fragment's own fields are cleared.
   */
  private View view2131297005;

  private View view2131296507;

  private View view2131297641;

  public DownloadFaroFragment_ViewBinding(final DownloadFaroFragment target, View source) {
    this.target = target;

    View view;
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ok_button, "field 'okBtn' and method 'onClick'");
    target.okBtn = Utils.castView(view, R.id.ok_button, "field 'okBtn'", Button.class);
    view2131297005 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap cannot start and then pause
    // a transfer at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.down_button, "field 'downBtn' and method 'onClick'");
    target.downBtn = Utils.castView(view, R.id.down_button, "field 'downBtn'", Button.class);
    view2131296507 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.up_button, "field 'upBtn' and method 'onClick'");
    target.upBtn = Utils.castView(view, R.id.up_button, "field 'upBtn'", Button.class);
    view2131297641 = view;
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
    DownloadFaroFragment target = this.target;
    // Clearing is one-shot: target is set to null next, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.okBtn = null;
    target.downBtn = null;
    target.upBtn = null;
    target.mRecyclerView = null;

    view2131297005.setOnClickListener(null);
    view2131297005 = null;
    view2131296507.setOnClickListener(null);
    view2131296507 = null;
    view2131297641.setOnClickListener(null);
    view2131297641 = null;
  }
}

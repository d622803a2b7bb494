/*
 * Binds SceneCorrelationActivity's list view and wires its clicks: the constructor finds the
 * RecyclerView and stores it on the activity, then routes clicks from the back button and the add
 * text into the activity's onClick. unbind clears the field and detaches both listeners, and may
 * be called only once.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;

public class SceneCorrelationActivity_ViewBinding implements Unbinder {
  private SceneCorrelationActivity target;

  /**
   * Kept so unbind can detach the back button's listener; the next field does the same for the add
   * text.
   */
  private View view2131296360;

  private View view2131297283;

  public SceneCorrelationActivity_ViewBinding(SceneCorrelationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SceneCorrelationActivity_ViewBinding(final SceneCorrelationActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view2131296360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onClick'");
    view2131297283 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SceneCorrelationActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of touching the views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    view2131296360.setOnClickListener(null);
    view2131296360 = null;
    view2131297283.setOnClickListener(null);
    view2131297283 = null;
  }
}

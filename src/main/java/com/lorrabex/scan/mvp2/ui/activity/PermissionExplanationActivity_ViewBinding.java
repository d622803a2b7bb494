package com.lorrabex.scan.mvp2.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;

/**
 * Binds the explanation's title and text, and the tap that closes it.
 */
public class PermissionExplanationActivity_ViewBinding implements Unbinder {
  private PermissionExplanationActivity target;

  private View llExplanationView;

  public PermissionExplanationActivity_ViewBinding(PermissionExplanationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PermissionExplanationActivity_ViewBinding(final PermissionExplanationActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_explanation, "method 'onClick'");
    llExplanationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PermissionExplanationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvText = null;

    llExplanationView.setOnClickListener(null);
    llExplanationView = null;
  }
}

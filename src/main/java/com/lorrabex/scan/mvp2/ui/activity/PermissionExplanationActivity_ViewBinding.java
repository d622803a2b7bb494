/*
 * Binds the permission explanation's title and text into the activity and sends taps on the
 * fl_root view to onClick through a debouncing listener. Because the activity has no field for
 * that view, the binding keeps it so unbind can remove the listener. A second unbind throws.
 */
package com.lorrabex.scan.mvp2.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;

public class PermissionExplanationActivity_ViewBinding implements Unbinder {
  private PermissionExplanationActivity target;

  /**
   * Held only so unbind can detach the root's listener.
   */
  private View viewFlRoot;

  public PermissionExplanationActivity_ViewBinding(PermissionExplanationActivity target) {
    // Takes the decor view as root, which needs the content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  public PermissionExplanationActivity_ViewBinding(final PermissionExplanationActivity target, View source
      ) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    // The clickable view is the fl_root view rather than a button, so a tap anywhere on it reaches
    // onClick.
    view = Utils.findRequiredView(source, R.id.fl_root, "method 'onClick'");
    viewFlRoot = view;
    // Debounced, so repeated fast taps produce a single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PermissionExplanationActivity target = this.target;
    // Throws if bindings were already cleared, so unbind runs only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvText = null;

    // Removing the listener drops its captured reference to the activity.
    viewFlRoot.setOnClickListener(null);
    viewFlRoot = null;
  }
}

/*
 * Stores the required phone EditText in the activity and forwards back and finish taps to its
 * onClick through debouncing listeners. Both click views are kept here so unbind can detach them.
 * unbind clears the field and listeners, and throws if run a second time.
 */
package com.lorrabex.scan.mvp2.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;

/**
 * Binds the phone number input and the back and finish clicks.
 */
public class ProjectEditPhoneActivity_ViewBinding implements Unbinder {
  private ProjectEditPhoneActivity target;

  private View btnBackView;

  private View tvFinishView;

  public ProjectEditPhoneActivity_ViewBinding(ProjectEditPhoneActivity target) {
    // Using the decor view as the root means the content view must be set first, or the phone
    // lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public ProjectEditPhoneActivity_ViewBinding(final ProjectEditPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Finish shares onClick with back, so which one fired is known only from the clicked view.
    view = Utils.findRequiredView(source, R.id.tv_finish, "method 'onClick'");
    tvFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ProjectEditPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;

    // Listeners are removed because each one holds target, which would keep the activity reachable
    // from the views.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
  }
}

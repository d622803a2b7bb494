/*
 * Connects the back button and the log-off text of AccountSettingsActivity to the activity's
 * onClick, and removes both connections in unbind.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;

public class AccountSettingsActivity_ViewBinding implements Unbinder {
  private AccountSettingsActivity target;

  private View viewBtnBack;

  private View viewTvLogoff;

  /**
   * Binds against the window's decor view, so the activity's layout must already be set when this
   * runs.
   */
  public AccountSettingsActivity_ViewBinding(AccountSettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountSettingsActivity_ViewBinding(final AccountSettingsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the text names the method that
    // needs the view, for the error message.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    viewBtnBack = view;
    // DebouncingOnClickListener drops clicks that follow too quickly on the one just handled, so a
    // fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logoff, "method 'onClick'");
    viewTvLogoff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws IllegalStateException; removing the listeners stops the views from
    // keeping a reference to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewTvLogoff.setOnClickListener(null);
    viewTvLogoff = null;
  }
}

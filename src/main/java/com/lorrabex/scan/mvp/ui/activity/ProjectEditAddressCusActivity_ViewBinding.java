/*
 * Binds the address editor's views and click handling to the activity, and later releases them.
 * The constructor looks up each required view under a source view, which defaults to the window's
 * decor view. It assigns the two EditTexts and two clear icons to the activity's fields. Clicks on
 * the two icons, on back and on finish are routed to the activity's onClick through debouncing
 * listeners. The four clickable views are kept in fields so unbind can remove their listeners.
 * unbind clears every reference and may run only once.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;

public class ProjectEditAddressCusActivity_ViewBinding implements Unbinder {
  private ProjectEditAddressCusActivity target;

  private View poiDeleteClickable;

  private View addressDeleteClickable;

  private View backClickable;

  private View finishClickable;

  @UiThread
  public ProjectEditAddressCusActivity_ViewBinding(ProjectEditAddressCusActivity target) {
    // Searches from the decor view, so every id only needs to exist somewhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectEditAddressCusActivity_ViewBinding(final ProjectEditAddressCusActivity target, View source) {
    this.target = target;

    View view;
    target.etPoi = Utils.findRequiredViewAsType(source, R.id.et_poi, "field 'etPoi'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    // findRequiredView throws when the id is missing, using this description to name what needed
    // the view. castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_poi_delete, "field 'btnPoiDelete' and method 'onClick'");
    target.btnPoiDelete = Utils.castView(view, R.id.iv_poi_delete, "field 'btnPoiDelete'", ImageView.class);
    poiDeleteClickable = view;
    // DebouncingOnClickListener suppresses clicks that arrive in quick succession, so a rapid
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_address_delete, "field 'btnAddressDelete' and method 'onClick'");
    target.btnAddressDelete = Utils.castView(view, R.id.iv_address_delete, "field 'btnAddressDelete'", ImageView.class);
    addressDeleteClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Back and finish are bound to no field; they are stored only so unbind can remove their
    // listeners.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    backClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish, "method 'onClick'");
    finishClickable = view;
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
    ProjectEditAddressCusActivity target = this.target;
    // A second unbind throws here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPoi = null;
    target.etAddress = null;
    target.btnPoiDelete = null;
    target.btnAddressDelete = null;

    poiDeleteClickable.setOnClickListener(null);
    poiDeleteClickable = null;
    addressDeleteClickable.setOnClickListener(null);
    addressDeleteClickable = null;
    backClickable.setOnClickListener(null);
    backClickable = null;
    finishClickable.setOnClickListener(null);
    finishClickable = null;
  }
}

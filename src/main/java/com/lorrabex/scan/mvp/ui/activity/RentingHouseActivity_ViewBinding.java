/*
 * The constructor finds each required view under source and assigns it to the activity's fields.
 * Six views get listeners: back, confirm and four ll_ picker rows. All six call the same
 * target.onClick, which must tell them apart by view id. unbind reverses this, and it can run only
 * once after construction because it throws when target is already null.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;

/**
 * Binds the renting form: its inputs, picker rows and confirm button, and the clicks of each.
 */
public class RentingHouseActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; it doubles as the flag that marks the bindings as
   * already cleared.
   */
  private RentingHouseActivity target;

  /**
   * Each of these six fields keeps a clicked view only so unbind can remove its listener; rows
   * such as ll_rental_mode have no matching activity field.
   */
  private View btnBackView;

  private View tvConfirmView;

  private View llRentalModeView;

  private View llHouseTypeView;

  private View llOrientationView;

  private View llDecorationView;

  /**
   * Resolves views from the window's decor view, so the activity's layout must already be set or
   * the required lookups throw.
   */
  public RentingHouseActivity_ViewBinding(RentingHouseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RentingHouseActivity_ViewBinding(final RentingHouseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing under source or the view is not the
    // requested type, so a layout change fails here rather than as a later null.
    target.etRentalPrice = Utils.findRequiredViewAsType(source, R.id.et_rental_price, "field 'etRentalPrice'", EditText.class);
    target.etArea = Utils.findRequiredViewAsType(source, R.id.et_area, "field 'etArea'", EditText.class);
    target.tvRentalMode = Utils.findRequiredViewAsType(source, R.id.tv_rental_mode, "field 'tvRentalMode'", TextView.class);
    target.tvHouseType = Utils.findRequiredViewAsType(source, R.id.tv_house_type, "field 'tvHouseType'", TextView.class);
    target.tvOrientation = Utils.findRequiredViewAsType(source, R.id.tv_orientation, "field 'tvOrientation'", TextView.class);
    target.tvDecoration = Utils.findRequiredViewAsType(source, R.id.tv_decoration, "field 'tvDecoration'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // tv_confirm is both a field and a click target, so it is found as a View, cast into
    // tvConfirm, and the same instance is kept for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // For each picker row, onClick receives the row itself as the clicked view, not the TextView
    // inside it.
    view = Utils.findRequiredView(source, R.id.ll_rental_mode, "method 'onClick'");
    llRentalModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_house_type, "method 'onClick'");
    llHouseTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_orientation, "method 'onClick'");
    llOrientationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_decoration, "method 'onClick'");
    llDecorationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RentingHouseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Leaves every activity view field null, so activity code running after unbind must not touch
    // them.
    target.etRentalPrice = null;
    target.etArea = null;
    target.tvRentalMode = null;
    target.tvHouseType = null;
    target.tvOrientation = null;
    target.tvDecoration = null;
    target.tvConfirm = null;

    // Detaching each listener releases the anonymous class's hold on target, so the views no
    // longer keep the activity reachable.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    llRentalModeView.setOnClickListener(null);
    llRentalModeView = null;
    llHouseTypeView.setOnClickListener(null);
    llHouseTypeView = null;
    llOrientationView.setOnClickListener(null);
    llOrientationView = null;
    llDecorationView.setOnClickListener(null);
    llDecorationView = null;
  }
}

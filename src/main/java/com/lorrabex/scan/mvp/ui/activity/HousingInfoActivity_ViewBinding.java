/*
 * Finds the back button and the two house rows in the activity's view tree and gives each a
 * debounced listener that calls the activity's onClick, which branches on view id. No activity
 * fields are set, so unbind only detaches the three stored views' listeners and drops them. A
 * second unbind throws.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;

/**
 * Binds the back click and the second-hand and renting rows.
 */
public class HousingInfoActivity_ViewBinding implements Unbinder {
  private HousingInfoActivity target;

  private View btnBackView;

  private View llSecondHandHouseView;

  private View llRentingHouseView;

  /**
   * Searches the window's decor view, so the content view must be set before binding.
   */
  public HousingInfoActivity_ViewBinding(HousingInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HousingInfoActivity_ViewBinding(final HousingInfoActivity target, View source) {
    this.target = target;

    View view;
    // Throws if btn_back is not in the layout; the same holds for both rows below.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_second_hand_house, "method 'onClick'");
    llSecondHandHouseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_renting_house, "method 'onClick'");
    llRentingHouseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    HousingInfoActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    llSecondHandHouseView.setOnClickListener(null);
    llSecondHandHouseView = null;
    llRentingHouseView.setOnClickListener(null);
    llRentingHouseView = null;
  }
}

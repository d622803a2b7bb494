package com.lorrabex.scan.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;

/**
 * Binds the second-hand house form: its inputs and unit labels, picker rows and the confirm button.
 */
public class SecondHandHouseActivity_ViewBinding implements Unbinder {
  private SecondHandHouseActivity target;

  private View btnBackView;

  private View llFloorView;

  private View llHouseTypeView;

  private View tvConfirmView;

  private View llDecorationView;

  private View llOrientationView;

  private View llPropertyTypeView;

  private View llPropertyRightView;

  public SecondHandHouseActivity_ViewBinding(SecondHandHouseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SecondHandHouseActivity_ViewBinding(final SecondHandHouseActivity target, View source) {
    this.target = target;

    View view;
    target.etTotalPrice = Utils.findRequiredViewAsType(source, R.id.et_total_price, "field 'etTotalPrice'", EditText.class);
    target.tvTotalPriceUnit = Utils.findRequiredViewAsType(source, R.id.tv_total_price_unit, "field 'tvTotalPriceUnit'", TextView.class);
    target.etArea = Utils.findRequiredViewAsType(source, R.id.et_area, "field 'etArea'", EditText.class);
    target.tvAreaUnit = Utils.findRequiredViewAsType(source, R.id.tv_area_unit, "field 'tvAreaUnit'", TextView.class);
    target.tvHouseType = Utils.findRequiredViewAsType(source, R.id.tv_house_type, "field 'tvHouseType'", TextView.class);
    target.tvFloor = Utils.findRequiredViewAsType(source, R.id.tv_floor, "field 'tvFloor'", TextView.class);
    target.tvOrientation = Utils.findRequiredViewAsType(source, R.id.tv_orientation, "field 'tvOrientation'", TextView.class);
    target.tvPropertyRight = Utils.findRequiredViewAsType(source, R.id.tv_property_right, "field 'tvPropertyRight'", TextView.class);
    target.tvPropertyType = Utils.findRequiredViewAsType(source, R.id.tv_property_type, "field 'tvPropertyType'", TextView.class);
    target.etPropertyAge = Utils.findRequiredViewAsType(source, R.id.et_property_age, "field 'etPropertyAge'", EditText.class);
    target.tvPropertyAgeUnit = Utils.findRequiredViewAsType(source, R.id.tv_property_age_unit, "field 'tvPropertyAgeUnit'", TextView.class);
    target.tvDecoration = Utils.findRequiredViewAsType(source, R.id.tv_decoration, "field 'tvDecoration'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_floor, "method 'onClick'");
    llFloorView = view;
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
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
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
    view = Utils.findRequiredView(source, R.id.ll_orientation, "method 'onClick'");
    llOrientationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_property_type, "method 'onClick'");
    llPropertyTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_property_right, "method 'onClick'");
    llPropertyRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SecondHandHouseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTotalPrice = null;
    target.tvTotalPriceUnit = null;
    target.etArea = null;
    target.tvAreaUnit = null;
    target.tvHouseType = null;
    target.tvFloor = null;
    target.tvOrientation = null;
    target.tvPropertyRight = null;
    target.tvPropertyType = null;
    target.etPropertyAge = null;
    target.tvPropertyAgeUnit = null;
    target.tvDecoration = null;
    target.tvConfirm = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    llFloorView.setOnClickListener(null);
    llFloorView = null;
    llHouseTypeView.setOnClickListener(null);
    llHouseTypeView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    llDecorationView.setOnClickListener(null);
    llDecorationView = null;
    llOrientationView.setOnClickListener(null);
    llOrientationView = null;
    llPropertyTypeView.setOnClickListener(null);
    llPropertyTypeView = null;
    llPropertyRightView.setOnClickListener(null);
    llPropertyRightView = null;
  }
}

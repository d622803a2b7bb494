/*
 * Binds the views of SecondHandHouseActivity's layout into its fields and routes clicks from nine
 * views, including the confirm button, to the activity's single onClick(View), which tells them
 * apart by id. Each clickable view is also kept in a private field here so that unbind can remove
 * its listener. A binding is used once: unbind clears the activity's fields and the listeners, and
 * a second unbind throws.
 */
package com.lorrabex.scan.mvp2.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;

public class SecondHandHouseActivity_ViewBinding implements Unbinder {
  private SecondHandHouseActivity target;

  /**
   * This field and the eight View fields below hold the nine click sources so unbind can detach
   * their listeners; of these nine, only the confirm button also has a field in the activity.
   */
  private View view7f090556;

  private View view7f090552;

  private View view7f090640;

  private View view7f090638;

  private View view7f090636;

  private View view7f09063a;

  private View view7f090634;

  private View view7f09063e;

  private View view7f09063c;

  /**
   * Binds against the window's decor view, so the layout must already be in the window, or the
   * required lookups throw.
   */
  @UiThread
  public SecondHandHouseActivity_ViewBinding(SecondHandHouseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecondHandHouseActivity_ViewBinding(final SecondHandHouseActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from source or the view has another type,
    // naming the field in the message; nothing here is bound optionally.
    target.etTotalPrice = Utils.findRequiredViewAsType(source, R.id.et_total_price, "field 'etTotalPrice'", EditText.class);
    target.etArea = Utils.findRequiredViewAsType(source, R.id.et_area, "field 'etArea'", EditText.class);
    target.etPropertyAge = Utils.findRequiredViewAsType(source, R.id.et_property_age, "field 'etPropertyAge'", EditText.class);
    target.tvHouseType = Utils.findRequiredViewAsType(source, R.id.tv_house_type, "field 'tvHouseType'", TextView.class);
    target.tvFloor = Utils.findRequiredViewAsType(source, R.id.tv_floor, "field 'tvFloor'", TextView.class);
    target.tvOrientation = Utils.findRequiredViewAsType(source, R.id.tv_orientation, "field 'tvOrientation'", TextView.class);
    target.tvDecoration = Utils.findRequiredViewAsType(source, R.id.tv_decoration, "field 'tvDecoration'", TextView.class);
    target.tvPropertyRight = Utils.findRequiredViewAsType(source, R.id.tv_property_right, "field 'tvPropertyRight'", TextView.class);
    target.tvPropertyType = Utils.findRequiredViewAsType(source, R.id.tv_property_type, "field 'tvPropertyType'", TextView.class);
    // The confirm button is needed twice, as the tvConfirm field and as a click source, so it is
    // looked up once as a plain View and then cast.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    view7f090556 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks; every handler passes the clicked
    // view on so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTagsRecyclerView = Utils.findRequiredViewAsType(source, R.id.tags_recyclerview, "field 'mTagsRecyclerView'", RecyclerView.class);
    // The remaining views are click sources only; the local view variable is reused for each, and
    // its value is saved to that view's field for unbind.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view7f090552 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clean, "method 'onClick'");
    view7f090640 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_orientation, "method 'onClick'");
    view7f090638 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_floor, "method 'onClick'");
    view7f090636 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_decoration, "method 'onClick'");
    view7f09063a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_house_type, "method 'onClick'");
    view7f090634 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_property_right, "method 'onClick'");
    view7f09063e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_property_type, "method 'onClick'");
    view7f09063c = view;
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
    SecondHandHouseActivity target = this.target;
    // unbind may run only once per binding; target is cleared before the fields so the guard
    // already holds even if a later step fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the view tree.
    target.etTotalPrice = null;
    target.etArea = null;
    target.etPropertyAge = null;
    target.tvHouseType = null;
    target.tvFloor = null;
    target.tvOrientation = null;
    target.tvDecoration = null;
    target.tvPropertyRight = null;
    target.tvPropertyType = null;
    target.tvConfirm = null;
    target.mTagsRecyclerView = null;

    // Listeners are removed before the references are dropped, since each listener holds the
    // activity and would otherwise keep calling onClick on it.
    view7f090556.setOnClickListener(null);
    view7f090556 = null;
    view7f090552.setOnClickListener(null);
    view7f090552 = null;
    view7f090640.setOnClickListener(null);
    view7f090640 = null;
    view7f090638.setOnClickListener(null);
    view7f090638 = null;
    view7f090636.setOnClickListener(null);
    view7f090636 = null;
    view7f09063a.setOnClickListener(null);
    view7f09063a = null;
    view7f090634.setOnClickListener(null);
    view7f090634 = null;
    view7f09063e.setOnClickListener(null);
    view7f09063e = null;
    view7f09063c.setOnClickListener(null);
    view7f09063c = null;
  }
}

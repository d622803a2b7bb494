/*
 * Binds ProjectEditExpressMiniProgramActivity's views for ButterKnife. It assigns the seven
 * annotated view fields and attaches listeners that forward clicks to onClick for the three
 * toggles, back and confirm. unbind clears all of this again. The toggles are both fields and
 * click targets, so each is found once, cast to ImageView and then given a listener. References to
 * the five clickable views are kept only so unbind can detach their listeners. After unbind the
 * activity's view fields are null, and a second unbind throws.
 */
package com.lorrabex.scan.mvp2.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;

public class ProjectEditExpressMiniProgramActivity_ViewBinding implements Unbinder {
  private ProjectEditExpressMiniProgramActivity target;

  private View view2131296693;

  private View view2131296729;

  private View view2131296717;

  private View view2131296360;

  private View view2131297330;

  /**
   * Searches the window's decor view, so the content view must already be set.
   */
  public ProjectEditExpressMiniProgramActivity_ViewBinding(
      ProjectEditExpressMiniProgramActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProjectEditExpressMiniProgramActivity_ViewBinding(
      final ProjectEditExpressMiniProgramActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found; the text names the field and method in that
    // error message.
    view = Utils.findRequiredView(source, R.id.iv_express, "field 'ivExpress' and method 'onClick'");
    // castView throws if the view found is not an ImageView.
    target.ivExpress = Utils.castView(view, R.id.iv_express, "field 'ivExpress'", ImageView.class);
    view2131296693 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_store, "field 'ivStore' and method 'onClick'");
    target.ivStore = Utils.castView(view, R.id.iv_store, "field 'ivStore'", ImageView.class);
    view2131296729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_reserve, "field 'ivReserve' and method 'onClick'");
    target.ivReserve = Utils.castView(view, R.id.iv_reserve, "field 'ivReserve'", ImageView.class);
    view2131296717 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The edit fields and the tips image take no clicks, so they are only found and typed, not
    // kept for unbind.
    target.etAppId = Utils.findRequiredViewAsType(source, R.id.et_app_id, "field 'etAppId'", EditText.class);
    target.etOriginId = Utils.findRequiredViewAsType(source, R.id.et_origin_id, "field 'etOriginId'", EditText.class);
    target.etPath = Utils.findRequiredViewAsType(source, R.id.et_path, "field 'etPath'", EditText.class);
    target.ivTips = Utils.findRequiredViewAsType(source, R.id.iv_tips, "field 'ivTips'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view2131296360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    view2131297330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local so its fields can still be nulled after this.target is cleared.
    ProjectEditExpressMiniProgramActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view references, so any later use of them throws NullPointerException.
    target.ivExpress = null;
    target.ivStore = null;
    target.ivReserve = null;
    target.etAppId = null;
    target.etOriginId = null;
    target.etPath = null;
    target.ivTips = null;

    // Detaching each listener stops the views from calling back into the activity.
    view2131296693.setOnClickListener(null);
    view2131296693 = null;
    view2131296729.setOnClickListener(null);
    view2131296729 = null;
    view2131296717.setOnClickListener(null);
    view2131296717 = null;
    view2131296360.setOnClickListener(null);
    view2131296360 = null;
    view2131297330.setOnClickListener(null);
    view2131297330 = null;
  }
}

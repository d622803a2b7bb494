/*
 * Connects SimplifiedOperationActivity to its layout. The constructor assigns thirteen views to
 * the activity's fields: text views, image buttons, a LinearLayout, a PictureOperationView and a
 * RecyclerView. It also makes nine clickable views call target.OnClick, the activity's single
 * handler, which must tell them apart by view id. unbind nulls those fields and detaches the
 * listeners, and it may be called only once.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;
import com.lorrabex.scan.widget.PictureOperationView;

public class SimplifiedOperationActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; it doubles as the flag that rejects a second unbind.
   */
  private SimplifiedOperationActivity target;

  /**
   * Holds the btn_cancel view for unbind; the eight fields after it hold, in order, btn_ok,
   * btn_label_select, iv_add_label, btn_theta, tv_finish, ll_import_pic, tv_tutorials and
   * btn_project_setting.
   */
  private View view7f090593;

  private View view7f09057d;

  private View view7f09059b;

  private View view7f090641;

  private View view7f090598;

  private View view7f0905f7;

  private View view7f0905ef;

  private View view7f0905a8;

  private View view7f090594;

  /**
   * Runs on the main thread with the decor view as root, so the layout must already be in place.
   */
  @UiThread
  public SimplifiedOperationActivity_ViewBinding(SimplifiedOperationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SimplifiedOperationActivity_ViewBinding(final SimplifiedOperationActivity target, View source) {
    this.target = target;

    View view;
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tvProjectName'", TextView.class);
    // Views that are both fields and click targets are found once as a View, cast to ImageView or
    // TextView, and the same object is kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'OnClick'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", ImageView.class);
    view7f090593 = view;
    // Debouncing turns quick repeated taps into one OnClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'OnClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", ImageView.class);
    view7f09057d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_label_select, "field 'btnLabelSelect' and method 'OnClick'");
    target.btnLabelSelect = Utils.castView(view, R.id.btn_label_select, "field 'btnLabelSelect'", ImageView.class);
    view7f09059b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // tv_working_img and the other views bound without a listener are only assigned, and clicks on
    // them are not routed by this class.
    target.tvWorkingImg = Utils.findRequiredViewAsType(source, R.id.tv_working_img, "field 'tvWorkingImg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_label, "field 'ivAddLabel' and method 'OnClick'");
    target.ivAddLabel = Utils.castView(view, R.id.iv_add_label, "field 'ivAddLabel'", ImageView.class);
    view7f090641 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.llLabelAdd = Utils.findRequiredViewAsType(source, R.id.ll_label_add, "field 'llLabelAdd'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_theta, "field 'btnTheta' and method 'OnClick'");
    target.btnTheta = Utils.castView(view, R.id.btn_theta, "field 'btnTheta'", ImageView.class);
    view7f090598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvThetaState = Utils.findRequiredViewAsType(source, R.id.tv_theta_state, "field 'tvThetaState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'OnClick'");
    target.tvFinish = Utils.castView(view, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    view7f0905f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvWorkspaceTips = Utils.findRequiredViewAsType(source, R.id.tv_workspace_tips, "field 'tvWorkspaceTips'", TextView.class);
    // The custom PictureOperationView and the RecyclerView are type-checked too, so a layout using
    // another class at these ids fails at bind time.
    target.pictureOperationView = Utils.findRequiredViewAsType(source, R.id.picture_operation_view, "field 'pictureOperationView'", PictureOperationView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // ll_import_pic, tv_tutorials and btn_project_setting only get listeners and have no activity
    // field; OnClick must identify them by id.
    view = Utils.findRequiredView(source, R.id.ll_import_pic, "method 'OnClick'");
    view7f0905ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tutorials, "method 'OnClick'");
    view7f0905a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_project_setting, "method 'OnClick'");
    view7f090594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SimplifiedOperationActivity target = this.target;
    // Throws on a second call because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All thirteen activity fields become null, so activity code that runs after unbind must not
    // rely on them.
    target.tvProjectName = null;
    target.btnCancel = null;
    target.btnOk = null;
    target.btnLabelSelect = null;
    target.tvWorkingImg = null;
    target.ivAddLabel = null;
    target.llLabelAdd = null;
    target.btnTheta = null;
    target.tvThetaState = null;
    target.tvFinish = null;
    target.tvWorkspaceTips = null;
    target.pictureOperationView = null;
    target.mRecyclerView = null;

    // Listeners are removed before the views are dropped, so the views stop referring to target
    // through the anonymous listeners.
    view7f090593.setOnClickListener(null);
    view7f090593 = null;
    view7f09057d.setOnClickListener(null);
    view7f09057d = null;
    view7f09059b.setOnClickListener(null);
    view7f09059b = null;
    view7f090641.setOnClickListener(null);
    view7f090641 = null;
    view7f090598.setOnClickListener(null);
    view7f090598 = null;
    view7f0905f7.setOnClickListener(null);
    view7f0905f7 = null;
    view7f0905ef.setOnClickListener(null);
    view7f0905ef = null;
    view7f0905a8.setOnClickListener(null);
    view7f0905a8 = null;
    view7f090594.setOnClickListener(null);
    view7f090594 = null;
  }
}

/*
 * Binds the PlanOperationActivity layout to the activity's fields and sends all its clicks to one
 * method, target.OnClick, using ButterKnife. The constructor looks up each view by id under a root
 * view. It casts the views the activity keeps as fields, saves every clickable view in a private
 * field, and attaches a debouncing listener to it. unbind reverses this once: it clears the
 * activity's view fields, then removes each saved listener. Views that the activity has no field
 * for are reached only through the saved fields.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;
import com.lorrabex.scan.widget.PlanOperationView;

public class PlanOperationActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set by the constructor and nulled by unbind, so a non-null
   * value means the bindings are live.
   */
  private PlanOperationActivity target;

  /**
   * These seventeen fields hold every view given a click listener, so unbind can detach them. For
   * seven of them (tutorials through ligature) this is the only reference kept.
   */
  private View btnOkView;
  private View btnCancelView;
  private View btnLinkMarkView;
  private View tvScaleView;
  private View tvMappingSizeView;
  private View btnThetaView;
  private View tvProjectNameView;
  private View tvPreviewView;
  private View tvFinishView;
  private View tvProjectionView;
  private View tvTutorialsView;
  private View btnProjectSettingView;
  private View llImportPlanView;
  private View llImportPicView;
  private View llLabelView;
  private View tvAutoMapView;
  private View tvLigatureView;

  /**
   * Uses the window's decor view as the root, so every looked-up id must already be in the
   * activity's content when this runs.
   */
  public PlanOperationActivity_ViewBinding(PlanOperationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in a fixed order. findRequiredView throws if an id is missing under source, and
   * the quoted description names the field and method for that error.
   */
  public PlanOperationActivity_ViewBinding(final PlanOperationActivity target, View source) {
    this.target = target;

    View view;
    // The RecyclerView is only stored in a field and gets no click handling.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // Each clickable view follows the same steps: find the raw view, cast it to the field's type,
    // keep the raw view, then attach a listener.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'OnClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", ImageView.class);
    btnOkView = view;
    // The debouncing listener ignores clicks that arrive right after one it just handled, so a
    // double tap does not run OnClick twice. Every listener calls the same OnClick and passes v,
    // so OnClick is left to tell the views apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'OnClick'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", ImageView.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_link_mark, "field 'btnLinkMark' and method 'OnClick'");
    target.btnLinkMark = Utils.castView(view, R.id.btn_link_mark, "field 'btnLinkMark'", ImageView.class);
    btnLinkMarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scale, "field 'tvScale' and method 'OnClick'");
    target.tvScale = Utils.castView(view, R.id.tv_scale, "field 'tvScale'", TextView.class);
    tvScaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mapping_size, "field 'tvMappingSize' and method 'OnClick'");
    target.tvMappingSize = Utils.castView(view, R.id.tv_mapping_size, "field 'tvMappingSize'", TextView.class);
    tvMappingSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // tvThetaState is display-only, with no listener and no saved view, so unbind only nulls the
    // activity's field.
    target.tvThetaState = Utils.findRequiredViewAsType(source, R.id.tv_theta_state, "field 'tvThetaState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_theta, "field 'btnTheta' and method 'OnClick'");
    target.btnTheta = Utils.castView(view, R.id.btn_theta, "field 'btnTheta'", ImageView.class);
    btnThetaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // The custom PlanOperationView is bound as a field only, with no click handler.
    target.pictureOperationView = Utils.findRequiredViewAsType(source, R.id.plan_operation_view, "field 'pictureOperationView'", PlanOperationView.class);
    view = Utils.findRequiredView(source, R.id.tv_project_name, "field 'tvProjectName' and method 'OnClick'");
    target.tvProjectName = Utils.castView(view, R.id.tv_project_name, "field 'tvProjectName'", TextView.class);
    tvProjectNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_preview, "field 'tvPreview' and method 'OnClick'");
    target.tvPreview = Utils.castView(view, R.id.tv_preview, "field 'tvPreview'", TextView.class);
    tvPreviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'OnClick'");
    target.tvFinish = Utils.castView(view, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    tvFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_projection, "field 'tvProjection' and method 'OnClick'");
    target.tvProjection = Utils.castView(view, R.id.tv_projection, "field 'tvProjection'", TextView.class);
    tvProjectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // From here on, views get a click handler but no activity field, so the description names only
    // the method.
    view = Utils.findRequiredView(source, R.id.tv_tutorials, "method 'OnClick'");
    tvTutorialsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_project_setting, "method 'OnClick'");
    btnProjectSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_import_plan, "method 'OnClick'");
    llImportPlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_import_pic, "method 'OnClick'");
    llImportPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_label, "method 'OnClick'");
    llLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_auto_map, "method 'OnClick'");
    tvAutoMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ligature, "method 'OnClick'");
    tvLigatureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  /**
   * Clears the bindings. It may run only once per binding object.
   */
  @Override
  public void unbind() {
    PlanOperationActivity target = this.target;
    // this.target is nulled before any other step, so a second call always hits this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the thirteen activity fields the constructor assigned. Views that only have
    // handlers have no activity field to clear.
    target.mRecyclerView = null;
    target.btnOk = null;
    target.btnCancel = null;
    target.btnLinkMark = null;
    target.tvScale = null;
    target.tvMappingSize = null;
    target.tvThetaState = null;
    target.btnTheta = null;
    target.pictureOperationView = null;
    target.tvProjectName = null;
    target.tvPreview = null;
    target.tvFinish = null;
    target.tvProjection = null;

    // Removing each listener drops the anonymous listener object, which holds the final target
    // reference. Views that outlive the activity then stop keeping it reachable.
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnLinkMarkView.setOnClickListener(null);
    btnLinkMarkView = null;
    tvScaleView.setOnClickListener(null);
    tvScaleView = null;
    tvMappingSizeView.setOnClickListener(null);
    tvMappingSizeView = null;
    btnThetaView.setOnClickListener(null);
    btnThetaView = null;
    tvProjectNameView.setOnClickListener(null);
    tvProjectNameView = null;
    tvPreviewView.setOnClickListener(null);
    tvPreviewView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
    tvProjectionView.setOnClickListener(null);
    tvProjectionView = null;
    // The seven handler-only views are released the same way, through their saved references.
    tvTutorialsView.setOnClickListener(null);
    tvTutorialsView = null;
    btnProjectSettingView.setOnClickListener(null);
    btnProjectSettingView = null;
    llImportPlanView.setOnClickListener(null);
    llImportPlanView = null;
    llImportPicView.setOnClickListener(null);
    llImportPicView = null;
    llLabelView.setOnClickListener(null);
    llLabelView = null;
    tvAutoMapView.setOnClickListener(null);
    tvAutoMapView = null;
    tvLigatureView.setOnClickListener(null);
    tvLigatureView = null;
  }
}

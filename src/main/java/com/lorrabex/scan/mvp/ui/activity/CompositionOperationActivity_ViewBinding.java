/*
 * Binds five views of CompositionOperationActivity and sends clicks on its Theta, merge and upload
 * buttons to the activity's OnClick. The Theta button is the only view that is both a field and a
 * click target; merge and upload are looked up only to attach listeners. unbind nulls the five
 * fields and removes all three listeners, which is why the three button views are kept in fields
 * until then.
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

public class CompositionOperationActivity_ViewBinding implements Unbinder {
  private CompositionOperationActivity target;

  private View btnThetaView;
  private View btnMergeView;
  private View btnUploadView;

  public CompositionOperationActivity_ViewBinding(CompositionOperationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CompositionOperationActivity_ViewBinding(final CompositionOperationActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tvProjectName'", TextView.class);
    target.tvThetaState = Utils.findRequiredViewAsType(source, R.id.tv_theta_state, "field 'tvThetaState'", TextView.class);
    // The view is looked up once and used for both the field and the listener. castView throws,
    // naming btnTheta, if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.btn_theta, "field 'btnTheta' and method 'OnClick'");
    target.btnTheta = Utils.castView(view, R.id.btn_theta, "field 'btnTheta'", ImageView.class);
    btnThetaView = view;
    // Debouncing ignores a second tap that comes too soon after the first, so a quick double tap
    // runs OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mMaterialRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_material, "field 'mMaterialRecyclerView'", RecyclerView.class);
    // Merge and upload have no field in the activity; only their listeners are bound.
    view = Utils.findRequiredView(source, R.id.btn_merge, "method 'OnClick'");
    btnMergeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_upload, "method 'OnClick'");
    btnUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CompositionOperationActivity target = this.target;
    // unbind works only once: the first call nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProjectName = null;
    target.tvThetaState = null;
    target.btnTheta = null;
    target.mRecyclerView = null;
    target.mMaterialRecyclerView = null;

    // Removes the listeners so the buttons stop calling into the activity after unbind.
    btnThetaView.setOnClickListener(null);
    btnThetaView = null;
    btnMergeView.setOnClickListener(null);
    btnMergeView = null;
    btnUploadView.setOnClickListener(null);
    btnUploadView = null;
  }
}

/*
 * Wires FactoryOperationActivity's layout to the activity. The constructor looks up each required
 * view under a root view, stores typed references in the activity's fields, and sends clicks on
 * thirteen views to the activity's single OnClick(View) handler through debouncing listeners. The
 * clickable views are also kept in this object's own fields, including four that have no activity
 * field, so that unbind() can detach their listeners later. Binding happens once, in the
 * constructor. unbind() then nulls the activity fields, clears the listeners and drops the target,
 * and a second call to unbind() throws.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;
import com.lorrabex.scan.widget.PictureOperationView;

/**
 * Implements ButterKnife's Unbinder so the owner can release every view reference and click
 * listener bound here with a single unbind() call.
 */
public class FactoryOperationActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind() sets it to null and uses that null as its already-cleared
   * marker.
   */
  private FactoryOperationActivity target;

  /**
   * Clickable views are kept here only so unbind() can remove their listeners. Each one is
   * assigned in the constructor right after its lookup.
   */
  private View btnOkView;
  private View btnCancelView;
  private View btnLinkMapView;
  private View btnLinkMarkView;
  private View btnLabelSelectView;
  private View btnUploadView;
  private View btnBluetoothView;
  private View btnThetaView;
  private View btnTakePhotoView;
  private View tvTutorialsView;
  private View btnProjectSettingView;
  private View btnImportPicturesView;
  private View btnLabelAddView;

  /**
   * Binds against the activity's window decor view, so every id must be found somewhere in the
   * activity's whole view tree. The content view must already be set when this runs.
   */
  public FactoryOperationActivity_ViewBinding(FactoryOperationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException if the id is missing, and the message names the field
   * or method from the description string. The cast variants also fail if the view is of another
   * class. A layout change that drops or retypes any of these ids therefore fails here, not later
   * at first use.
   */
  public FactoryOperationActivity_ViewBinding(final FactoryOperationActivity target,
      View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // Reused for each clickable view: it is found untyped, cast for the activity field, remembered
    // for unbind(), and then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'OnClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", ImageView.class);
    btnOkView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the current
    // one, so a quick double tap runs OnClick once. Every listener passes the clicked view on, so
    // OnClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'OnClick'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", ImageView.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_link_map, "field 'btnLinkMap' and method 'OnClick'");
    // btnLinkMap and btnTakePhoto are cast to Button, while the other bound buttons are ImageView.
    // The layout element's type must match, or castView throws.
    target.btnLinkMap = Utils.castView(view, R.id.btn_link_map, "field 'btnLinkMap'", Button.class);
    btnLinkMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_link_mark, "field 'btnLinkMark' and method 'OnClick'");
    target.btnLinkMark = Utils.castView(view, R.id.btn_link_mark, "field 'btnLinkMark'", ImageView.class);
    btnLinkMarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_label_select, "field 'btnLabelSelect' and method 'OnClick'");
    target.btnLabelSelect = Utils.castView(view, R.id.btn_label_select, "field 'btnLabelSelect'", ImageView.class);
    btnLabelSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Bound without a listener: ll_label_add is only looked up as a LinearLayout. By contrast,
    // btn_label_add further down gets a click handler but no field.
    target.llLabelAdd = Utils.findRequiredViewAsType(source, R.id.ll_label_add, "field 'llLabelAdd'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_upload, "field 'btnUpload' and method 'OnClick'");
    target.btnUpload = Utils.castView(view, R.id.btn_upload, "field 'btnUpload'", ImageView.class);
    btnUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvHeadImg = Utils.findRequiredViewAsType(source, R.id.tv_head_img, "field 'tvHeadImg'", TextView.class);
    target.tvWorkingImg = Utils.findRequiredViewAsType(source, R.id.tv_working_img, "field 'tvWorkingImg'", TextView.class);
    target.tvThetaState = Utils.findRequiredViewAsType(source, R.id.tv_theta_state, "field 'tvThetaState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_bluetooth, "field 'btnBluetooth' and method 'OnClick'");
    target.btnBluetooth = Utils.castView(view, R.id.btn_bluetooth, "field 'btnBluetooth'", ImageView.class);
    btnBluetoothView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvBluetoothState = Utils.findRequiredViewAsType(source, R.id.tv_bluetooth_state, "field 'tvBluetoothState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_theta, "field 'btnTheta' and method 'OnClick'");
    target.btnTheta = Utils.castView(view, R.id.btn_theta, "field 'btnTheta'", ImageView.class);
    btnThetaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_take_photo, "field 'btnTakePhoto' and method 'OnClick'");
    target.btnTakePhoto = Utils.castView(view, R.id.btn_take_photo, "field 'btnTakePhoto'", Button.class);
    btnTakePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.pictureOperationView = Utils.findRequiredViewAsType(source, R.id.picture_operation_view, "field 'pictureOperationView'", PictureOperationView.class);
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tvProjectName'", TextView.class);
    target.llBluetoothState = Utils.findRequiredViewAsType(source, R.id.ll_bluetooth_state, "field 'llBluetoothState'", LinearLayout.class);
    target.tvWorkspaceTips = Utils.findRequiredViewAsType(source, R.id.tv_workspace_tips, "field 'tvWorkspaceTips'", TextView.class);
    // The description mentions only the method because these last four views get listeners but no
    // field on the activity, so only this class holds references to them.
    view = Utils.findRequiredView(source, R.id.tv_tutorials, "method 'OnClick'");
    tvTutorialsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_project_setting, "method 'OnClick'");
    btnProjectSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_import_pictures, "method 'OnClick'");
    btnImportPicturesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_label_add, "method 'OnClick'");
    btnLabelAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FactoryOperationActivity target = this.target;
    // Guards against a second unbind(). target is nulled right after this check, so a repeat call
    // lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are nulled before the listeners are removed. After unbind(), any activity
    // code that touches these fields must expect null.
    target.mRecyclerView = null;
    target.btnOk = null;
    target.btnCancel = null;
    target.btnLinkMap = null;
    target.btnLinkMark = null;
    target.btnLabelSelect = null;
    target.llLabelAdd = null;
    target.btnUpload = null;
    target.tvHeadImg = null;
    target.tvWorkingImg = null;
    target.tvThetaState = null;
    target.btnBluetooth = null;
    target.tvBluetoothState = null;
    target.btnTheta = null;
    target.btnTakePhoto = null;
    target.pictureOperationView = null;
    target.tvProjectName = null;
    target.llBluetoothState = null;
    target.tvWorkspaceTips = null;

    // Setting each listener to null cuts the view's reference to the anonymous listener, which
    // holds the activity. The local view fields are then nulled as well.
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnLinkMapView.setOnClickListener(null);
    btnLinkMapView = null;
    btnLinkMarkView.setOnClickListener(null);
    btnLinkMarkView = null;
    btnLabelSelectView.setOnClickListener(null);
    btnLabelSelectView = null;
    btnUploadView.setOnClickListener(null);
    btnUploadView = null;
    btnBluetoothView.setOnClickListener(null);
    btnBluetoothView = null;
    btnThetaView.setOnClickListener(null);
    btnThetaView = null;
    btnTakePhotoView.setOnClickListener(null);
    btnTakePhotoView = null;
    tvTutorialsView.setOnClickListener(null);
    tvTutorialsView = null;
    btnProjectSettingView.setOnClickListener(null);
    btnProjectSettingView = null;
    btnImportPicturesView.setOnClickListener(null);
    btnImportPicturesView = null;
    btnLabelAddView.setOnClickListener(null);
    btnLabelAddView = null;
  }
}

/*
 * Binds nine widgets of the capture screen into the activity's fields and sends clicks from seven
 * buttons to its onClick. Each lookup is required, so a missing id throws during binding. Every
 * view that got a listener is kept here so unbind can remove it after clearing the activity's
 * fields.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;

public class TakePhoto2Activity_ViewBinding implements Unbinder {
  private TakePhoto2Activity target;

  /**
   * The seven view_ fields hold the buttons whose listeners this binding set, from the constructor
   * until unbind.
   */
  private View view_btn_connect;

  private View view_btn_reset_position;

  private View view_btn_delete_camera_photos;

  private View view_btn_delete_selected;

  private View view_btn_take_photo;

  private View view_btn_add_to_project;

  private View view_btn_back;

  /**
   * Searches the whole window through the decor view, so the content view must already be set.
   */
  public TakePhoto2Activity_ViewBinding(TakePhoto2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TakePhoto2Activity_ViewBinding(final TakePhoto2Activity target, View source) {
    this.target = target;

    View view;
    // Looked up once, then cast; a widget of the wrong type fails here with the field named in the
    // message.
    view = Utils.findRequiredView(source, R.id.btn_connect, "field 'btnConnect' and method 'onClick'");
    target.btnConnect = Utils.castView(view, R.id.btn_connect, "field 'btnConnect'", Button.class);
    view_btn_connect = view;
    // Every listener forwards to onClick, which switches on the view id. A button whose id has no
    // case there does nothing when clicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCameraState = Utils.findRequiredViewAsType(source, R.id.tv_camera_state, "field 'tvCameraState'", TextView.class);
    target.tvCameraInfo = Utils.findRequiredViewAsType(source, R.id.tv_camera_info, "field 'tvCameraInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_reset_position, "field 'btnResetPosition' and method 'onClick'");
    target.btnResetPosition = Utils.castView(view, R.id.btn_reset_position, "field 'btnResetPosition'", Button.class);
    view_btn_reset_position = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete_camera_photos, "field 'btnDeleteCameraPhotos' and method 'onClick'");
    target.btnDeleteCameraPhotos = Utils.castView(view, R.id.btn_delete_camera_photos, "field 'btnDeleteCameraPhotos'", Button.class);
    view_btn_delete_camera_photos = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvTempImages = Utils.findRequiredViewAsType(source, R.id.rv_temp_images, "field 'rvTempImages'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_delete_selected, "field 'btnDeleteSelected' and method 'onClick'");
    target.btnDeleteSelected = Utils.castView(view, R.id.btn_delete_selected, "field 'btnDeleteSelected'", Button.class);
    view_btn_delete_selected = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_take_photo, "field 'btnTakePhoto' and method 'onClick'");
    target.btnTakePhoto = Utils.castView(view, R.id.btn_take_photo, "field 'btnTakePhoto'", Button.class);
    view_btn_take_photo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_to_project, "field 'btnAddToProject' and method 'onClick'");
    target.btnAddToProject = Utils.castView(view, R.id.btn_add_to_project, "field 'btnAddToProject'", Button.class);
    view_btn_add_to_project = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_back has no field in the activity; it is bound only so its clicks reach onClick.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view_btn_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Must be called at most once: the null check on target makes a second call throw.
   */
  @Override
  public void unbind() {
    TakePhoto2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as used, even though the rest of the method still
    // runs on the local copy.
    this.target = null;

    // After this point the activity's view setters would dereference null fields, so presenter
    // callbacks must stop before unbind.
    target.btnConnect = null;
    target.tvCameraState = null;
    target.tvCameraInfo = null;
    target.btnResetPosition = null;
    target.btnDeleteCameraPhotos = null;
    target.rvTempImages = null;
    target.btnDeleteSelected = null;
    target.btnTakePhoto = null;
    target.btnAddToProject = null;

    // Removing each listener drops its captured reference to the activity, including the back
    // button's.
    view_btn_connect.setOnClickListener(null);
    view_btn_connect = null;
    view_btn_reset_position.setOnClickListener(null);
    view_btn_reset_position = null;
    view_btn_delete_camera_photos.setOnClickListener(null);
    view_btn_delete_camera_photos = null;
    view_btn_delete_selected.setOnClickListener(null);
    view_btn_delete_selected = null;
    view_btn_take_photo.setOnClickListener(null);
    view_btn_take_photo = null;
    view_btn_add_to_project.setOnClickListener(null);
    view_btn_add_to_project = null;
    view_btn_back.setOnClickListener(null);
    view_btn_back = null;
  }
}

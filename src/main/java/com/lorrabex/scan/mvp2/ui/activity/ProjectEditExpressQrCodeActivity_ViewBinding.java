/*
 * Connects the express QR code screen to its layout. Five image views are both stored in the
 * activity and made clickable, and two more views, back and confirm, are only made clickable.
 * Every tap from any of the seven views goes through a debouncing listener to the activity's
 * single onClick, which must tell them apart by id. Each clickable view is also kept in a private
 * field so unbind can detach its listener. unbind clears the activity's fields, may run only once,
 * and must be called by any subclass override.
 */
package com.lorrabex.scan.mvp2.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;

public class ProjectEditExpressQrCodeActivity_ViewBinding implements Unbinder {
  private ProjectEditExpressQrCodeActivity target;

  /**
   * The seven private view fields each hold one clickable view, in the order iv_express, iv_store,
   * iv_reserve, iv_qr_code, iv_delete, btn_back and tv_confirm, and exist only so unbind can
   * remove their listeners.
   */
  private View view7f09060d;

  private View view7f09060e;

  private View view7f09060f;

  private View view7f090613;

  private View view7f090614;

  private View view7f090552;

  private View view7f090556;

  @UiThread
  public ProjectEditExpressQrCodeActivity_ViewBinding(ProjectEditExpressQrCodeActivity target) {
    // Uses the window's decor view as the search root and, like the two-argument form, is
    // annotated for the UI thread.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectEditExpressQrCodeActivity_ViewBinding(final ProjectEditExpressQrCodeActivity target, View source) {
    this.target = target;

    View view;
    // The same found view serves as both field and click source: castView checks that it is an
    // ImageView, throwing otherwise, and the raw view is kept for unbinding.
    view = Utils.findRequiredView(source, R.id.iv_express, "field 'ivExpress' and method 'onClick'");
    target.ivExpress = Utils.castView(view, R.id.iv_express, "field 'ivExpress'", ImageView.class);
    view7f09060d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_store, "field 'ivStore' and method 'onClick'");
    target.ivStore = Utils.castView(view, R.id.iv_store, "field 'ivStore'", ImageView.class);
    view7f09060e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_reserve, "field 'ivReserve' and method 'onClick'");
    target.ivReserve = Utils.castView(view, R.id.iv_reserve, "field 'ivReserve'", ImageView.class);
    view7f09060f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qr_code, "field 'ivQrCode' and method 'onClick'");
    target.ivQrCode = Utils.castView(view, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    view7f090613 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onClick'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    view7f090614 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Back and confirm get listeners but no activity field, so only the private fields reference
    // them.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view7f090552 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    view7f090556 = view;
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
    ProjectEditExpressQrCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivExpress = null;
    target.ivStore = null;
    target.ivReserve = null;
    target.ivQrCode = null;
    target.ivDelete = null;

    view7f09060d.setOnClickListener(null);
    view7f09060d = null;
    view7f09060e.setOnClickListener(null);
    view7f09060e = null;
    view7f09060f.setOnClickListener(null);
    view7f09060f = null;
    view7f090613.setOnClickListener(null);
    view7f090613 = null;
    view7f090614.setOnClickListener(null);
    view7f090614 = null;
    view7f090552.setOnClickListener(null);
    view7f090552 = null;
    view7f090556.setOnClickListener(null);
    view7f090556 = null;
  }
}

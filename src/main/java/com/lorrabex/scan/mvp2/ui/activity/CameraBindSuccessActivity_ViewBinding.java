/*
 * Looks up the description text view into the target's field and wires back and confirm to
 * onClick. unbind copies target into a local before clearing the field, so it can still null
 * tvDesc; it throws if run twice.
 */
package com.lorrabex.scan.mvp2.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;

public class CameraBindSuccessActivity_ViewBinding implements Unbinder {
  private CameraBindSuccessActivity target;

  private View view7f090068;

  private View view7f090432;

  public CameraBindSuccessActivity_ViewBinding(CameraBindSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CameraBindSuccessActivity_ViewBinding(final CameraBindSuccessActivity target, View source
      ) {
    this.target = target;

    View view;
    // Type-checked lookup that throws if tv_desc is missing or is not a TextView.
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view7f090068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    view7f090432 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CameraBindSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once this runs, any later use of tvDesc in the activity sees null.
    target.tvDesc = null;

    view7f090068.setOnClickListener(null);
    view7f090068 = null;
    view7f090432.setOnClickListener(null);
    view7f090432 = null;
  }
}

/*
 * Binds CertificationWithPicActivity to its layout. Seven views (title, image, two image labels
 * and three edit fields) are looked up with type checks and written into the activity's fields.
 * The back, image-row and commit views get debouncing listeners that all call the activity's
 * onClick. unbind, allowed once, nulls those activity fields and detaches and drops the three
 * clickable views.
 */
package com.lorrabex.scan.mvp2.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;

public class CertificationWithPicActivity_ViewBinding implements Unbinder {
  private CertificationWithPicActivity target;

  private View btnBack;

  private View rlImage;

  private View tvCommit;

  public CertificationWithPicActivity_ViewBinding(CertificationWithPicActivity target) {
    // Uses the decor view as root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public CertificationWithPicActivity_ViewBinding(CertificationWithPicActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws with the field name if the id is absent or the view has a different type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvImgAdd = Utils.findRequiredViewAsType(source, R.id.tv_img_add, "field 'tvImgAdd'", TextView.class);
    target.tvImgChange = Utils.findRequiredViewAsType(source, R.id.tv_img_change, "field 'tvImgChange'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etSubject = Utils.findRequiredViewAsType(source, R.id.et_subject, "field 'etSubject'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // The clickable views are not exposed to the activity; they are held here only so unbind can
    // remove their listeners.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_image, "method 'onClick'");
    rlImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onClick'");
    tvCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CertificationWithPicActivity target = this.target;
    // Guards against a second unbind, which would find target already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivImage = null;
    target.tvImgAdd = null;
    target.tvImgChange = null;
    target.etName = null;
    target.etSubject = null;
    target.etPhone = null;

    btnBack.setOnClickListener(null);
    btnBack = null;
    rlImage.setOnClickListener(null);
    rlImage = null;
    tvCommit.setOnClickListener(null);
    tvCommit = null;
  }
}

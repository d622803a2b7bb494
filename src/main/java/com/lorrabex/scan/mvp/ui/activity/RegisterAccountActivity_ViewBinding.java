/*
 * Wires RegisterAccountActivity's form to its layout. The constructor looks up each required view
 * under source and stores it in the activity's fields. It also routes clicks on the
 * verification-code text, the back button and the commit button to the single target.onClick,
 * which must tell them apart by view id. unbind later undoes both the fields and the listeners.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;

/**
 * Binds the registration views and click handlers; unbind() must run exactly once, after which
 * the activity's view fields are null.
 */
public class RegisterAccountActivity_ViewBinding implements Unbinder {
  private RegisterAccountActivity target;

  /**
   * Holds the tv_get_verification_code view only so unbind can detach its listener; the next two
   * fields do the same for btn_back and btn_commit.
   */
  private View view2131297385;

  private View view2131296360;

  private View view2131296366;

  /**
   * Uses the window's decor view as the lookup root, so the activity's layout must already be set
   * on the window or the required lookups throw.
   */
  public RegisterAccountActivity_ViewBinding(RegisterAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterAccountActivity_ViewBinding(final RegisterAccountActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerificationCode'", EditText.class);
    // Looked up once as a plain View so the same reference serves the tvGetVerificationCode cast,
    // the stored field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_get_verification_code, "field 'tvGetVerificationCode' and method 'onClick'");
    target.tvGetVerificationCode = Utils.castView(view, R.id.tv_get_verification_code, "field 'tvGetVerificationCode'", TextView.class);
    view2131297385 = view;
    // DebouncingOnClickListener filters out repeated clicks arriving in quick succession, so a
    // double tap yields a single onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etVerifyPassword = Utils.findRequiredViewAsType(source, R.id.et_verify_password, "field 'etVerifyPassword'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etInvitedCode = Utils.findRequiredViewAsType(source, R.id.et_invited_code, "field 'etInvitedCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view2131296360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onClick'");
    view2131296366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterAccountActivity target = this.target;
    // A second call throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etVerificationCode = null;
    target.tvGetVerificationCode = null;
    target.etPassword = null;
    target.etVerifyPassword = null;
    target.etName = null;
    target.etInvitedCode = null;

    // Removing each listener drops the anonymous listener's reference to target before the stored
    // view itself is released.
    view2131297385.setOnClickListener(null);
    view2131297385 = null;
    view2131296360.setOnClickListener(null);
    view2131296360 = null;
    view2131296366.setOnClickListener(null);
    view2131296366 = null;
  }
}

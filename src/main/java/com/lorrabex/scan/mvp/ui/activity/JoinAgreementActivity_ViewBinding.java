/*
 * Connects JoinAgreementActivity to its layout with ButterKnife. The constructor finds seven views
 * by id and stores them in the activity's fields: the agreement container, the parameters text,
 * the signer text, the name input, the consent box, the sign-state text and the agreement image.
 * It also routes back-button and save clicks to the activity's onClick. unbind nulls every field
 * and removes both listeners; a second unbind call throws.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;

public class JoinAgreementActivity_ViewBinding implements Unbinder {
  private JoinAgreementActivity target;

  private View viewBtnBack;

  private View viewTvSave;

  public JoinAgreementActivity_ViewBinding(JoinAgreementActivity target) {
    // With no root passed, the decor view of the activity's window is searched, which needs the
    // content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  public JoinAgreementActivity_ViewBinding(final JoinAgreementActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup here is required: a missing id or a view of the wrong class throws, naming the
    // field in the message.
    target.llAgreement = Utils.findRequiredViewAsType(source, R.id.ll_agreement, "field 'llAgreement'", LinearLayout.class);
    target.tvParams = Utils.findRequiredViewAsType(source, R.id.tv_params, "field 'tvParams'", TextView.class);
    target.tvSigner = Utils.findRequiredViewAsType(source, R.id.tv_signer, "field 'tvSigner'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
    target.tvSignState = Utils.findRequiredViewAsType(source, R.id.tv_sign_state, "field 'tvSignState'", TextView.class);
    target.ivAgreement = Utils.findRequiredViewAsType(source, R.id.iv_agreement, "field 'ivAgreement'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    // Kept so unbind can remove the click listener from this view.
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Save and back both call the same onClick; the activity tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    viewTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    JoinAgreementActivity target = this.target;
    // Nulling target first turns any repeated unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llAgreement = null;
    target.tvParams = null;
    target.tvSigner = null;
    target.etName = null;
    target.cbAgree = null;
    target.tvSignState = null;
    target.ivAgreement = null;

    // Removing the listeners stops the views from calling onClick on an unbound activity.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
  }
}

/*
 * Binds the withdrawal account activity's avatar and name views to its fields and sends
 * back-button and WeChat-row clicks to its onClick through debouncing listeners. The clicked views
 * are kept so that unbind can detach their listeners and drop every reference to the activity.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;

public class WithdrawalAccountActivity_ViewBinding implements Unbinder {
  private WithdrawalAccountActivity target;

  /**
   * Kept only so unbind can remove the click listeners, since those listeners hold the target.
   */
  private View viewBtnBack;
  private View viewLlWechat;

  public WithdrawalAccountActivity_ViewBinding(WithdrawalAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawalAccountActivity_ViewBinding(final WithdrawalAccountActivity target, View source) {
    this.target = target;

    View view;
    target.ivWechatAvatar = Utils.findRequiredViewAsType(source, R.id.iv_wechat_avatar, "field 'ivWechatAvatar'", ImageView.class);
    target.tvWechatName = Utils.findRequiredViewAsType(source, R.id.tv_wechat_name, "field 'tvWechatName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    viewBtnBack = view;
    // Butterknife's debouncing listener ignores clicks that follow too closely after one it
    // accepted; onClick then applies its own isInvalidClick check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat, "method 'onClick'");
    viewLlWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawalAccountActivity target = this.target;
    // target doubles as the "still bound" flag, so a second unbind throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWechatAvatar = null;
    target.tvWechatName = null;

    // The listeners capture the activity, so they are removed as well as the fields; otherwise the
    // views would still reference it after unbind.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewLlWechat.setOnClickListener(null);
    viewLlWechat = null;
  }
}

/*
 * Connects a PopupWinImgHolder to its image view and layout by finding each by id, failing with
 * the field name when one is missing or has another type. unbind sets both fields to null and
 * throws IllegalStateException if called a second time.
 */
package com.lorrabex.scan.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;

public class PopupWinImgAdapter$PopupWinImgHolder_ViewBinding implements Unbinder {
  private PopupWinImgAdapter.PopupWinImgHolder target;

  public PopupWinImgAdapter$PopupWinImgHolder_ViewBinding(
      PopupWinImgAdapter.PopupWinImgHolder target, View source) {
    this.target = target;

    target.tvImageShow = Utils.findRequiredViewAsType(source, R.id.image_show, "field 'tvImageShow'", ImageView.class);
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'llLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PopupWinImgAdapter.PopupWinImgHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvImageShow = null;
    target.llLayout = null;
  }
}

/*
 * Assigns FaroListHolder's file name TextView from the row view, and clears it again in unbind.
 */
package com.lorrabex.scan.mvp.ui.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;

public class FaroListHolder_ViewBinding implements Unbinder {
  private FaroListHolder target;

  @UiThread
  public FaroListHolder_ViewBinding(FaroListHolder target, View source) {
    this.target = target;

    // Throws if the row layout has no tv_file_name or that view is not a TextView.
    target.mFileName = Utils.findRequiredViewAsType(source, R.id.tv_file_name, "field 'mFileName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaroListHolder target = this.target;
    // target is cleared before the field, so a repeated unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFileName = null;
  }
}

/*
 * Binds and clears the single TextView field of a LoopAdapter row holder. The constructor finds
 * the required view with id text inside the item view and assigns it, and unbind releases both the
 * holder reference and that field.
 */
package com.lorrabex.scan.mvp.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;

public class LoopAdapter$MemberColorHolder_ViewBinding implements Unbinder {
  private LoopAdapter.MemberColorHolder target;

  public LoopAdapter$MemberColorHolder_ViewBinding(LoopAdapter.MemberColorHolder target,
      View source) {
    this.target = target;

    target.mTextView = Utils.findRequiredViewAsType(source, R.id.text, "field 'mTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    LoopAdapter.MemberColorHolder target = this.target;
    // The target is set to null on the first call, so a second unbind call throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView = null;
  }
}

/*
 * Looks up the holder's three views by id in the row view, casts them and stores them in its
 * fields; unbind clears those fields and the stored target.
 */
package com.jalnevo.mvp.ui.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;
import com.lorrabex.scan.custom.CheckView;

public class PopupWindowHolder_ViewBinding implements Unbinder {
  private PopupWindowHolder target;

  /**
   * findRequiredViewAsType throws if an id is missing or the view has another type, and the quoted
   * field name goes into that error message.
   */
  public PopupWindowHolder_ViewBinding(PopupWindowHolder target, View source) {
    this.target = target;

    target.itemShow = Utils.findRequiredViewAsType(source, R.id.item_show, "field 'itemShow'", CheckView.class);
    target.text = Utils.findRequiredViewAsType(source, com.cjj.R.id.text, "field 'text'", TextView.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PopupWindowHolder target = this.target;
    // A second unbind fails here because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemShow = null;
    target.text = null;
    target.mLayout = null;
  }
}

/*
 * Connects a FlsDownAdapter.DownFaroHolder to the three views in its row and releases them again
 * on unbind.
 */
package com.lorrabex.scan.mvp.ui.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;

public class FlsDownAdapter$DownFaroHolder_ViewBinding implements Unbinder {
  private FlsDownAdapter.DownFaroHolder target;

  public FlsDownAdapter$DownFaroHolder_ViewBinding(FlsDownAdapter.DownFaroHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has a different type, and
    // names the field in the message.
    target.fileName = Utils.findRequiredViewAsType(source, R.id.file_name, "field 'fileName'", TextView.class);
    target.upStateTv = Utils.findRequiredViewAsType(source, R.id.up_state_tv, "field 'upStateTv'", TextView.class);
    target.upProgress = Utils.findRequiredViewAsType(source, R.id.up_progress, "field 'upProgress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    FlsDownAdapter.DownFaroHolder target = this.target;
    // A second call to unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fileName = null;
    target.upStateTv = null;
    target.upProgress = null;
  }
}

/*
 * Binds the fragment's one EmptyRecyclerView and clears it on unbind; the caller must supply the
 * source view, as there is no decor-view constructor.
 */
package com.lorrabex.scan.mvp2.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;
import com.lorrabex.scan.custom.EmptyRecyclerView;

public class MetaScenePicsFragment_ViewBinding implements Unbinder {
  private MetaScenePicsFragment target;

  @UiThread
  public MetaScenePicsFragment_ViewBinding(MetaScenePicsFragment target, View source) {
    this.target = target;

    // Throws if recyclerview is missing or is not an EmptyRecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", EmptyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MetaScenePicsFragment target = this.target;
    // A second unbind throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}

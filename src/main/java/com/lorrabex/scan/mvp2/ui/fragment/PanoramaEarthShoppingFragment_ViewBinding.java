/*
 * Binds the shopping sheet's close icon, title, goods grid and loading overlay by id, failing at
 * once if any view is missing or has another type. The close icon's click handler is set by the
 * fragment itself in initDate, not here. unbind clears those four fields, works once, and throws
 * if called again.
 */
package com.lorrabex.scan.mvp2.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;
import com.lorrabex.scan.custom.EmptyRecyclerView;

public class PanoramaEarthShoppingFragment_ViewBinding implements Unbinder {
  private PanoramaEarthShoppingFragment target;

  @UiThread
  public PanoramaEarthShoppingFragment_ViewBinding(PanoramaEarthShoppingFragment target,
      View source) {
    this.target = target;

    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'recyclerView'", EmptyRecyclerView.class);
    target.flLoading = Utils.findRequiredViewAsType(source, R.id.fl_loading, "field 'flLoading'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PanoramaEarthShoppingFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvTitle = null;
    target.recyclerView = null;
    target.flLoading = null;
  }
}

/*
 * Binds the search fragment's views. The constructor looks up the search box, delete icon and list
 * by id, failing if any is missing or has the wrong type, and routes back-button clicks to the
 * fragment's onClick through a debouncing listener. unbind nulls those fields and detaches that
 * click listener; it works once, and a second call throws.
 */
package com.lorrabex.scan.mvp2.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;
import com.lorrabex.scan.custom.EmptyRecyclerView;

public class PanoramaEarthMapSearchFragment_ViewBinding implements Unbinder {
  private PanoramaEarthMapSearchFragment target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View ivBack;

  @UiThread
  public PanoramaEarthMapSearchFragment_ViewBinding(
      final PanoramaEarthMapSearchFragment target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.ivSearchDelete = Utils.findRequiredViewAsType(source, R.id.iv_search_delete, "field 'ivSearchDelete'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", EmptyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PanoramaEarthMapSearchFragment target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.ivSearchDelete = null;
    target.recyclerView = null;

    ivBack.setOnClickListener(null);
    ivBack = null;
  }
}

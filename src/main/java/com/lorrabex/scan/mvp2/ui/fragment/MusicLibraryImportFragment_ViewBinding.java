/*
 * Binds the music import fragment's pager and two tab labels to its fields, and sends clicks on
 * both tabs to its onClick. The constructor throws if any id is missing from the layout or has the
 * wrong type. unbind clears target first, so calling it a second time throws
 * IllegalStateException.
 */
package com.lorrabex.scan.mvp2.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;
import com.lorrabex.scan.widget.AutoHeightViewPager;

public class MusicLibraryImportFragment_ViewBinding implements Unbinder {
  private MusicLibraryImportFragment target;

  private View tvExtractClickView;

  private View tvLocalClickView;

  public MusicLibraryImportFragment_ViewBinding(final MusicLibraryImportFragment target,
      View source) {
    this.target = target;

    View view;
    // The pager is cast to AutoHeightViewPager, the type on which the fragment calls
    // setScrollable.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", AutoHeightViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_extract, "field 'tvExtract' and method 'onClick'");
    target.tvExtract = Utils.castView(view, R.id.tv_extract, "field 'tvExtract'", TextView.class);
    tvExtractClickView = view;
    // The debouncing listener collapses rapid repeat taps, so the pager switches once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_local, "field 'tvLocal' and method 'onClick'");
    target.tvLocal = Utils.castView(view, R.id.tv_local, "field 'tvLocal'", TextView.class);
    tvLocalClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MusicLibraryImportFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tvExtract = null;
    target.tvLocal = null;

    // Detaching the listeners drops their references to the fragment; unbind then nulls the views
    // themselves.
    tvExtractClickView.setOnClickListener(null);
    tvExtractClickView = null;
    tvLocalClickView.setOnClickListener(null);
    tvLocalClickView = null;
  }
}

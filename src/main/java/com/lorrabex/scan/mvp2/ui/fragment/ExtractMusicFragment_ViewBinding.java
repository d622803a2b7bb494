/*
 * Binds ExtractMusicFragment to its inflated layout. The constructor fills the recycler view and
 * empty-text fields and routes clicks on the extract button to onClick, and unbind clears all of
 * these.
 */
package com.lorrabex.scan.mvp2.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;
import com.lorrabex.scan.custom.EmptyRecyclerView;

public class ExtractMusicFragment_ViewBinding implements Unbinder {
  private ExtractMusicFragment target;

  private View extractView;

  public ExtractMusicFragment_ViewBinding(final ExtractMusicFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different type, so layout changes
    // must keep these ids.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", EmptyRecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_extract, "method 'onClick'");
    extractView = view;
    // The debouncing listener drops a click that arrives right after another, so a quick double
    // tap opens the picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExtractMusicFragment target = this.target;
    // Calling unbind a second time throws; removing the listener stops the button from holding a
    // reference to the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tvEmpty = null;

    extractView.setOnClickListener(null);
    extractView = null;
  }
}

/*
 * Binds the tag list's RecyclerView to the fragment's field; unbind nulls it and throws
 * IllegalStateException if it is called a second time.
 */
package com.lorrabex.scan.mvp2.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;

public class MusicLibraryTopFragment_ViewBinding implements Unbinder {
  private MusicLibraryTopFragment target;

  public MusicLibraryTopFragment_ViewBinding(MusicLibraryTopFragment target, View source) {
    this.target = target;

    // Throws if R.id.recyclerview is missing from the layout or is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MusicLibraryTopFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}

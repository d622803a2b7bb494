/*
 * Finds the text view and location icon of a PanoramaEarthChatRoomAdapter.ViewHolder under its
 * item view and assigns them, throwing if either is missing or of another class. Unbind nulls both
 * fields and the holder reference, and a second call throws IllegalStateException.
 */
package com.lorrabex.scan.mvp2.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;

public class PanoramaEarthChatRoomAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PanoramaEarthChatRoomAdapter.ViewHolder target;

  public PanoramaEarthChatRoomAdapter$ViewHolder_ViewBinding(PanoramaEarthChatRoomAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PanoramaEarthChatRoomAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvText = null;
    target.ivLocation = null;
  }
}

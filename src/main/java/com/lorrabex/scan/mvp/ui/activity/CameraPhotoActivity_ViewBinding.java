/*
 * Binds CameraPhotoActivity's toolbar and view pager from a view tree to its fields, and unbind
 * clears them again. The one-argument constructor uses the window's decor view as that tree, so it
 * needs the activity's content view to be set first.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;
import androidx.viewpager.widget.ViewPager;

public class CameraPhotoActivity_ViewBinding implements Unbinder {
  private CameraPhotoActivity target;

  @UiThread
  public CameraPhotoActivity_ViewBinding(CameraPhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraPhotoActivity_ViewBinding(CameraPhotoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has another type, and names the field
    // in the message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraPhotoActivity target = this.target;
    // unbind works only once: the first call nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mViewPager = null;
  }
}

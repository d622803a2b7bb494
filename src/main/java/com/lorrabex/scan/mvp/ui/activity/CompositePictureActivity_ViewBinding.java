/*
 * Connects the activity's fields to views from its layout by id, and sends clicks on tv_canvas,
 * tv_montage and tv_addPicture to clicks(). unbind reverses this, clearing the fields and
 * listeners so the views no longer reach the activity.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;
import com.lorrabex.scan.custom.CompositePictureView;
import com.google.android.material.appbar.AppBarLayout;

public class CompositePictureActivity_ViewBinding implements Unbinder {
  private CompositePictureActivity target;

  private View view7f090421;

  private View view7f0904b5;

  private View view7f090404;

  @UiThread
  public CompositePictureActivity_ViewBinding(CompositePictureActivity target) {
    // Searches from the window's decor view, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompositePictureActivity_ViewBinding(final CompositePictureActivity target, View source) {
    this.target = target;

    View view;
    // A required view that is missing or of the wrong type makes the lookup throw, with the quoted
    // field name in the message.
    target.mCPView = Utils.findRequiredViewAsType(source, R.id.compositePictureView, "field 'mCPView'", CompositePictureView.class);
    view = Utils.findRequiredView(source, R.id.tv_canvas, "field 'canvasTv' and method 'clicks'");
    target.canvasTv = Utils.castView(view, R.id.tv_canvas, "field 'canvasTv'", TextView.class);
    // Kept so that unbind can remove this click listener.
    view7f090421 = view;
    // The debouncing listener drops a click that follows another too quickly, so one tap cannot
    // trigger clicks twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_montage, "method 'clicks'");
    view7f0904b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_addPicture, "method 'clicks'");
    view7f090404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    // Fills the array in up, left, right, down order, which buttonListen uses as indexes 0 to 3.
    target.mButtons = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.up_button, "field 'mButtons'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.left_button, "field 'mButtons'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.right_button, "field 'mButtons'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.down_button, "field 'mButtons'", Button.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    CompositePictureActivity target = this.target;
    // Binding can be cleared only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCPView = null;
    target.canvasTv = null;
    target.mToolbar = null;
    target.mAppBarLayout = null;
    target.mButtons = null;

    // Listeners are removed before the references are dropped so the views stop calling into the
    // old target.
    view7f090421.setOnClickListener(null);
    view7f090421 = null;
    view7f0904b5.setOnClickListener(null);
    view7f0904b5 = null;
    view7f090404.setOnClickListener(null);
    view7f090404 = null;
  }
}

/*
 * Binds the views of a DragActivity layout to its fields, routes clicks on seven views to its
 * clicks method, and undoes both in unbind. The constructor looks up each view by id under the
 * source view and casts it where a typed field needs it. It keeps each clickable view in its own
 * field so unbind can later detach that view's listener. Every lookup is required, so the layout
 * must already be in place when binding runs, and unbind may run only once.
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
import com.lorrabex.scan.custom.DrawingView;

public class DragActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value here is how a second unbind call is
   * detected.
   */
  private DragActivity target;

  private View view2131296656;

  private View view2131296441;

  private View view2131297015;

  private View view2131296454;

  private View view2131296477;

  private View view2131296435;

  private View view2131296563;

  @UiThread
  public DragActivity_ViewBinding(DragActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DragActivity_ViewBinding(final DragActivity target, View source) {
    this.target = target;

    View view;
    target.mDrawingView = Utils.findRequiredViewAsType(source, R.id.drawing_view, "field 'mDrawingView'", DrawingView.class);
    // tv_canvas feeds both the canvasTv field and the click handler, so it is found once and then
    // cast to TextView.
    view = Utils.findRequiredView(source, R.id.tv_canvas, "field 'canvasTv' and method 'clicks'");
    target.canvasTv = Utils.castView(view, R.id.tv_canvas, "field 'canvasTv'", TextView.class);
    view2131296656 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // rapid double tap reaches clicks only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_montage, "method 'clicks'");
    view2131297015 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.up_button, "method 'clicks'");
    view2131296454 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_button, "method 'clicks'");
    view2131296441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_button, "method 'clicks'");
    view2131296477 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.down_button, "method 'clicks'");
    view2131296435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_addPicture, "method 'clicks'");
    view2131296563 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    // The up, left, right and down buttons are looked up a second time as Button to fill the
    // mButtons array, in that order. arrayFilteringNull drops null entries, but these lookups
    // throw rather than return null.
    target.mButtons = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.up_button, "field 'mButtons'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.left_button, "field 'mButtons'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.right_button, "field 'mButtons'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.down_button, "field 'mButtons'", Button.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    DragActivity target = this.target;
    // Guards against a double unbind: a second call throws instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDrawingView = null;
    target.canvasTv = null;
    target.mToolbar = null;
    target.mButtons = null;

    // Each listener is detached before its reference is dropped, so the anonymous listeners, which
    // hold the activity, no longer link it to the views.
    view2131296656.setOnClickListener(null);
    view2131296656 = null;
    view2131297015.setOnClickListener(null);
    view2131297015 = null;
    view2131296454.setOnClickListener(null);
    view2131296454 = null;
    view2131296441.setOnClickListener(null);
    view2131296441 = null;
    view2131296477.setOnClickListener(null);
    view2131296477 = null;
    view2131296435.setOnClickListener(null);
    view2131296435 = null;
    view2131296563.setOnClickListener(null);
    view2131296563 = null;
  }
}

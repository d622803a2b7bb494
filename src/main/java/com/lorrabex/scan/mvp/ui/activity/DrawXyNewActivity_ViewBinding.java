/*
 * Connects the DrawXyNewActivity layout to its @BindView fields, sends clicks on the two check
 * boxes and the ok image to onClick, and unbind reverses this. Lookups start from the source view,
 * which is the decor view in the one-argument constructor. Each lookup is required, so a missing
 * id throws during binding. The three clickable views are kept in their own fields so that unbind
 * can clear their listeners.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;
import com.lorrabex.scan.widget.CropPicView;

public class DrawXyNewActivity_ViewBinding implements Unbinder {
  private DrawXyNewActivity target;

  private View view2131296386;

  private View view2131296348;

  private View view2131296608;

  @UiThread
  public DrawXyNewActivity_ViewBinding(DrawXyNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrawXyNewActivity_ViewBinding(final DrawXyNewActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.pxText = Utils.findRequiredViewAsType(source, R.id.px_num, "field 'pxText'", TextView.class);
    target.whText = Utils.findRequiredViewAsType(source, R.id.wh_num, "field 'whText'", TextView.class);
    target.colorSpinner = Utils.findRequiredViewAsType(source, R.id.color_spinner, "field 'colorSpinner'", Spinner.class);
    target.pxSpinner = Utils.findRequiredViewAsType(source, R.id.px_spinner, "field 'pxSpinner'", Spinner.class);
    // ctvDragParent is both a field and a click source, so the view is found once and then cast to
    // CheckedTextView.
    view = Utils.findRequiredView(source, R.id.ctv_drag_parent, "field 'ctvDragParent' and method 'onClick'");
    target.ctvDragParent = Utils.castView(view, R.id.ctv_drag_parent, "field 'ctvDragParent'", CheckedTextView.class);
    view2131296386 = view;
    // Debounced, so a rapid double tap toggles the box only once instead of checking and
    // unchecking it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctv_cut_edge, "field 'ctvCutEdge' and method 'onClick'");
    target.ctvCutEdge = Utils.castView(view, R.id.ctv_cut_edge, "field 'ctvCutEdge'", CheckedTextView.class);
    view2131296348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCropPicView = Utils.findRequiredViewAsType(source, R.id.crop_pic_view, "field 'mCropPicView'", CropPicView.class);
    // ok_img has no field in the activity; the view is held here only so its listener can be
    // removed.
    view = Utils.findRequiredView(source, R.id.ok_img, "method 'onClick'");
    view2131296608 = view;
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
    DrawXyNewActivity target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.pxText = null;
    target.whText = null;
    target.colorSpinner = null;
    target.pxSpinner = null;
    target.ctvDragParent = null;
    target.ctvCutEdge = null;
    target.mCropPicView = null;

    // Listeners are cleared before the references are dropped, so the views stop calling into the
    // unbound activity.
    view2131296386.setOnClickListener(null);
    view2131296386 = null;
    view2131296348.setOnClickListener(null);
    view2131296348 = null;
    view2131296608.setOnClickListener(null);
    view2131296608 = null;
  }
}

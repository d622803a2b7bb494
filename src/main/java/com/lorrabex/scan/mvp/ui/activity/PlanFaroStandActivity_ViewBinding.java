/*
 * Binds the activity's annotated fields to views found in a root view and routes clicks on the
 * montage, add-picture and canvas text views to the activity's onClick. The constructor does all
 * lookups and listener wiring; unbind reverses it once, clearing the activity's view fields and
 * detaching the listeners. It keeps its own references to the three clickable views so unbind can
 * remove their listeners.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;
import com.lorrabex.scan.custom.FaroStandPictureView;
import com.lorrabex.scan.custom.RLoopRecyclerView;

public class PlanFaroStandActivity_ViewBinding implements Unbinder {
  private PlanFaroStandActivity target;

  private View tvCanvasView;

  private View tvMontageView;

  private View tvAddPictureView;

  public PlanFaroStandActivity_ViewBinding(PlanFaroStandActivity target) {
    // The one-argument form uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public PlanFaroStandActivity_ViewBinding(final PlanFaroStandActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or has the wrong type, with a message naming the
    // field.
    target.mCPView = Utils.findRequiredViewAsType(source, R.id.compositePictureView, "field 'mCPView'", FaroStandPictureView.class);
    view = Utils.findRequiredView(source, R.id.tv_canvas, "field 'canvasTv' and method 'onClick'");
    target.canvasTv = Utils.castView(view, R.id.tv_canvas, "field 'canvasTv'", TextView.class);
    tvCanvasView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so quick double taps call onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mLoopRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mLoopRecyclerView'", RLoopRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_montage, "method 'onClick'");
    tvMontageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_addPicture, "method 'onClick'");
    tvAddPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Array order is up, left, right, down, which is the index order buttonListen relies on; each
    // lookup is required, so none of the four entries is null.
    target.mButtons = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.up_button, "field 'mButtons'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.left_button, "field 'mButtons'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.right_button, "field 'mButtons'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.down_button, "field 'mButtons'", Button.class));
  }

  @Override
  public void unbind() {
    PlanFaroStandActivity target = this.target;
    // A second call throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCPView = null;
    target.canvasTv = null;
    target.mToolbar = null;
    target.mLoopRecyclerView = null;
    target.mButtons = null;

    // Listeners are removed so the three views no longer hold the activity through their click
    // handlers.
    tvCanvasView.setOnClickListener(null);
    tvCanvasView = null;
    tvMontageView.setOnClickListener(null);
    tvMontageView = null;
    tvAddPictureView.setOnClickListener(null);
    tvAddPictureView = null;
  }
}

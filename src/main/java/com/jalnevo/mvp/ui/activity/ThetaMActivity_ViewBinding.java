/*
 * Ties ThetaMActivity's @BindView fields and @OnClick method to views found under a root view, and
 * undoes this in unbind(). The constructor looks up each id as a required view of the given type,
 * then puts debouncing click listeners on delete_img and all_choose_img that both call clicks().
 * The two clicked views are kept in fields so unbind() can detach their listeners.
 */
package com.jalnevo.mvp.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;
import com.lorrabex.scan.custom.CustomViewPager;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public class ThetaMActivity_ViewBinding implements Unbinder {
  private ThetaMActivity target;

  private View view2131296496;

  private View view2131296299;

  public ThetaMActivity_ViewBinding(ThetaMActivity target) {
    // With only the activity given, the window's decor view is the root that is searched.
    this(target, target.getWindow().getDecorView());
  }

  public ThetaMActivity_ViewBinding(final ThetaMActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", CustomViewPager.class);
    target.fabutton = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fabutton'", FloatingActionButton.class);
    target.boomLayout = Utils.findRequiredViewAsType(source, R.id.boom_layout, "field 'boomLayout'", FrameLayout.class);
    target.fileNumText = Utils.findRequiredViewAsType(source, R.id.file_size_text, "field 'fileNumText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.delete_img, "method 'clicks'");
    view2131296496 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clicks(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_choose_img, "method 'clicks'");
    view2131296299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clicks(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ThetaMActivity target = this.target;
    // A second unbind() throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.fabutton = null;
    target.boomLayout = null;
    target.fileNumText = null;

    view2131296496.setOnClickListener(null);
    view2131296496 = null;
    view2131296299.setOnClickListener(null);
    view2131296299 = null;
  }
}

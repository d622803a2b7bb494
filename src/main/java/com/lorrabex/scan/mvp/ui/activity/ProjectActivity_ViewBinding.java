/*
 * ButterKnife binding for ProjectActivity: the constructor looks up each annotated view, throwing
 * if one is missing or has the wrong type, and routes clicks on six ids to the activity's onClick.
 * Click views are kept in fields so unbind can detach their listeners later. unbind then nulls the
 * activity's view fields and may run only once per binding.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;
import com.lorrabex.scan.custom.CustomViewPager;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.tabs.TabLayout;

public class ProjectActivity_ViewBinding implements Unbinder {
  private ProjectActivity target;

  private View deleteImgClickView;

  private View planImgClickView;

  private View fabTangoClickView;

  private View fabPlyClickView;

  private View fabPicClickView;

  private View fabLadClickView;

  /**
   * The activity form uses the window's decor view as the root for every lookup.
   */
  public ProjectActivity_ViewBinding(ProjectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProjectActivity_ViewBinding(final ProjectActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", CustomViewPager.class);
    target.mFloatingActionMenu = Utils.findRequiredViewAsType(source, R.id.fab_menu, "field 'mFloatingActionMenu'", FloatingActionMenu.class);
    // The delete and plan images are both fields and click targets, so a single lookup feeds the
    // cast and the listener.
    view = Utils.findRequiredView(source, R.id.delete_img, "field 'deleteImg' and method 'onClick'");
    target.deleteImg = Utils.castView(view, R.id.delete_img, "field 'deleteImg'", ImageView.class);
    deleteImgClickView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap doesn't run onClick twice
    // and open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.plan_img, "field 'planImg' and method 'onClick'");
    target.planImg = Utils.castView(view, R.id.plan_img, "field 'planImg'", ImageView.class);
    planImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Floating-menu items are bound only for clicks; the activity keeps no field for them.
    view = Utils.findRequiredView(source, R.id.fab_tango, "method 'onClick'");
    fabTangoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_ply, "method 'onClick'");
    fabPlyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_pic, "method 'onClick'");
    fabPicClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_lad, "method 'onClick'");
    fabLadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProjectActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mFloatingActionMenu = null;
    target.deleteImg = null;
    target.planImg = null;

    // Removing each listener drops the views' reference to the activity held by the anonymous
    // listeners.
    deleteImgClickView.setOnClickListener(null);
    deleteImgClickView = null;
    planImgClickView.setOnClickListener(null);
    planImgClickView = null;
    fabTangoClickView.setOnClickListener(null);
    fabTangoClickView = null;
    fabPlyClickView.setOnClickListener(null);
    fabPlyClickView = null;
    fabPicClickView.setOnClickListener(null);
    fabPicClickView = null;
    fabLadClickView.setOnClickListener(null);
    fabLadClickView = null;
  }
}

/*
 * Binds MainActivity's annotated fields to views found under a source view and wires six clickable
 * views to MainActivity.onClick through debouncing listeners. The activity's switch on view id
 * then decides the action. unbind reverses this once: it clears the activity's fields and detaches
 * every listener, so the views stop referring to the activity.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a second unbind then finds null and throws.
   */
  private MainActivity target;

  /**
   * Each of these fields keeps one clickable view so unbind can remove its listener; seetting_img
   * and logout_img are held only here, since the activity keeps no field for them.
   */
  private View view2131297286;

  private View view2131297141;

  private View view2131296291;

  private View view2131297137;

  private View view2131297144;

  private View view2131296909;

  public MainActivity_ViewBinding(MainActivity target) {
    // The window's decor view is the source, so every view in the activity layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type fails here with an exception naming the field.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_all_project, "field 'tvAllProject' and method 'onClick'");
    target.tvAllProject = Utils.castView(view, R.id.tv_all_project, "field 'tvAllProject'", TextView.class);
    view2131297286 = view;
    // Clicks that come too soon after another are dropped; the rest pass the clicked view on to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.search_text, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.search_text, "field 'tvSearch'", TextView.class);
    view2131297141 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_fab, "field 'addFab' and method 'onClick'");
    target.addFab = Utils.castView(view, R.id.add_fab, "field 'addFab'", FloatingActionButton.class);
    view2131296291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.userNameText = Utils.findRequiredViewAsType(source, R.id.user_name_text, "field 'userNameText'", TextView.class);
    target.userHeadImg = Utils.findRequiredViewAsType(source, R.id.user_head_img, "field 'userHeadImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.search_img, "field 'searchImg' and method 'onClick'");
    target.searchImg = Utils.castView(view, R.id.search_img, "field 'searchImg'", ImageView.class);
    view2131297137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only the click is bound; no activity field is set.
    view = Utils.findRequiredView(source, R.id.seetting_img, "method 'onClick'");
    view2131297144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout_img, "method 'onClick'");
    view2131296909 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.tvAllProject = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.tvSearch = null;
    target.addFab = null;
    target.userNameText = null;
    target.userHeadImg = null;
    target.searchImg = null;

    // Listeners are removed so the views no longer hold the activity.
    view2131297286.setOnClickListener(null);
    view2131297286 = null;
    view2131297141.setOnClickListener(null);
    view2131297141 = null;
    view2131296291.setOnClickListener(null);
    view2131296291 = null;
    view2131297137.setOnClickListener(null);
    view2131297137 = null;
    view2131297144.setOnClickListener(null);
    view2131297144 = null;
    view2131296909.setOnClickListener(null);
    view2131296909 = null;
  }
}

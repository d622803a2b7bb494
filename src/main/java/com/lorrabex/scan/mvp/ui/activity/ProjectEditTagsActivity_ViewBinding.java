/*
 * Binds the tag-editing screen. Three RecyclerViews and the housing-info layout are found under
 * the root view and stored in the activity. Clicks on housing info, back and finish all go to the
 * activity's onClick with the clicked view. view7f090608, view7f090552 and view7f0905f7 hold those
 * click sources only so unbind can detach their listeners.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;

public class ProjectEditTagsActivity_ViewBinding implements Unbinder {
  private ProjectEditTagsActivity target;

  private View view7f090608;

  private View view7f090552;

  private View view7f0905f7;

  /**
   * Marked for the UI thread, like the two-argument constructor, because it reads the window's
   * views; the decor view is the search root.
   */
  @UiThread
  public ProjectEditTagsActivity_ViewBinding(ProjectEditTagsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectEditTagsActivity_ViewBinding(final ProjectEditTagsActivity target, View source) {
    this.target = target;

    View view;
    target.mSelectedTagsRecyclerView = Utils.findRequiredViewAsType(source, R.id.select_tags_recyclerview, "field 'mSelectedTagsRecyclerView'", RecyclerView.class);
    target.mCategoriesRecyclerView = Utils.findRequiredViewAsType(source, R.id.categories_recyclerview, "field 'mCategoriesRecyclerView'", RecyclerView.class);
    target.mTagsRecyclerView = Utils.findRequiredViewAsType(source, R.id.tags_recyclerview, "field 'mTagsRecyclerView'", RecyclerView.class);
    // Housing info is both an activity field and a click source: it is found once, cast to
    // LinearLayout, and the same view is kept in view7f090608.
    view = Utils.findRequiredView(source, R.id.ll_housing_info, "field 'llHousingInfo' and method 'onClick'");
    target.llHousingInfo = Utils.castView(view, R.id.ll_housing_info, "field 'llHousingInfo'", LinearLayout.class);
    view7f090608 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view7f090552 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish, "method 'onClick'");
    view7f0905f7 = view;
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
    ProjectEditTagsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later call fail at the check above.
    this.target = null;

    target.mSelectedTagsRecyclerView = null;
    target.mCategoriesRecyclerView = null;
    target.mTagsRecyclerView = null;
    target.llHousingInfo = null;

    view7f090608.setOnClickListener(null);
    view7f090608 = null;
    view7f090552.setOnClickListener(null);
    view7f090552 = null;
    view7f0905f7.setOnClickListener(null);
    view7f0905f7 = null;
  }
}

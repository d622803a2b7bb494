/*
 * Binds the tag editor. Three RecyclerViews and a housing-info LinearLayout go into the activity's
 * fields, and back, finish and the housing-info row forward taps to the activity's onClick. The
 * housing-info row is both a field and a click source; it is found once and then cast. unbind
 * clears all four fields, detaches the three listeners held here, and throws if called again.
 */
package com.lorrabex.scan.mvp2.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;

/**
 * Binds the tag lists, the housing info row and the back, finish and housing info clicks.
 */
public class ProjectEditTagsActivity_ViewBinding implements Unbinder {
  private ProjectEditTagsActivity target;

  private View btnBackView;

  private View tvFinishView;

  private View llHousingInfoView;

  public ProjectEditTagsActivity_ViewBinding(ProjectEditTagsActivity target) {
    // Uses the decor view as the root, so setContentView must come first.
    this(target, target.getWindow().getDecorView());
  }

  public ProjectEditTagsActivity_ViewBinding(final ProjectEditTagsActivity target, View source) {
    this.target = target;

    View view;
    // These are three separate lists with distinct ids; a missing one or a view that is not a
    // RecyclerView throws before any click is wired.
    target.mSelectedTagsRecyclerView = Utils.findRequiredViewAsType(source, R.id.select_tags_recyclerview, "field 'mSelectedTagsRecyclerView'", RecyclerView.class);
    target.mCategoriesRecyclerView = Utils.findRequiredViewAsType(source, R.id.categories_recyclerview, "field 'mCategoriesRecyclerView'", RecyclerView.class);
    target.mTagsRecyclerView = Utils.findRequiredViewAsType(source, R.id.tags_recyclerview, "field 'mTagsRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish, "method 'onClick'");
    tvFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Bound last; unlike back and finish, it also fills llHousingInfo, using castView to check
    // that the found view is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_housing_info, "field 'llHousingInfo' and method 'onClick'");
    target.llHousingInfo = Utils.castView(view, R.id.ll_housing_info, "field 'llHousingInfo'", LinearLayout.class);
    llHousingInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ProjectEditTagsActivity target = this.target;
    // The null check is the only guard, so a repeated unbind throws rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSelectedTagsRecyclerView = null;
    target.mCategoriesRecyclerView = null;
    target.mTagsRecyclerView = null;
    target.llHousingInfo = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
    // llHousingInfo was already nulled on the activity; this field is the binding's own reference,
    // used to remove the listener.
    llHousingInfoView.setOnClickListener(null);
    llHousingInfoView = null;
  }
}

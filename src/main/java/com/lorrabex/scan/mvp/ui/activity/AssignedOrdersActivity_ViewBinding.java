/*
 * Fills AssignedOrdersActivity's back button, tab layout and view pager fields from the layout by
 * id and type, and sets them back to null in unbind.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;

import com.lorrabex.scan.R;

public class AssignedOrdersActivity_ViewBinding implements Unbinder {
  private AssignedOrdersActivity target;

  public AssignedOrdersActivity_ViewBinding(AssignedOrdersActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AssignedOrdersActivity_ViewBinding(AssignedOrdersActivity target, View source) {
    this.target = target;

    // A missing id, or a view of another class, throws at once with a message that names the
    // field.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    AssignedOrdersActivity target = this.target;
    // Calling unbind a second time throws IllegalStateException; the local copy lets the fields be
    // nulled after this.target is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}

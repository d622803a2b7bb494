/*
 * Connects IncomesActivity to its layout with ButterKnife. The constructor finds the three revenue
 * texts, the tab layout and the view pager by id and writes them into the activity's fields. It
 * sends both back-button and withdraw-button clicks to the activity's single onClick, which tells
 * them apart by view id. unbind nulls the fields and removes both listeners.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;

import com.lorrabex.scan.R;

public class IncomesActivity_ViewBinding implements Unbinder {
  private IncomesActivity target;

  private View viewBtnBack;

  private View viewTvWithdraw;

  public IncomesActivity_ViewBinding(IncomesActivity target) {
    // Searches the window's decor view, so this must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public IncomesActivity_ViewBinding(final IncomesActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the found view isn't of
    // the given class.
    target.tvAccumulatedRevenue = Utils.findRequiredViewAsType(source, R.id.tv_accumulated_revenue, "field 'tvAccumulatedRevenue'", TextView.class);
    target.tvCurrentMonthRevenue = Utils.findRequiredViewAsType(source, R.id.tv_current_month_revenue, "field 'tvCurrentMonthRevenue'", TextView.class);
    target.tvLastMonthRevenue = Utils.findRequiredViewAsType(source, R.id.tv_last_month_revenue, "field 'tvLastMonthRevenue'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    // Each clickable view is remembered so unbind can clear its listener.
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The withdraw text goes to the same onClick as the back button; the activity switches on the
    // view id.
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "method 'onClick'");
    viewTvWithdraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IncomesActivity target = this.target;
    // Clearing target first makes any later unbind call throw instead of touching the activity
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAccumulatedRevenue = null;
    target.tvCurrentMonthRevenue = null;
    target.tvLastMonthRevenue = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    // The listeners are removed as well as the references, so the detached views no longer call
    // into the activity.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewTvWithdraw.setOnClickListener(null);
    viewTvWithdraw = null;
  }
}

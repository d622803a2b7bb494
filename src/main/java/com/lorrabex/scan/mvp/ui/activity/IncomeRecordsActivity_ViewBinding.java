/*
 * Connects IncomeRecordsActivity to its layout with ButterKnife. The constructor looks up four
 * views by id in a root view: the title, the refresh layout, the recycler view and the empty-state
 * layout. It stores them in the activity's fields and routes back-button clicks to the activity's
 * onClick. unbind clears those fields and the listener, and throws if called a second time.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.lorrabex.scan.R;

public class IncomeRecordsActivity_ViewBinding implements Unbinder {
  private IncomeRecordsActivity target;

  private View viewBtnBack;

  public IncomeRecordsActivity_ViewBinding(IncomeRecordsActivity target) {
    // With no root given, the window's decor view is searched, so the activity's content view must
    // already be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public IncomeRecordsActivity_ViewBinding(final IncomeRecordsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type; the quoted text names
    // the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    // The back button is kept in a field so unbind can detach its listener later.
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IncomeRecordsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.refreshLayout = null;
    target.mRecyclerView = null;
    target.rlEmpty = null;

    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
  }
}

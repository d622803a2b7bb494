/*
 * Fills the thirteen view fields of a FactoryProjectListAdapter row holder from its inflated row
 * view, and clears them again later. ButterKnife.bind in the holder's constructor creates this
 * binder, so the fields are set before any setData call reads them. unbind reverses that and may
 * run only once.
 */
package com.lorrabex.scan.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;

public class FactoryProjectListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; null here means the bindings are already cleared.
   */
  private FactoryProjectListAdapter.ViewHolder target;

  @UiThread
  public FactoryProjectListAdapter$ViewHolder_ViewBinding(FactoryProjectListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is absent from the row or the view is of
    // another type, and the quoted text names the field in that message.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvWorksClosed = Utils.findRequiredViewAsType(source, R.id.tv_works_closed, "field 'tvWorksClosed'", TextView.class);
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tvProjectName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvPageViews = Utils.findRequiredViewAsType(source, R.id.tv_page_views, "field 'tvPageViews'", TextView.class);
    target.tvCalculating = Utils.findRequiredViewAsType(source, R.id.tv_calculating, "field 'tvCalculating'", TextView.class);
    target.llPicMgt = Utils.findRequiredViewAsType(source, R.id.ll_pic_mgt, "field 'llPicMgt'", LinearLayout.class);
    target.llEdit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'llEdit'", LinearLayout.class);
    target.llView = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'llView'", LinearLayout.class);
    target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    target.llDelete = Utils.findRequiredViewAsType(source, R.id.ll_delete, "field 'llDelete'", LinearLayout.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FactoryProjectListAdapter.ViewHolder target = this.target;
    // A second unbind fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call hits the check above.
    this.target = null;

    // Nulling every field drops the holder's references to the row's views.
    target.ivCover = null;
    target.tvWorksClosed = null;
    target.tvProjectName = null;
    target.tvTime = null;
    target.tvAddress = null;
    target.tvPageViews = null;
    target.tvCalculating = null;
    target.llPicMgt = null;
    target.llEdit = null;
    target.llView = null;
    target.llShare = null;
    target.llDelete = null;
    target.ivMore = null;
  }
}

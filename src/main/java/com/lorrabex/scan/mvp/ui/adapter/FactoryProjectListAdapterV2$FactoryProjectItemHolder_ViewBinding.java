/*
 * Fills the eleven view fields of a FactoryProjectListAdapterV2 row holder from its row view and
 * clears them again on unbind; only these eleven views of the row are looked up.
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

public class FactoryProjectListAdapterV2$FactoryProjectItemHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; unbind sets it to null so a repeat call can be detected.
   */
  private FactoryProjectListAdapterV2.FactoryProjectItemHolder target;

  @UiThread
  public FactoryProjectListAdapterV2$FactoryProjectItemHolder_ViewBinding(FactoryProjectListAdapterV2.FactoryProjectItemHolder target,
      View source) {
    this.target = target;

    // Throws IllegalStateException when the id is missing from the row or the view has another
    // type; the quoted field name appears in that message.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    FactoryProjectListAdapterV2.FactoryProjectItemHolder target = this.target;
    // Calling unbind twice throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call sees the null and stops.
    this.target = null;

    // Clearing the fields drops the holder's references to the row's views.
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
  }
}

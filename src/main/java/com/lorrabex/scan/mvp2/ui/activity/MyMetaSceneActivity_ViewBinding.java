/*
 * Fills the meta scene screen's fields from a root view and sends seven clicks to one onClick. The
 * three state tabs are both fields and click sources, so one lookup serves both. Back, release,
 * save and cancel-edit have only a click, so their views live solely in this binding. unbind nulls
 * the activity's fields, then detaches every listener through the views it kept, and throws if
 * called twice.
 */
package com.lorrabex.scan.mvp2.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.lorrabex.scan.R;

/**
 * Binds the map, the state tabs and the edit panel; every click goes to MyMetaSceneActivity.onClick,
 * which tells the views apart by id.
 */
public class MyMetaSceneActivity_ViewBinding implements Unbinder {
  private MyMetaSceneActivity target;

  /**
   * Each of these seven view fields exists only so unbind can remove that view's listener.
   */
  private View tvStatePublishedView;

  private View tvStateReviewingView;

  private View tvStateRejectedView;

  private View ivBackView;

  private View tvReleaseView;

  private View tvSaveView;

  private View tvCancelEditView;

  public MyMetaSceneActivity_ViewBinding(MyMetaSceneActivity target) {
    // Uses the decor view as root, so the layout must already be inflated into the window.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target is final because every anonymous listener below captures it.
   */
  public MyMetaSceneActivity_ViewBinding(final MyMetaSceneActivity target, View source) {
    this.target = target;

    View view;
    // The map view gets a field only, with no listener.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    // The quoted text covers both uses of this view and appears in the exception if the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.tv_state_published, "field 'tvStatePublished' and method 'onClick'");
    // castView checks that the found view is a TextView before storing it in the field, and throws
    // otherwise.
    target.tvStatePublished = Utils.castView(view, R.id.tv_state_published, "field 'tvStatePublished'", TextView.class);
    tvStatePublishedView = view;
    // Debounced, so a fast double tap on the tab calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call this same method, which must branch on the clicked view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_state_reviewing, "field 'tvStateReviewing' and method 'onClick'");
    target.tvStateReviewing = Utils.castView(view, R.id.tv_state_reviewing, "field 'tvStateReviewing'", TextView.class);
    tvStateReviewingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_state_rejected, "field 'tvStateRejected' and method 'onClick'");
    target.tvStateRejected = Utils.castView(view, R.id.tv_state_rejected, "field 'tvStateRejected'", TextView.class);
    tvStateRejectedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The edit panel and its three coordinate inputs are fields only, with no click.
    target.llEdit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'llEdit'", LinearLayout.class);
    target.etLatitude = Utils.findRequiredViewAsType(source, R.id.et_latitude, "field 'etLatitude'", EditText.class);
    target.etLongitude = Utils.findRequiredViewAsType(source, R.id.et_longitude, "field 'etLongitude'", EditText.class);
    target.etAltitude = Utils.findRequiredViewAsType(source, R.id.et_altitude, "field 'etAltitude'", EditText.class);
    // Back has no activity field, so only this binding holds the view.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Release, save and cancel-edit below follow the same pattern: a click with no field.
    view = Utils.findRequiredView(source, R.id.tv_release, "method 'onClick'");
    tvReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_edit, "method 'onClick'");
    tvCancelEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyMetaSceneActivity target = this.target;
    // A second call throws here, because the target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled through the local copy, since this.target is already null.
    target.mapView = null;
    target.tvStatePublished = null;
    target.tvStateReviewing = null;
    target.tvStateRejected = null;
    target.llEdit = null;
    target.etLatitude = null;
    target.etLongitude = null;
    target.etAltitude = null;

    // Listener removal uses the views this binding kept, so it runs the same way after the
    // activity's fields are gone.
    tvStatePublishedView.setOnClickListener(null);
    tvStatePublishedView = null;
    tvStateReviewingView.setOnClickListener(null);
    tvStateReviewingView = null;
    tvStateRejectedView.setOnClickListener(null);
    tvStateRejectedView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvReleaseView.setOnClickListener(null);
    tvReleaseView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    tvCancelEditView.setOnClickListener(null);
    tvCancelEditView = null;
  }
}

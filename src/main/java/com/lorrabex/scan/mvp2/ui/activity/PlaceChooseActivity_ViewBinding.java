/*
 * Looks up the place chooser's views in a root view and stores them in the activity's fields. Back
 * and search taps are routed to the activity's single onClick handler. Binding happens once, in
 * the constructor. unbind reverses it by clearing the activity's fields and detaching both
 * listeners, and a second unbind throws.
 */
package com.lorrabex.scan.mvp2.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;
import com.amap.api.maps.MapView;

/**
 * Binds the title, search box, map and place list, and the back and search clicks.
 */
public class PlaceChooseActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which sets it to null so that a repeated unbind can be detected.
   */
  private PlaceChooseActivity target;

  private View btnBackView;

  private View ivSearchView;

  public PlaceChooseActivity_ViewBinding(PlaceChooseActivity target) {
    // Searches the window's decor view, so setContentView must already have run or the required
    // lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public PlaceChooseActivity_ViewBinding(final PlaceChooseActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    // Both clicks reach the same onClick, so the activity has to tell them apart by the clicked
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClick'");
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PlaceChooseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etSearch = null;
    target.mapView = null;
    target.mRecyclerView = null;

    // Each listener captures target, so removing them drops the views' references to the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
  }
}

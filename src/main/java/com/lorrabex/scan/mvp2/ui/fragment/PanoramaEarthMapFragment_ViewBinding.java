/*
 * Binds the map fragment's MapView, tab row, carousel text and search widgets to its fields. It
 * sends clicks on the standard and satellite tabs, the cancel-search label and the search row to
 * the fragment's single onClick. Each lookup throws if its id is missing or its view has the wrong
 * type. The clickable views are also kept here so unbind can detach their listeners. unbind clears
 * target first, so a second call throws IllegalStateException.
 */
package com.lorrabex.scan.mvp2.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.lorrabex.scan.R;
import com.lorrabex.scan.widget.CarouselTextView;

public class PanoramaEarthMapFragment_ViewBinding implements Unbinder {
  private PanoramaEarthMapFragment target;

  /**
   * Held so unbind can remove the listener without going through the fragment's fields, which
   * unbind nulls first.
   */
  private View tvStandardClickView;

  private View tvSatelliteClickView;

  private View tvCancelSearchClickView;

  private View llSearchClickView;

  public PanoramaEarthMapFragment_ViewBinding(final PanoramaEarthMapFragment target, View source) {
    this.target = target;

    View view;
    // This binding only stores the map view; it makes no MapView lifecycle calls of its own.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    target.llTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'llTab'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_standard, "field 'tvStandard' and method 'onClick'");
    target.tvStandard = Utils.castView(view, R.id.tv_standard, "field 'tvStandard'", TextView.class);
    tvStandardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_satellite, "field 'tvSatellite' and method 'onClick'");
    target.tvSatellite = Utils.castView(view, R.id.tv_satellite, "field 'tvSatellite'", TextView.class);
    tvSatelliteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.carouselTextView = Utils.findRequiredViewAsType(source, R.id.carousel_text_view, "field 'carouselTextView'", CarouselTextView.class);
    target.tvSearchKeyword = Utils.findRequiredViewAsType(source, R.id.tv_search_keyword, "field 'tvSearchKeyword'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel_search, "field 'tvCancelSearch' and method 'onClick'");
    target.tvCancelSearch = Utils.castView(view, R.id.tv_cancel_search, "field 'tvCancelSearch'", TextView.class);
    tvCancelSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The whole search row, bound as a LinearLayout, is one click target, so a tap anywhere on it
    // reaches onClick with ll_search's id.
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onClick'");
    target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    llSearchClickView = view;
    // Like the other three listeners, this one debounces rapid taps before calling the shared
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PanoramaEarthMapFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets a destroyed layout, MapView included, be collected
    // while the fragment object survives.
    target.mapView = null;
    target.llTab = null;
    target.tvStandard = null;
    target.tvSatellite = null;
    target.carouselTextView = null;
    target.tvSearchKeyword = null;
    target.tvCancelSearch = null;
    target.llSearch = null;

    // Listener removal comes after the target fields are nulled. It uses the view references held
    // here, so it does not depend on the order of those assignments.
    tvStandardClickView.setOnClickListener(null);
    tvStandardClickView = null;
    tvSatelliteClickView.setOnClickListener(null);
    tvSatelliteClickView = null;
    tvCancelSearchClickView.setOnClickListener(null);
    tvCancelSearchClickView = null;
    llSearchClickView.setOnClickListener(null);
    llSearchClickView = null;
  }
}

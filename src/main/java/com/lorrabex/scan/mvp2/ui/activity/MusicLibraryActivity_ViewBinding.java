/*
 * Connects MusicLibraryActivity's annotated fields to views in a layout and sends clicks on the
 * speech, back and search views to its onClick. Each lookup uses ButterKnife's findRequired
 * helpers, which throw when a view is missing, so the layout must already be in place. unbind
 * clears the fields and listeners, and a second call throws.
 */
package com.lorrabex.scan.mvp2.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;
import com.lorrabex.scan.widget.AutoHeightViewPager;
import com.lorrabex.scan.widget.PagerSlidingTabStrip;

public class MusicLibraryActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the bindings as cleared.
   */
  private MusicLibraryActivity target;

  /**
   * These views are kept so unbind can detach their click listeners.
   */
  private View viewTvSpeechSetting;

  private View viewBtnBack;

  private View viewIvSearch;

  public MusicLibraryActivity_ViewBinding(MusicLibraryActivity target) {
    // The one-argument form searches the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MusicLibraryActivity_ViewBinding(final MusicLibraryActivity target, View source) {
    this.target = target;

    target.vpBgms = Utils.findRequiredViewAsType(source, R.id.vp_bgms, "field 'vpBgms'", ViewPager.class);
    target.llNavigator = Utils.findRequiredViewAsType(source, R.id.ll_navigator, "field 'llNavigator'", LinearLayout.class);
    // This view is both a field and a click source, so it is looked up once and then cast.
    View view = Utils.findRequiredView(source, R.id.tv_speech_setting, "field 'tvSpeechSetting' and method 'onClick'");
    target.tvSpeechSetting = Utils.castView(view, R.id.tv_speech_setting, "field 'tvSpeechSetting'", TextView.class);
    viewTvSpeechSetting = view;
    // The debouncing listener drops a second tap that arrives in quick succession before it
    // reaches onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sliderTabTop = Utils.findRequiredViewAsType(source, R.id.slider_tab_top, "field 'sliderTabTop'", PagerSlidingTabStrip.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_fragment, "field 'viewPager'", AutoHeightViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClick'");
    viewIvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MusicLibraryActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpBgms = null;
    target.llNavigator = null;
    target.tvSpeechSetting = null;
    target.sliderTabTop = null;
    target.viewPager = null;

    // Listeners are removed so the views stop pointing back to the activity.
    viewTvSpeechSetting.setOnClickListener(null);
    viewTvSpeechSetting = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
  }
}

/*
 * Binds the photo-capture screen's views from its layout into fields of a TakePhotoActivity and
 * routes clicks on eleven of those views to that activity's clicks method. Construction does all
 * the work in one pass: each required view is looked up by id under a root view and cast to its
 * field's type, and click targets also get a debouncing listener. The binding keeps its own
 * references to the clicked views so that unbind can later clear the activity's 31 view fields and
 * detach every listener. The constructor must run once the layout is in place, and unbind may run
 * only once after it.
 */
package com.jalnevo.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;
import com.lorrabex.scan.custom.MJpegView;

public class TakePhotoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private TakePhotoActivity target;

  /**
   * Each ...ClickView field holds a view that got a click listener, so unbind can detach the
   * listener even after the activity's own field for that view has been cleared.
   */
  private View takePhotoBtnClickView;

  private View settingClickView;

  private View btnStopCountClickView;

  private View tvHeightClickView;

  /**
   * The ll... rows have no field on the activity, so these references are the only way unbind can
   * reach them.
   */
  private View llFilterModeClickView;

  private View llExposureClickView;

  private View llSelfTimerClickView;

  private View llWhiteBalanceClickView;

  private View llIsoClickView;

  private View llShutterSpeedClickView;

  private View llApertureClickView;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * activity hierarchy; the layout must already be set, or the first required lookup fails.
   */
  public TakePhotoActivity_ViewBinding(TakePhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TakePhotoActivity_ViewBinding(final TakePhotoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming the quoted description when the id
    // is absent under source, and castView throws if the view is not the expected class, so a
    // layout change shows up at bind time rather than as a later null.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.mJpegView = Utils.findRequiredViewAsType(source, R.id.mjpeg_view, "field 'mJpegView'", MJpegView.class);
    // The two-step find-then-cast form keeps the raw View in view, which is then stored for unbind
    // and given the listener.
    view = Utils.findRequiredView(source, R.id.take_photo_btn, "field 'takePhotoBtn' and method 'clicks'");
    target.takePhotoBtn = Utils.castView(view, R.id.take_photo_btn, "field 'takePhotoBtn'", Button.class);
    takePhotoBtnClickView = view;
    // The debouncing listener drops a click that arrives while an earlier one from any such
    // listener is still pending on the main thread. Every listener here passes the clicked view to
    // the same clicks method, so that method receives the source view and can tell the targets
    // apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    // Bound for the activity's use only; no listener is attached here.
    target.autoCheck = Utils.findRequiredViewAsType(source, R.id.auto_check, "field 'autoCheck'", CheckedTextView.class);
    view = Utils.findRequiredView(source, R.id.menu_setting, "field 'setting' and method 'clicks'");
    target.setting = Utils.castView(view, R.id.menu_setting, "field 'setting'", ImageView.class);
    settingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    // The countdown overlay and its number label, together with the stop button bound next.
    target.countDownPageLayout = Utils.findRequiredViewAsType(source, R.id.count_down_page, "field 'countDownPageLayout'", RelativeLayout.class);
    target.countDownNumberText = Utils.findRequiredViewAsType(source, R.id.tv_count_down_number, "field 'countDownNumberText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_stop_count, "field 'btnStopCount' and method 'clicks'");
    target.btnStopCount = Utils.castView(view, R.id.btn_stop_count, "field 'btnStopCount'", Button.class);
    btnStopCountClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    // Top and bottom panel containers; only fields are set, since clicks come from the children
    // bound further down.
    target.rlPanelBottomMainMenu = Utils.findRequiredViewAsType(source, R.id.rl_panel_bottom_main_menu, "field 'rlPanelBottomMainMenu'", RelativeLayout.class);
    target.rlPanelBottomHeightMenu = Utils.findRequiredViewAsType(source, R.id.rl_panel_bottom_height_menu, "field 'rlPanelBottomHeightMenu'", RelativeLayout.class);
    target.rlPanelTopAutoMenu = Utils.findRequiredViewAsType(source, R.id.rl_panel_top_auto_menu, "field 'rlPanelTopAutoMenu'", RelativeLayout.class);
    target.rlPanelTopManualMenu = Utils.findRequiredViewAsType(source, R.id.rl_panel_top_manual_menu, "field 'rlPanelTopManualMenu'", RelativeLayout.class);
    target.rlPanelTop = Utils.findRequiredViewAsType(source, R.id.rl_panel_top, "field 'rlPanelTop'", RelativeLayout.class);
    // Indoor, outdoor and custom height options; they get no listener in this class, unlike
    // tvHeight below.
    target.ctvHeightIndoor = Utils.findRequiredViewAsType(source, R.id.tv_height_indoor, "field 'ctvHeightIndoor'", CheckedTextView.class);
    target.ctvHeightOutdoor = Utils.findRequiredViewAsType(source, R.id.tv_height_outdoor, "field 'ctvHeightOutdoor'", CheckedTextView.class);
    target.ctvHeightCustom = Utils.findRequiredViewAsType(source, R.id.tv_height_custom, "field 'ctvHeightCustom'", CheckedTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_height, "field 'tvHeight' and method 'clicks'");
    target.tvHeight = Utils.castView(view, R.id.tv_height, "field 'tvHeight'", TextView.class);
    tvHeightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    // Seven value labels, each paired by name with a title CheckedTextView at 108 to 114 and a
    // clickable ll... row at 115 to 163.
    target.tvFilterMode = Utils.findRequiredViewAsType(source, R.id.tv_filter_mode, "field 'tvFilterMode'", TextView.class);
    target.tvExposure = Utils.findRequiredViewAsType(source, R.id.tv_exposure, "field 'tvExposure'", TextView.class);
    target.tvSelfTimer = Utils.findRequiredViewAsType(source, R.id.tv_self_timer, "field 'tvSelfTimer'", TextView.class);
    target.tvWhiteBalance = Utils.findRequiredViewAsType(source, R.id.tv_white_balance, "field 'tvWhiteBalance'", TextView.class);
    target.tvIso = Utils.findRequiredViewAsType(source, R.id.tv_iso, "field 'tvIso'", TextView.class);
    target.tvShutterSpeed = Utils.findRequiredViewAsType(source, R.id.tv_shutter_speed, "field 'tvShutterSpeed'", TextView.class);
    target.tvAperture = Utils.findRequiredViewAsType(source, R.id.tv_aperture, "field 'tvAperture'", TextView.class);
    target.ctvFilterModeTitle = Utils.findRequiredViewAsType(source, R.id.ctv_filter_mode_title, "field 'ctvFilterModeTitle'", CheckedTextView.class);
    target.ctvExposureTitle = Utils.findRequiredViewAsType(source, R.id.ctv_exposure_title, "field 'ctvExposureTitle'", CheckedTextView.class);
    target.ctvSelfTimerTitle = Utils.findRequiredViewAsType(source, R.id.ctv_self_timer_title, "field 'ctvSelfTimerTitle'", CheckedTextView.class);
    target.ctvWhiteBalanceTitle = Utils.findRequiredViewAsType(source, R.id.ctv_white_balance_title, "field 'ctvWhiteBalanceTitle'", CheckedTextView.class);
    target.ctvIsoTitle = Utils.findRequiredViewAsType(source, R.id.ctv_iso_title, "field 'ctvIsoTitle'", CheckedTextView.class);
    target.ctvShutterSpeedTitle = Utils.findRequiredViewAsType(source, R.id.ctv_shutter_speed_title, "field 'ctvShutterSpeedTitle'", CheckedTextView.class);
    target.ctvApertureTitle = Utils.findRequiredViewAsType(source, R.id.ctv_aperture_title, "field 'ctvApertureTitle'", CheckedTextView.class);
    // The description mentions only the method because no activity field receives this view; a
    // missing id still fails with that text.
    view = Utils.findRequiredView(source, R.id.ll_filter_mode, "method 'clicks'");
    llFilterModeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_exposure, "method 'clicks'");
    llExposureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_self_timer, "method 'clicks'");
    llSelfTimerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_white_balance, "method 'clicks'");
    llWhiteBalanceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_iso, "method 'clicks'");
    llIsoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shutter_speed, "method 'clicks'");
    llShutterSpeedClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_aperture, "method 'clicks'");
    llApertureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
  }

  /**
   * Clears everything the constructor set, so the activity holds no view references once its views
   * are discarded.
   */
  @Override
  public void unbind() {
    TakePhotoActivity target = this.target;
    // A second call finds target already null and throws. Because target is nulled before the
    // fields are cleared, the cleanup below runs at most once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the 31 activity fields set by the constructor, the same set assigned there, so adding
    // a binding above needs a matching line here.
    target.ivBack = null;
    target.mJpegView = null;
    target.takePhotoBtn = null;
    target.autoCheck = null;
    target.setting = null;
    target.countDownPageLayout = null;
    target.countDownNumberText = null;
    target.btnStopCount = null;
    target.rlPanelBottomMainMenu = null;
    target.rlPanelBottomHeightMenu = null;
    target.rlPanelTopAutoMenu = null;
    target.rlPanelTopManualMenu = null;
    target.rlPanelTop = null;
    target.ctvHeightIndoor = null;
    target.ctvHeightOutdoor = null;
    target.ctvHeightCustom = null;
    target.tvHeight = null;
    target.tvFilterMode = null;
    target.tvExposure = null;
    target.tvSelfTimer = null;
    target.tvWhiteBalance = null;
    target.tvIso = null;
    target.tvShutterSpeed = null;
    target.tvAperture = null;
    target.ctvFilterModeTitle = null;
    target.ctvExposureTitle = null;
    target.ctvSelfTimerTitle = null;
    target.ctvWhiteBalanceTitle = null;
    target.ctvIsoTitle = null;
    target.ctvShutterSpeedTitle = null;
    target.ctvApertureTitle = null;

    // Listeners are removed through this object's stored views rather than the activity's fields,
    // which are already null at this point. Each view is then dropped so this binding no longer
    // refers to it.
    takePhotoBtnClickView.setOnClickListener(null);
    takePhotoBtnClickView = null;
    settingClickView.setOnClickListener(null);
    settingClickView = null;
    btnStopCountClickView.setOnClickListener(null);
    btnStopCountClickView = null;
    tvHeightClickView.setOnClickListener(null);
    tvHeightClickView = null;
    // From here on the views exist only in this binding, so clearing the listener and reference is
    // all the cleanup they need.
    llFilterModeClickView.setOnClickListener(null);
    llFilterModeClickView = null;
    llExposureClickView.setOnClickListener(null);
    llExposureClickView = null;
    llSelfTimerClickView.setOnClickListener(null);
    llSelfTimerClickView = null;
    llWhiteBalanceClickView.setOnClickListener(null);
    llWhiteBalanceClickView = null;
    llIsoClickView.setOnClickListener(null);
    llIsoClickView = null;
    llShutterSpeedClickView.setOnClickListener(null);
    llShutterSpeedClickView = null;
    // Last of the eleven click targets; each one registered in the constructor has a matching pair
    // of lines here.
    llApertureClickView.setOnClickListener(null);
    llApertureClickView = null;
  }
}

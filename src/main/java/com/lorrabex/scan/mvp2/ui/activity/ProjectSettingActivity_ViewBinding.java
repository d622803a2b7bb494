/*
 * Connects the project settings screen to its layout in one constructor pass. Thirteen text and
 * edit views plus one plain View are stored in the activity, one row (ll_speech_setting) is both
 * stored and clickable, and fourteen more views are only clickable. Every tap from the fifteen
 * clickable views goes through a debouncing listener to the activity's single onClick, which must
 * branch on the view id. Each clickable view is kept in its own private field so unbind can detach
 * its listener after nulling the activity's fields. unbind runs once, and subclasses that override
 * it must call it.
 */
package com.lorrabex.scan.mvp2.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;

public class ProjectSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor and nulled by unbind, which uses null as the already-unbound
   * marker.
   */
  private ProjectSettingActivity target;

  /**
   * The fifteen view fields each hold one clickable view and are read only by unbind; in
   * declaration order they are ll_speech_setting, ll_main, ll_city_express, ll_tags_edit,
   * ll_start_point_edit, ll_default_setting_edit, ll_cover_edit, ll_plan, btn_close, ll_logo,
   * ll_location_edit, ll_phone_edit, ll_music_edit, tv_save and ll_scene_correlation.
   */
  private View view7f090623;

  private View view7f0905a9;

  private View view7f09061f;

  private View view7f090627;

  private View view7f090628;

  private View view7f09062a;

  private View view7f090617;

  private View view7f09061b;

  private View view7f090615;

  private View view7f090619;

  private View view7f09061d;

  private View view7f090625;

  private View view7f090621;

  private View view7f0905ea;

  private View view7f09062c;

  @UiThread
  public ProjectSettingActivity_ViewBinding(ProjectSettingActivity target) {
    // The decor view is the search root, so the layout must be set before this runs or the first
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectSettingActivity_ViewBinding(final ProjectSettingActivity target, View source) {
    this.target = target;

    View view;
    target.tvSpeechSetting = Utils.findRequiredViewAsType(source, R.id.tv_speech_setting, "field 'tvSpeechSetting'", TextView.class);
    // The speech-setting row is bound first; one found view is both cast into llSpeechSetting and
    // kept as a click source.
    view = Utils.findRequiredView(source, R.id.ll_speech_setting, "field 'llSpeechSetting' and method 'onClick'");
    target.llSpeechSetting = Utils.castView(view, R.id.ll_speech_setting, "field 'llSpeechSetting'", LinearLayout.class);
    view7f090623 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // boundarySpeechSetting is stored as a plain View with no type check, so a view of any type
    // with this id is accepted.
    target.boundarySpeechSetting = Utils.findRequiredView(source, R.id.boundary_speech_setting, "field 'boundarySpeechSetting'");
    target.etDescription = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'etDescription'", EditText.class);
    // etProjectName comes from the tv_project_name id and is cast to EditText, so the view with
    // that id must be an EditText or this throws.
    target.etProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'etProjectName'", EditText.class);
    target.tvTags = Utils.findRequiredViewAsType(source, R.id.tv_tags, "field 'tvTags'", TextView.class);
    target.tvStartPoint = Utils.findRequiredViewAsType(source, R.id.tv_start_point, "field 'tvStartPoint'", TextView.class);
    target.tvDefaultSetting = Utils.findRequiredViewAsType(source, R.id.tv_default_setting, "field 'tvDefaultSetting'", TextView.class);
    target.tvCover = Utils.findRequiredViewAsType(source, R.id.tv_cover, "field 'tvCover'", TextView.class);
    target.tvPlan = Utils.findRequiredViewAsType(source, R.id.tv_plan, "field 'tvPlan'", TextView.class);
    target.tvLogo = Utils.findRequiredViewAsType(source, R.id.tv_logo, "field 'tvLogo'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvMusic = Utils.findRequiredViewAsType(source, R.id.tv_music, "field 'tvMusic'", TextView.class);
    target.tvCityExpress = Utils.findRequiredViewAsType(source, R.id.tv_city_express, "field 'tvCityExpress'", TextView.class);
    // From here on each row is click-only: the activity gets no field for it, and the single
    // onClick must branch on its id.
    view = Utils.findRequiredView(source, R.id.ll_main, "method 'onClick'");
    view7f0905a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_city_express, "method 'onClick'");
    view7f09061f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tags_edit, "method 'onClick'");
    view7f090627 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_start_point_edit, "method 'onClick'");
    view7f090628 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_default_setting_edit, "method 'onClick'");
    view7f09062a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cover_edit, "method 'onClick'");
    view7f090617 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_plan, "method 'onClick'");
    view7f09061b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_close sits among the edit rows but is wired the same way, forwarding to the same
    // onClick.
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClick'");
    view7f090615 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_logo, "method 'onClick'");
    view7f090619 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_location_edit, "method 'onClick'");
    view7f09061d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_phone_edit, "method 'onClick'");
    view7f090625 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_music_edit, "method 'onClick'");
    view7f090621 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_save also forwards to onClick; DebouncingOnClickListener drops rapid repeat taps before
    // doClick runs.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    view7f0905ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_scene_correlation, "method 'onClick'");
    view7f09062c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing means a second unbind throws at the check above instead of
    // reaching the already-null view fields.
    this.target = null;

    target.tvSpeechSetting = null;
    target.llSpeechSetting = null;
    target.boundarySpeechSetting = null;
    target.etDescription = null;
    target.etProjectName = null;
    target.tvTags = null;
    target.tvStartPoint = null;
    target.tvDefaultSetting = null;
    target.tvCover = null;
    target.tvPlan = null;
    target.tvLogo = null;
    target.tvAddress = null;
    target.tvPhone = null;
    target.tvMusic = null;
    target.tvCityExpress = null;

    // Listeners are removed in the same order they were added; each one captured target, so this
    // breaks the views' references to the activity.
    view7f090623.setOnClickListener(null);
    view7f090623 = null;
    view7f0905a9.setOnClickListener(null);
    view7f0905a9 = null;
    view7f09061f.setOnClickListener(null);
    view7f09061f = null;
    view7f090627.setOnClickListener(null);
    view7f090627 = null;
    view7f090628.setOnClickListener(null);
    view7f090628 = null;
    view7f09062a.setOnClickListener(null);
    view7f09062a = null;
    view7f090617.setOnClickListener(null);
    view7f090617 = null;
    view7f09061b.setOnClickListener(null);
    view7f09061b = null;
    view7f090615.setOnClickListener(null);
    view7f090615 = null;
    view7f090619.setOnClickListener(null);
    view7f090619 = null;
    view7f09061d.setOnClickListener(null);
    view7f09061d = null;
    view7f090625.setOnClickListener(null);
    view7f090625 = null;
    view7f090621.setOnClickListener(null);
    view7f090621 = null;
    view7f0905ea.setOnClickListener(null);
    view7f0905ea = null;
    view7f09062c.setOnClickListener(null);
    view7f09062c = null;
  }
}

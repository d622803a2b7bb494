package com.lorrabex.scan.mvp2.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;

/**
 * Binds the project settings screen: its fields and entries, and every entry and the save
 * button to onClick.
 */
public class ProjectSettingActivity_ViewBinding implements Unbinder {
  private ProjectSettingActivity target;

  private View llSpeechSettingView;

  private View llMainView;

  private View llCityExpressView;

  private View llTagsEditView;

  private View llStartPointEditView;

  private View llDefaultSettingEditView;

  private View llCoverEditView;

  private View llPlanView;

  private View btnCloseView;

  private View llLogoView;

  private View llLocationEditView;

  private View llPhoneEditView;

  private View llMusicEditView;

  private View tvSaveView;

  private View llSceneCorrelationView;

  public ProjectSettingActivity_ViewBinding(ProjectSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProjectSettingActivity_ViewBinding(final ProjectSettingActivity target, View source) {
    this.target = target;

    View view;
    target.tvSpeechSetting = Utils.findRequiredViewAsType(source, R.id.tv_speech_setting, "field 'tvSpeechSetting'", TextView.class);
    target.boundarySpeechSetting = Utils.findRequiredViewAsType(source, R.id.boundary_speech_setting, "field 'boundarySpeechSetting'", View.class);
    target.etDescription = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'etDescription'", EditText.class);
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
    view = Utils.findRequiredView(source, R.id.ll_speech_setting, "field 'llSpeechSetting' and method 'onClick'");
    target.llSpeechSetting = Utils.castView(view, R.id.ll_speech_setting, "field 'llSpeechSetting'", LinearLayout.class);
    llSpeechSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_main, "method 'onClick'");
    llMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_city_express, "method 'onClick'");
    llCityExpressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tags_edit, "method 'onClick'");
    llTagsEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_start_point_edit, "method 'onClick'");
    llStartPointEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_default_setting_edit, "method 'onClick'");
    llDefaultSettingEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cover_edit, "method 'onClick'");
    llCoverEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_plan, "method 'onClick'");
    llPlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClick'");
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_logo, "method 'onClick'");
    llLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_location_edit, "method 'onClick'");
    llLocationEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_phone_edit, "method 'onClick'");
    llPhoneEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_music_edit, "method 'onClick'");
    llMusicEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_scene_correlation, "method 'onClick'");
    llSceneCorrelationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ProjectSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

    llSpeechSettingView.setOnClickListener(null);
    llSpeechSettingView = null;
    llMainView.setOnClickListener(null);
    llMainView = null;
    llCityExpressView.setOnClickListener(null);
    llCityExpressView = null;
    llTagsEditView.setOnClickListener(null);
    llTagsEditView = null;
    llStartPointEditView.setOnClickListener(null);
    llStartPointEditView = null;
    llDefaultSettingEditView.setOnClickListener(null);
    llDefaultSettingEditView = null;
    llCoverEditView.setOnClickListener(null);
    llCoverEditView = null;
    llPlanView.setOnClickListener(null);
    llPlanView = null;
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    llLogoView.setOnClickListener(null);
    llLogoView = null;
    llLocationEditView.setOnClickListener(null);
    llLocationEditView = null;
    llPhoneEditView.setOnClickListener(null);
    llPhoneEditView = null;
    llMusicEditView.setOnClickListener(null);
    llMusicEditView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    llSceneCorrelationView.setOnClickListener(null);
    llSceneCorrelationView = null;
  }
}

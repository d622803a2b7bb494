package com.lorrabex.scan.mvp.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;
import com.mancj.materialsearchbar.MaterialSearchBar;

/**
 * Binds the factory project settings screen, its music page, and the clicks of its rows to OnClick.
 */
public class FactoryProjectSettingActivity_ViewBinding implements Unbinder {
  private FactoryProjectSettingActivity target;

  private View btnBackView;

  private View btnCancelView;

  private View llPhoneNumView;

  private View llBackgroundMusicView;

  private View llProjectDescriptionView;

  private View llProjectLabelView;

  private View tvSceneCorrelationSettingView;

  public FactoryProjectSettingActivity_ViewBinding(FactoryProjectSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FactoryProjectSettingActivity_ViewBinding(final FactoryProjectSettingActivity target, View source) {
    this.target = target;

    View view;
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'searchBar'", MaterialSearchBar.class);
    target.llSelectedMusic = Utils.findRequiredViewAsType(source, R.id.ll_selected_music, "field 'llSelectedMusic'", LinearLayout.class);
    target.rlBackgroundMusicSelect = Utils.findRequiredViewAsType(source, R.id.rl_background_music_select, "field 'rlBackgroundMusicSelect'", RelativeLayout.class);
    target.tvTags = Utils.findRequiredViewAsType(source, R.id.tv_tags, "field 'tvTags'", TextView.class);
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
    target.tvBackgroundMusic = Utils.findRequiredViewAsType(source, R.id.tv_background_music, "field 'tvBackgroundMusic'", TextView.class);
    target.tvSelectedMusic = Utils.findRequiredViewAsType(source, R.id.tv_selected_music, "field 'tvSelectedMusic'", TextView.class);
    target.tvProjectDescription = Utils.findRequiredViewAsType(source, R.id.tv_project_description, "field 'tvProjectDescription'", TextView.class);
    target.switchProjectOpened = Utils.findRequiredViewAsType(source, R.id.switch_project_opened, "field 'switchProjectOpened'", Switch.class);
    target.switchProjectOnline = Utils.findRequiredViewAsType(source, R.id.switch_project_online, "field 'switchProjectOnline'", Switch.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'OnClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'OnClick'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_phone_num, "method 'OnClick'");
    llPhoneNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_background_music, "method 'OnClick'");
    llBackgroundMusicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_project_description, "method 'OnClick'");
    llProjectDescriptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_project_label, "method 'OnClick'");
    llProjectLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scene_correlation_setting, "method 'OnClick'");
    tvSceneCorrelationSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FactoryProjectSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMain = null;
    target.mRecyclerView = null;
    target.searchBar = null;
    target.llSelectedMusic = null;
    target.rlBackgroundMusicSelect = null;
    target.tvTags = null;
    target.tvPhoneNum = null;
    target.tvBackgroundMusic = null;
    target.tvSelectedMusic = null;
    target.tvProjectDescription = null;
    target.switchProjectOpened = null;
    target.switchProjectOnline = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    llPhoneNumView.setOnClickListener(null);
    llPhoneNumView = null;
    llBackgroundMusicView.setOnClickListener(null);
    llBackgroundMusicView = null;
    llProjectDescriptionView.setOnClickListener(null);
    llProjectDescriptionView = null;
    llProjectLabelView.setOnClickListener(null);
    llProjectLabelView = null;
    tvSceneCorrelationSettingView.setOnClickListener(null);
    tvSceneCorrelationSettingView = null;
  }
}

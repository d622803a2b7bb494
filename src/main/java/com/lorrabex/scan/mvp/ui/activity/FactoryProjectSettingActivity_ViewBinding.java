/*
 * Wires FactoryProjectSettingActivity to its layout. Twelve views are looked up into the
 * activity's fields. Seven clickable views get a listener that forwards the tap, with the tapped
 * view, to the activity's OnClick, so OnClick must tell them apart by id. Each clickable view is
 * also kept in a field of this class, because unbind needs it to remove the listener after the
 * activity's references are cleared. The layout must be in place before construction, since every
 * lookup is required, and unbind can run only once.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;
import com.mancj.materialsearchbar.MaterialSearchBar;

public class FactoryProjectSettingActivity_ViewBinding implements Unbinder {
  private FactoryProjectSettingActivity target;

  /**
   * Holds the btn_back view so unbind can detach its listener; the six view fields after it do the
   * same for the other clickable views.
   */
  private View view7f090552;

  private View view7f090593;

  private View view7f0905b0;

  private View view7f0905b2;

  private View view7f0905ac;

  private View view7f0905ae;

  private View view7f0905b4;

  @UiThread
  public FactoryProjectSettingActivity_ViewBinding(FactoryProjectSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FactoryProjectSettingActivity_ViewBinding(final FactoryProjectSettingActivity target, View source) {
    this.target = target;

    // Reused for each clickable view in turn; each view is copied into its own field before the
    // next lookup overwrites this local.
    View view;
    // Each required lookup throws, naming the quoted field, if the id is absent from source or the
    // view is not of the given class.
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
    // The quoted "method 'OnClick'" only names the binding in the error thrown when the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'OnClick'");
    view7f090552 = view;
    // ButterKnife's DebouncingOnClickListener drops a tap on any debounced view that arrives
    // before the main thread has handled the previous one, so a double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'OnClick'");
    view7f090593 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_phone_num, "method 'OnClick'");
    view7f0905b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_background_music, "method 'OnClick'");
    view7f0905b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_project_description, "method 'OnClick'");
    view7f0905ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_project_label, "method 'OnClick'");
    view7f0905ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scene_correlation_setting, "method 'OnClick'");
    view7f0905b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FactoryProjectSettingActivity target = this.target;
    // A second call throws here, because the first call set target to null.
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

    // Listeners are taken off through the kept views, because the activity has no fields for these
    // views. This drops each listener's reference to the activity.
    view7f090552.setOnClickListener(null);
    view7f090552 = null;
    view7f090593.setOnClickListener(null);
    view7f090593 = null;
    view7f0905b0.setOnClickListener(null);
    view7f0905b0 = null;
    view7f0905b2.setOnClickListener(null);
    view7f0905b2 = null;
    view7f0905ac.setOnClickListener(null);
    view7f0905ac = null;
    view7f0905ae.setOnClickListener(null);
    view7f0905ae = null;
    view7f0905b4.setOnClickListener(null);
    view7f0905b4 = null;
  }
}

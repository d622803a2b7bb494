/*
 * Finds the views of a SiteNewActivity layout, stores them in the activity's fields, and routes
 * their clicks and the auto checkbox's changes to the activity's handlers; unbind later undoes
 * both. Each required lookup throws if its id is absent from the source view, so the constructor
 * must run after the activity's content is set. Views that get a listener are also kept in private
 * fields so unbind can detach that listener. Views that are only stored in the target need no such
 * field. One binding serves one activity: unbind clears target, and a second unbind throws.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;
import com.lorrabex.scan.widget.ScaleView;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

public class SiteNewActivity_ViewBinding implements Unbinder {
  /**
   * Null only after unbind, which uses that state to detect a second call.
   */
  private SiteNewActivity target;

  /**
   * Each view7f… field holds a view whose listener this binding set. It stays non-null from the
   * constructor until unbind, which needs it to remove that listener.
   */
  private View view7f0905f8;

  private View view7f090652;

  private View view7f090646;

  private View view7f09064b;

  private View view7f090648;

  private View view7f090649;

  private View view7f09064a;

  private View view7f090650;

  private View view7f09064c;

  private View view7f090647;

  private View view7f090651;

  private View view7f09064d;

  private View view7f09051e;

  /**
   * Binds against the window's decor view, so an id anywhere in the activity's window is found.
   * The window and its content must already exist.
   */
  @UiThread
  public SiteNewActivity_ViewBinding(SiteNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The activity is final here because every anonymous listener below captures it and calls its
   * handler.
   */
  @UiThread
  public SiteNewActivity_ViewBinding(final SiteNewActivity target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click source is looked up once and then cast. If the
    // layout holds a different widget type, binding fails here with the given description, not
    // later in the activity.
    view = Utils.findRequiredView(source, R.id.plan_img, "field 'planImg' and method 'onCLick'");
    target.planImg = Utils.castView(view, R.id.plan_img, "field 'planImg'", ImageView.class);
    view7f0905f8 = view;
    // ButterKnife's debouncing listener ignores a click that comes before the re-enable it posted
    // after the previous click has run, so a fast double tap reaches onCLick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click listener here calls the same onCLick, which can tell the sources apart only
        // by the id of the view passed in.
        target.onCLick(p0);
      }
    });
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.title_progress, "field 'mProgressBar'", ProgressBar.class);
    target.mScaleView = Utils.findRequiredViewAsType(source, R.id.scaleView, "field 'mScaleView'", ScaleView.class);
    target.fabMenu = Utils.findRequiredViewAsType(source, R.id.fab_menu_, "field 'fabMenu'", FloatingActionMenu.class);
    view = Utils.findRequiredView(source, R.id.delete_fab, "field 'deleteFab' and method 'onCLick'");
    target.deleteFab = Utils.castView(view, R.id.delete_fab, "field 'deleteFab'", FloatingActionButton.class);
    view7f090652 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_id, "field 'mToolbar'", Toolbar.class);
    target.allStandingTv = Utils.findRequiredViewAsType(source, R.id.all_standing_tv, "field 'allStandingTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.refresh_img, "field 'refreshImg' and method 'onCLick'");
    target.refreshImg = Utils.castView(view, R.id.refresh_img, "field 'refreshImg'", ImageView.class);
    view7f090646 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    // The checkbox gets a checked-change listener, not a click listener. Android fires it for
    // setChecked calls from code as well as for taps, whenever the state actually changes.
    view = Utils.findRequiredView(source, R.id.cb_auto, "field 'mCbAuto' and method 'OnCheckedChanged'");
    target.mCbAuto = Utils.castView(view, R.id.cb_auto, "field 'mCbAuto'", CheckBox.class);
    view7f09064b = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.OnCheckedChanged(p0, p1);
      }
    });
    target.mFabMenuLineMode = Utils.findRequiredViewAsType(source, R.id.fab_menu_line_mode, "field 'mFabMenuLineMode'", FloatingActionMenu.class);
    target.mIvLineMode = Utils.findRequiredViewAsType(source, R.id.iv_line_mode, "field 'mIvLineMode'", ImageView.class);
    // faro_check, theta_check and camera_check are bound twice: here for clicks only, and at the
    // end into mCheckedTextViews.
    view = Utils.findRequiredView(source, R.id.faro_check, "method 'onCLick'");
    view7f090648 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.theta_check, "method 'onCLick'");
    view7f090649 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_check, "method 'onCLick'");
    view7f09064a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_fab, "method 'onCLick'");
    view7f090650 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_show_file_name, "method 'onCLick'");
    view7f09064c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.down_img, "method 'onCLick'");
    view7f090647 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_cross_picture, "method 'onCLick'");
    view7f090651 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.into_faro_text, "method 'onCLick'");
    view7f09064d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    // 2131297566 is 0x7f09051e, fixed to that id by res/values/public.xml.
    view = Utils.findRequiredView(source, 2131297566, "method 'onCLick'");
    view7f09051e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    // findRequiredViewAsType throws instead of returning null, so the filtered array always holds
    // all three views, in faro, theta, camera order.
    target.mCheckedTextViews = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.faro_check, "field 'mCheckedTextViews'", CheckedTextView.class), 
        Utils.findRequiredViewAsType(source, R.id.theta_check, "field 'mCheckedTextViews'", CheckedTextView.class), 
        Utils.findRequiredViewAsType(source, R.id.camera_check, "field 'mCheckedTextViews'", CheckedTextView.class));
  }

  /**
   * Unbind runs in three steps: guard against a repeat call, clear the activity's view fields,
   * then detach every listener this binding set.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the rest of the method can
    // still reach the activity's fields.
    SiteNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, activity code that touches these fields sees null, so nothing may use them once
    // unbind has run.
    target.planImg = null;
    target.mProgressBar = null;
    target.mScaleView = null;
    target.fabMenu = null;
    target.deleteFab = null;
    target.mToolbar = null;
    target.allStandingTv = null;
    target.refreshImg = null;
    target.mCbAuto = null;
    target.mFabMenuLineMode = null;
    target.mIvLineMode = null;
    target.mCheckedTextViews = null;

    // Each anonymous listener holds the activity, so a view that outlives the binding would still
    // call onCLick on it. Removing listeners breaks that link. The checkbox is cast back to
    // CompoundButton because its checked-change listener, not a click listener, is what has to be
    // removed.
    view7f0905f8.setOnClickListener(null);
    view7f0905f8 = null;
    view7f090652.setOnClickListener(null);
    view7f090652 = null;
    view7f090646.setOnClickListener(null);
    view7f090646 = null;
    ((CompoundButton) view7f09064b).setOnCheckedChangeListener(null);
    view7f09064b = null;
    view7f090648.setOnClickListener(null);
    view7f090648 = null;
    view7f090649.setOnClickListener(null);
    view7f090649 = null;
    view7f09064a.setOnClickListener(null);
    view7f09064a = null;
    view7f090650.setOnClickListener(null);
    view7f090650 = null;
    view7f09064c.setOnClickListener(null);
    view7f09064c = null;
    view7f090647.setOnClickListener(null);
    view7f090647 = null;
    view7f090651.setOnClickListener(null);
    view7f090651 = null;
    view7f09064d.setOnClickListener(null);
    view7f09064d = null;
    view7f09051e.setOnClickListener(null);
    view7f09051e = null;
  }
}

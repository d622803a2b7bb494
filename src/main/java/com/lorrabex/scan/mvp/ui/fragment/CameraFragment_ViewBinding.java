/*
 * Binds CameraFragment's view fields to layout views by id and routes clicks of five views to its
 * onClick. The constructor looks each view up under the given root, and a missing or wrongly typed
 * view fails there with a message naming the field. Each clickable view is kept so that unbind can
 * detach its listener. unbind also nulls the fragment's view fields, which is what the fragment's
 * null checks on wifiLayout and mSwipeRefreshLayout detect.
 */
package com.lorrabex.scan.mvp.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;

public class CameraFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind throws IllegalStateException.
   */
  private CameraFragment target;

  /**
   * These five fields hold the clickable views, in order ok_button, time_button, clear_file,
   * get_file and wifi_check, each assigned right after its lookup.
   */
  private View view2131297005;

  private View view2131297231;

  private View view2131296453;

  private View view2131296619;

  private View view2131297685;

  @UiThread
  public CameraFragment_ViewBinding(CameraFragment target, View source) {
    this.target = target;

    View view;
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.wifiLayout = Utils.findRequiredViewAsType(source, R.id.connect_wifi_layout, "field 'wifiLayout'", RelativeLayout.class);
    target.wifiNameTv = Utils.findRequiredViewAsType(source, R.id.wifi_name, "field 'wifiNameTv'", TextView.class);
    target.fileLayout = Utils.findRequiredViewAsType(source, R.id.file_layout, "field 'fileLayout'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    // One lookup serves both the typed field and the click listener; the message names both, so a
    // failure points at either use.
    view = Utils.findRequiredView(source, R.id.ok_button, "field 'okBtn' and method 'onClick'");
    target.okBtn = Utils.castView(view, R.id.ok_button, "field 'okBtn'", Button.class);
    view2131297005 = view;
    // The debouncing listener filters a rapid repeat click, so a double tap does not open two
    // dialogs from onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.stateTv = Utils.findRequiredViewAsType(source, R.id.state_text, "field 'stateTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.time_button, "field 'timeBtn' and method 'onClick'");
    target.timeBtn = Utils.castView(view, R.id.time_button, "field 'timeBtn'", Button.class);
    view2131297231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clear_file, "field 'clearBtn' and method 'onClick'");
    target.clearBtn = Utils.castView(view, R.id.clear_file, "field 'clearBtn'", Button.class);
    view2131296453 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.timeSpinner = Utils.findRequiredViewAsType(source, R.id.time_spinner, "field 'timeSpinner'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.wifi_check, "field 'wifiCheck' and method 'onClick'");
    target.wifiCheck = Utils.castView(view, R.id.wifi_check, "field 'wifiCheck'", CheckedTextView.class);
    view2131297685 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // get_file has no field in the fragment and is bound only for its click handler.
    view = Utils.findRequiredView(source, R.id.get_file, "method 'onClick'");
    view2131296619 = view;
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
    // target is cleared before the fields are nulled, so a failure partway through still leaves a
    // later unbind reporting that bindings are cleared.
    CameraFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.wifiLayout = null;
    target.wifiNameTv = null;
    target.fileLayout = null;
    target.mRecyclerView = null;
    target.okBtn = null;
    target.stateTv = null;
    target.timeBtn = null;
    target.timeTv = null;
    target.clearBtn = null;
    target.timeSpinner = null;
    target.wifiCheck = null;

    // Removing the listeners drops the views' references to the fragment held through the
    // anonymous click handlers.
    view2131297005.setOnClickListener(null);
    view2131297005 = null;
    view2131297231.setOnClickListener(null);
    view2131297231 = null;
    view2131296453.setOnClickListener(null);
    view2131296453 = null;
    view2131297685.setOnClickListener(null);
    view2131297685 = null;
    view2131296619.setOnClickListener(null);
    view2131296619 = null;
  }
}

/*
 * Connects PictureSelectorActivity's fields and click handler to views found under a root view,
 * and undoes this on unbind. The one-argument constructor uses the window's decor view as the
 * root. The two-argument one looks up each required view by id, casts it and stores it in the
 * activity. It also routes btn_ok, btn_cancel and btn_auto_select clicks to the activity's
 * OnClick. unbind clears the fields and listeners, and a second call throws.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;

public class PictureSelectorActivity_ViewBinding implements Unbinder {
  private PictureSelectorActivity target;

  private View btnOkView;
  private View btnCancelView;
  private View btnAutoSelectView;

  public PictureSelectorActivity_ViewBinding(PictureSelectorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PictureSelectorActivity_ViewBinding(final PictureSelectorActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mSelectorRecyclerView = Utils.findRequiredViewAsType(source, R.id.selectorRecyclerView, "field 'mSelectorRecyclerView'", RecyclerView.class);
    target.llAutoSelect = Utils.findRequiredViewAsType(source, R.id.ll_auto_select, "field 'llAutoSelect'", LinearLayout.class);
    View view;
    // btn_ok is both a field and a click target, so it is found once, cast for the field and kept
    // for unbinding.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'OnClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", ImageView.class);
    btnOkView = view;
    // The debouncing listener ignores a click that arrives right after one already handled, so
    // rapid taps do not run OnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Cancel and auto-select have no field, only a listener, so their views are kept just so
    // unbind can clear the listener.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'OnClick'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_auto_select, "method 'OnClick'");
    btnAutoSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PictureSelectorActivity target = this.target;
    // Nulling target first marks the binding as cleared, so a repeated unbind throws instead of
    // touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mSelectorRecyclerView = null;
    target.llAutoSelect = null;
    target.btnOk = null;

    // Each anonymous listener holds the activity, so removing it drops that reference.
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnAutoSelectView.setOnClickListener(null);
    btnAutoSelectView = null;
  }
}

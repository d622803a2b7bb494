/*
 * Looks up the views of CreateProjectActivity in a root view, stores them in the activity's fields
 * and routes clicks to its onClick; unbind undoes all of this. The one-argument constructor uses
 * the window's decor view as the root. The location, OK, cancel and edit-member views each get a
 * debouncing listener that calls target.onClick(v). edit_member is bound only for its click and
 * has no field. unbind can run once: it clears the target, the fields and the four listeners, and
 * a second call throws IllegalStateException.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;
import com.lorrabex.scan.custom.RLoopRecyclerView;

public class CreateProjectActivity_ViewBinding implements Unbinder {
  private CreateProjectActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View tvLocationView;

  private View okButtonView;

  private View cancelButtonView;

  private View editMemberView;

  public CreateProjectActivity_ViewBinding(CreateProjectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreateProjectActivity_ViewBinding(final CreateProjectActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing from the layout or the view has another type,
    // naming the field in the message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.projectNameEdit = Utils.findRequiredViewAsType(source, R.id.et_project_name, "field 'projectNameEdit'", EditText.class);
    target.timeText = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'timeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'onClick'");
    target.tvLocation = Utils.castView(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
    tvLocationView = view;
    // The debouncing listener ignores a click arriving before the previous one has been handed
    // off, so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mSwitch = Utils.findRequiredViewAsType(source, R.id.switch_view, "field 'mSwitch'", Switch.class);
    target.companyTv = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyTv'", TextView.class);
    target.memberRecycler = Utils.findRequiredViewAsType(source, R.id.member_recycler, "field 'memberRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ok_button, "field 'okBtn' and method 'onClick'");
    target.okBtn = Utils.castView(view, R.id.ok_button, "field 'okBtn'", Button.class);
    okButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_button, "field 'cancleBtn' and method 'onClick'");
    target.cancleBtn = Utils.castView(view, R.id.cancel_button, "field 'cancleBtn'", Button.class);
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.loopRecycler = Utils.findRequiredViewAsType(source, R.id.loop_recycler, "field 'loopRecycler'", RLoopRecyclerView.class);
    target.createNameTv = Utils.findRequiredViewAsType(source, R.id.create_name, "field 'createNameTv'", TextView.class);
    // Only the click is bound here because the activity declares no field for this view.
    view = Utils.findRequiredView(source, R.id.edit_member, "method 'onClick'");
    editMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CreateProjectActivity target = this.target;
    // The target is cleared first, so a repeated call fails on this check instead of running the
    // cleanup twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.projectNameEdit = null;
    target.timeText = null;
    target.tvLocation = null;
    target.mSwitch = null;
    target.companyTv = null;
    target.memberRecycler = null;
    target.okBtn = null;
    target.cancleBtn = null;
    target.loopRecycler = null;
    target.createNameTv = null;

    // The listeners are removed so the views no longer hold a reference back to the activity.
    tvLocationView.setOnClickListener(null);
    tvLocationView = null;
    okButtonView.setOnClickListener(null);
    okButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    editMemberView.setOnClickListener(null);
    editMemberView = null;
  }
}

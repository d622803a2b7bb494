/*
 * Sets the activity's list and empty-text fields from the layout and sends back-button clicks to
 * its onClick; unbind reverses both steps.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;

/**
 * Binds the list of works to link, its empty text and the back click.
 */
public class AddCorrelatedSceneActivity_ViewBinding implements Unbinder {
  private AddCorrelatedSceneActivity target;

  private View btnBackView;

  public AddCorrelatedSceneActivity_ViewBinding(AddCorrelatedSceneActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AddCorrelatedSceneActivity_ViewBinding(final AddCorrelatedSceneActivity target, View source) {
    this.target = target;

    View view;
    // Each view must exist with the given type; a missing id or a view of another class throws
    // when the binding is made, and the message names the field.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    // A debouncing listener, so a fast double tap on back calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the activity's fields be nulled after this.target is cleared; calling
    // unbind a second time throws IllegalStateException.
    AddCorrelatedSceneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.tvEmpty = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}

/*
 * Connects PictureShareActivity's image field and its click handler to views under a root view,
 * and reverses this on unbind. The constructor finds each of seven views by id and stores iv_image
 * in the activity's ivImage field. It gives all seven a debouncing listener that calls the
 * activity's onClick. Each view is kept in its own field only so unbind can clear its listener.
 * unbind nulls the target first, so a second call throws IllegalStateException.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;

public class PictureShareActivity_ViewBinding implements Unbinder {
  private PictureShareActivity target;

  private View ivImageView;
  private View llSharePanelView;
  private View tvCancelView;
  private View maskView;
  private View tvWechatView;
  private View tvWechatCircleView;
  private View tvSaveView;

  public PictureShareActivity_ViewBinding(PictureShareActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public PictureShareActivity_ViewBinding(final PictureShareActivity target, View source) {
    this.target = target;

    View view;
    // iv_image is both a field and a click target. findRequiredView throws if the id is absent,
    // and castView throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_image, "field 'ivImage' and method 'onClick'");
    target.ivImage = Utils.castView(view, R.id.iv_image, "field 'ivImage'", ImageView.class);
    ivImageView = view;
    // The debouncing listener ignores a click that arrives right after one already handled, on top
    // of the activity's own click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Giving the share panel a listener makes it clickable, so taps on it are consumed there and
    // onClick ignores them.
    view = Utils.findRequiredView(source, R.id.ll_share_panel, "method 'onClick'");
    llSharePanelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mask and tv_cancel both reach onClick's branch that finishes the activity.
    view = Utils.findRequiredView(source, R.id.mask, "method 'onClick'");
    maskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two share views lead to the same share method with different platform constants.
    view = Utils.findRequiredView(source, R.id.tv_wechat, "method 'onClick'");
    tvWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wechat_circle, "method 'onClick'");
    tvWechatCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PictureShareActivity target = this.target;
    // The first unbind cleared target, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;

    // Each anonymous listener holds the activity, so clearing it releases that reference.
    ivImageView.setOnClickListener(null);
    ivImageView = null;
    llSharePanelView.setOnClickListener(null);
    llSharePanelView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    maskView.setOnClickListener(null);
    maskView = null;
    tvWechatView.setOnClickListener(null);
    tvWechatView = null;
    tvWechatCircleView.setOnClickListener(null);
    tvWechatCircleView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}

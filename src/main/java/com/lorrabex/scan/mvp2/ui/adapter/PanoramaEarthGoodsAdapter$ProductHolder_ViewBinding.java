/*
 * Assigns the seven view fields of a PanoramaEarthGoodsAdapter.ProductHolder by id from the
 * inflated product row, and clears them again. Construction throws if a view is missing or has
 * another class. Unbind releases the holder reference before nulling the fields, so only the first
 * call succeeds and later calls throw IllegalStateException.
 */
package com.lorrabex.scan.mvp2.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;

public class PanoramaEarthGoodsAdapter$ProductHolder_ViewBinding implements Unbinder {
  private PanoramaEarthGoodsAdapter.ProductHolder target;

  public PanoramaEarthGoodsAdapter$ProductHolder_ViewBinding(PanoramaEarthGoodsAdapter.ProductHolder target,
      View source) {
    this.target = target;

    // The quoted field name appears only in the error raised when a lookup fails.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.ivShopType = Utils.findRequiredViewAsType(source, R.id.iv_shop_type, "field 'ivShopType'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    target.tvSoldOutCount = Utils.findRequiredViewAsType(source, R.id.tv_sold_out_count, "field 'tvSoldOutCount'", TextView.class);
    target.tvRebate = Utils.findRequiredViewAsType(source, R.id.tv_rebate, "field 'tvRebate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PanoramaEarthGoodsAdapter.ProductHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this every field of the holder is null, so its views must not be touched again.
    target.ivCover = null;
    target.ivShopType = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvCoupon = null;
    target.tvSoldOutCount = null;
    target.tvRebate = null;
  }
}

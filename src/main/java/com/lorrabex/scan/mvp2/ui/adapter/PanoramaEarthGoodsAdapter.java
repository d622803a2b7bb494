/*
 * Interleaves goods from three product lists into one adapter list, three consecutive positions
 * per row. Position p reads column p % 3 (tbList, jdList, pddList) at row p / 3. The item count is
 * three times the longest list, and cells beyond the end of a shorter list get an empty
 * placeholder holder. ProductHolder picks its list entry by view type, fills the cover, title,
 * prices, coupon and sold count, and forwards taps to the registered listener.
 */
package com.lorrabex.scan.mvp2.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorrabex.scan.MyAppclication;
import com.lorrabex.scan.R;
import com.lorrabex.scan.mvp2.base.BaseAdapterV2.BaseViewHolder;
import com.lorrabex.scan.retrofit.response.PanoramaEarthGoodsBean;
import com.lorrabex.scan.utils.GlideUtils;

import java.util.List;
import java.util.Locale;

public class PanoramaEarthGoodsAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * TYPE_EMPTY marks a cell with no product; each of the other three names the list that a cell
     * reads from.
     */
    private static final int TYPE_EMPTY = 0;
    private static final int TYPE_TB = 1;
    private static final int TYPE_JD = 2;
    private static final int TYPE_PDD = 3;


    private List<PanoramaEarthGoodsBean.ProductListBean> tbList;
    private List<PanoramaEarthGoodsBean.ProductListBean> jdList;
    private List<PanoramaEarthGoodsBean.ProductListBean> pddList;
    private LayoutInflater layoutInflater;

    public PanoramaEarthGoodsAdapter(List<PanoramaEarthGoodsBean.ProductListBean> tbList, List<PanoramaEarthGoodsBean.ProductListBean> jdList, List<PanoramaEarthGoodsBean.ProductListBean> pddList) {
        this.tbList = tbList;
        this.jdList = jdList;
        this.pddList = pddList;
    }

    /**
     * Size of the longest list, with null counted as empty; e.g. sizes 5, 2 and 0 give 5 rows.
     */
    private int getRowCount() {
        int size = 0;
        if (tbList != null && tbList.size() > 0) {
            size = tbList.size();
        }
        if (jdList != null && jdList.size() > size) {
            size = jdList.size();
        }
        if (pddList != null && pddList.size() > size) {
            size = pddList.size();
        }
        return size;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 7 is column 7 % 3 = 1 and row 7 / 3 = 2, so it is TYPE_JD only if jdList has
        // more than two entries.
        switch (position % 3) {
            case 0:

                if (tbList != null && position / 3 < tbList.size()) {
                    return TYPE_TB;
                } else {
                    return TYPE_EMPTY;
                }

            case 1:

                if (jdList != null && position / 3 < jdList.size()) {
                    return TYPE_JD;
                } else {
                    return TYPE_EMPTY;
                }

            case 2:

                if (pddList != null && position / 3 < pddList.size()) {
                    return TYPE_PDD;
                } else {
                    return TYPE_EMPTY;
                }

        }
        return TYPE_EMPTY;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        // Empty cells get their own placeholder layout; all three product types share one layout
        // and holder.
        if (viewType == TYPE_EMPTY) {
            return new EmptyHolder(layoutInflater.inflate(R.layout.item_good_staff_empty, parent, false));
        } else {
            return new ProductHolder(layoutInflater.inflate(R.layout.item_good_staff, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.setData(position);
    }

    @Override
    public int getItemCount() {
        // With sizes 5, 2 and 0 this is 15 positions, of which 8 are placeholders.
        return getRowCount() * 3;
    }

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(PanoramaEarthGoodsBean.ProductListBean productBean);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Fills positions past the end of a shorter list; it shows nothing and sets no click handler.
     */
    private static class EmptyHolder extends BaseViewHolder {

        protected EmptyHolder(View view) {
            super(view);
        }

        @Override
        public void setData(int position) {

        }
    }

    class ProductHolder extends BaseViewHolder {

        @BindView(R.id.iv_cover)
        ImageView ivCover;
        @BindView(R.id.iv_shop_type)
        ImageView ivShopType;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_coupon)
        TextView tvCoupon;
        @BindView(R.id.tv_sold_out_count)
        TextView tvSoldOutCount;
        @BindView(R.id.tv_rebate)
        TextView tvRebate;

        protected ProductHolder(View view) {
            super(view);
        }

        @Override
        public void setData(int position) {

            // Same row division as getItemViewType, so the index stays within the list that the
            // type was chosen for.
            int realPosition = position / 3;
            PanoramaEarthGoodsBean.ProductListBean productBean = null;
            // The holder's view type from binding picks both the source list and the shop icon.
            switch (getItemViewType()) {
                case TYPE_TB:
                    productBean = tbList.get(realPosition);
                    ivShopType.setImageResource(R.mipmap.icon_tbdetail);
                    break;

                case TYPE_JD:
                    productBean = jdList.get(realPosition);
                    ivShopType.setImageResource(R.mipmap.icon_jdself);
                    break;

                case TYPE_PDD:
                    productBean = pddList.get(realPosition);
                    ivShopType.setImageResource(R.mipmap.icon_pdddetail);
                    break;

                case TYPE_EMPTY:
                default:
                    ivShopType.setImageDrawable(null);
            }

            if (productBean != null) {
                GlideUtils.loadImageViewLoading(MyAppclication.getInstance().getApplicationContext(), productBean.getPicUrl(), ivCover, R.drawable.none_img, R.drawable.none_img);
                tvTitle.setText(productBean.getTitle());
                tvCoupon.setText(String.format(Locale.CHINA, "券¥%s", productBean.getCouponPrice()));
                // An empty or "0" coupon price counts as no coupon; INVISIBLE rather than GONE
                // keeps the view's space, and the text is set either way.
                if (TextUtils.isEmpty(productBean.getCouponPrice()) || "0".equals(productBean.getCouponPrice())) {
                    tvCoupon.setVisibility(View.INVISIBLE);
                } else {
                    tvCoupon.setVisibility(View.VISIBLE);
                }
                tvPrice.setText(String.format(Locale.CHINA, "¥%s", productBean.getDiscountPrice()));
                // The rebate view is hidden on every bind.
                tvRebate.setVisibility(View.INVISIBLE);
                tvSoldOutCount.setText(String.format(Locale.CHINA, "已售%s", productBean.getSoldCount()));
            }

            PanoramaEarthGoodsBean.ProductListBean finalProductBean = productBean;
            // mOnItemClickListener is read at tap time, so a listener set after binding still
            // receives taps.
            itemView.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(finalProductBean);
                }
            });


        }

    }

}

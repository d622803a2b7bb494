/*
 * Splits a list of BgmTagBean into ViewPager pages of up to six tags, with each page a GridLayout
 * of two rows by three columns holding an image and a name per tag. getCount derives the number of
 * pages. instantiateItem inflates a fresh grid for one page, fills it up to the size from
 * getPageElementsCount, adds it to the pager and returns the grid itself as the page key.
 * isViewFromObject matches that key by identity and destroyItem removes it. Tapping a tag reports
 * its index in the whole list.
 */
package com.lorrabex.scan.mvp2.ui.adapter;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.lorrabex.scan.MyAppclication;
import com.lorrabex.scan.R;
import com.lorrabex.scan.retrofit.response.BgmTagBean;
import com.lorrabex.scan.utils.GlideUtils;

import java.util.List;

public class BgmTagsAdapter extends PagerAdapter {
    private static final int PAGE_ELEMENTS = 6;//每页元素数

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    private List<BgmTagBean> mList;

    public BgmTagsAdapter(List<BgmTagBean> list) {
        mList = list;
    }

    @Override
    public int getCount() {
        if (mList == null) return 0;
        // Ceiling division: 14 tags give 14 / 6 = 2 full pages plus one for the remainder of 2, so
        // 3 pages, while exactly 12 tags give 2.
        int pageCount = mList.size() / PAGE_ELEMENTS;
        if (mList.size() % PAGE_ELEMENTS > 0)
            pageCount++;

        return pageCount;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup parent, int position) {
        GridLayout view = (GridLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bgm_tags_container, parent, false);
        int elementsCount = getPageElementsCount(position);
        for (int i = 0; i < elementsCount; i++) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bgm_tags, view, false);
            ImageView ivImage = itemView.findViewById(R.id.iv_image);
            TextView tvName = itemView.findViewById(R.id.tv_name);
            GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams();
            layoutParams.setGravity(Gravity.FILL);
            // Cell i sits at row i / 3 and column i % 3, so index 4 lands at row 1, column 1;
            // weight 1.0 with zero width and height makes the cells share the grid equally.
            layoutParams.rowSpec = GridLayout.spec(i / 3, 1.0F);
            layoutParams.columnSpec = GridLayout.spec(i % 3, 1.0F);
            layoutParams.width = 0;
            layoutParams.height = 0;
            view.addView(itemView, layoutParams);

            // Index in the whole list, captured by the click lambda; the third tag on page 1
            // reports 1 * 6 + 2 = 8.
            int mPosition = position * PAGE_ELEMENTS + i;
            tvName.setText(mList.get(mPosition).getBgmTagName());
            GlideUtils.loadImageViewNoCache(MyAppclication.getInstance().getApplicationContext(), mList.get(mPosition).getUrl(), ivImage);

            if (mOnItemClickListener != null) {
                itemView.setOnClickListener(v -> mOnItemClickListener.onTagsItemClick(mPosition));
            }
        }

        parent.addView(view);
        return view;
    }

    private int getPageElementsCount(int position) {
        // Only the last page can be short: with 14 tags, page 2 gives 12 + 6 >= 14 and returns 14
        // - 12 = 2.
        if (position * PAGE_ELEMENTS + PAGE_ELEMENTS >= mList.size()) {
            return mList.size() - position * PAGE_ELEMENTS;
        }
        return PAGE_ELEMENTS;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    public interface OnItemClickListener {
        void onTagsItemClick(int position);
    }

}

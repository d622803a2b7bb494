/*
 * Shows a horizontally scrolling row of text tabs for a ViewPager and keeps the row in step with
 * the pager. setViewPager registers a page-change listener and builds one TextView per adapter
 * page. The listener stores the current position and scroll fraction, scrolls the strip to keep
 * the active tab centred, and asks for a redraw. onDraw reads that same position and fraction to
 * slide the bottom line between the centres of the current and next tab. updateTabStyles restyles
 * every tab when a page is selected or a style setter runs; setters called before setViewPager
 * only store their values, since there are no tabs yet.
 */
package com.lorrabex.scan.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of tabs, one per page of a ViewPager titled by the adapter's page titles. Tapping a tab
 * shows its page; the selected tab gets its own text colour and size, and a bottom line drawable
 * under it follows the pager as it moves.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * Sole child of the scroll view, filled in adapter order, so child index equals page index;
     * scrollToTab, onDraw and updateTabStyles all rely on that match.
     */
    private final LinearLayout mTabsContainer;
    private ViewPager mPager;
    /**
     * Last position reported by the pager, with mCurrentOffset as the fraction from 0 to 1 of the
     * way towards the next page; onDraw reads both.
     */
    private int mCurrentPosition;
    private float mCurrentOffset;

    private int mTextColor = 0xFF9D9D9D;
    private int mTextColorSelected = 0xFF333333;
    /**
     * Both sizes are pixels, applied with COMPLEX_UNIT_PX, so setTextSize and setTextSizeSelected
     * take px and not sp.
     */
    private int mTextSize;
    private int mTextSizeSelected;
    private Typeface mTypeface;
    private int mTypefaceStyle = Typeface.NORMAL;
    private int mTabPaddingLeftRight;
    /**
     * Null until setBottomLineResource runs, and onDraw draws no line while it is null.
     */
    private Drawable mBottomLine;

    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Called repeatedly during a drag; storing the fraction lets onDraw glide the line,
            // and invalidate is needed because onDraw only reads these fields.
            mCurrentPosition = position;
            mCurrentOffset = positionOffset;
            scrollToTab(position, positionOffset);
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            // The offset is reset to 0 so the line rests under the selected tab. Styles change
            // only here, not while scrolling, so colour and size switch once the selection
            // settles.
            mCurrentPosition = position;
            mCurrentOffset = 0;
            updateTabStyles();
            scrollToTab(position, 0);
            invalidate();
        }
    };

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        // Makes sure onDraw is called, since the bottom line is drawn there and not by any child.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        mTabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mTabsContainer);
        float density = context.getResources().getDisplayMetrics().density;
        // 14 is treated as sp and converted with scaledDensity, so it follows the user's font
        // scale; the selected size starts out equal to it.
        mTextSize = (int) (14 * context.getResources().getDisplayMetrics().scaledDensity);
        mTextSizeSelected = mTextSize;
        // 12 dp per side; at density 2.0 this gives 24 px.
        mTabPaddingLeftRight = (int) (12 * density);
    }

    public void setViewPager(ViewPager pager) {
        // Detaches from any previous pager first, so its page changes no longer move this strip.
        if (mPager != null) {
            mPager.removeOnPageChangeListener(mPageListener);
        }
        mPager = pager;
        // The pager must already have an adapter, because notifyDataSetChanged reads its count and
        // titles.
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        pager.addOnPageChangeListener(mPageListener);
        // Read before the tabs are built, so the first call to updateTabStyles marks the right
        // tab.
        mCurrentPosition = pager.getCurrentItem();
        notifyDataSetChanged();
    }

    /** Rebuilds the tabs from the pager's adapter. */
    private void notifyDataSetChanged() {
        // Clears the old tabs so that a second setViewPager does not add duplicates.
        mTabsContainer.removeAllViews();
        PagerAdapter adapter = mPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            // The lambda captures this copy of i. The click only changes the pager's page; when
            // the page changes, styling and scrolling follow through onPageSelected.
            final int position = i;
            tab.setOnClickListener(v -> mPager.setCurrentItem(position));
            // WRAP_CONTENT width makes each tab as wide as its title plus padding, so the strip
            // scrolls once the tabs overflow.
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
        updateTabStyles();
    }

    private void updateTabStyles() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            // The cast holds because the container holds only the TextViews created in
            // notifyDataSetChanged.
            TextView tab = (TextView) mTabsContainer.getChildAt(i);
            boolean selected = i == mCurrentPosition;
            tab.setPadding(mTabPaddingLeftRight, 0, mTabPaddingLeftRight, 0);
            tab.setTypeface(mTypeface, mTypefaceStyle);
            tab.setTextColor(selected ? mTextColorSelected : mTextColor);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, selected ? mTextSizeSelected : mTextSize);
        }
    }

    private void scrollToTab(int position, float offset) {
        View tab = mTabsContainer.getChildAt(position);
        // Null when position is outside the built tabs, for example before the tabs exist.
        if (tab == null) {
            return;
        }
        // Puts the tab's centre, moved by offset times its width, at the strip's centre. Example:
        // left 300, width 100, offset 0.5, strip 400 gives 300 + 50 - 150 = 200. Negative targets
        // are clamped to 0 at the first tabs.
        int target = tab.getLeft() + (int) (offset * tab.getWidth()) - (getWidth() - tab.getWidth()) / 2;
        scrollTo(Math.max(target, 0), 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = mTabsContainer.getChildAt(mCurrentPosition);
        if (mBottomLine == null || tab == null) {
            return;
        }
        // Example: current centre 150, next centre 260, offset 0.25 gives 150 + 110 × 0.25 =
        // 177.5. With no next tab or offset 0, the line stays under the current tab.
        float center = tab.getLeft() + tab.getWidth() / 2f;
        View next = mTabsContainer.getChildAt(mCurrentPosition + 1);
        if (next != null && mCurrentOffset > 0) {
            float nextCenter = next.getLeft() + next.getWidth() / 2f;
            center += (nextCenter - center) * mCurrentOffset;
        }
        // Uses the drawable's own size when it has one; otherwise the line is half the tab's width
        // and 2 dp high, sitting on the strip's bottom edge.
        int width = mBottomLine.getIntrinsicWidth() > 0 ? mBottomLine.getIntrinsicWidth() : tab.getWidth() / 2;
        int height = mBottomLine.getIntrinsicHeight() > 0 ? mBottomLine.getIntrinsicHeight()
                : (int) (2 * getResources().getDisplayMetrics().density);
        int left = (int) (center - width / 2f);
        mBottomLine.setBounds(left, getHeight() - height, left + width, getHeight());
        mBottomLine.draw(canvas);
    }

    /**
     * Each style setter stores its value and restyles the existing tabs at once.
     */
    public void setTextColor(int color) {
        mTextColor = color;
        updateTabStyles();
    }

    public void setTextColorSelected(int color) {
        mTextColorSelected = color;
        updateTabStyles();
    }

    /** In px. */
    public void setTextSize(int px) {
        mTextSize = px;
        updateTabStyles();
    }

    /** In px. */
    public void setTextSizeSelected(int px) {
        mTextSizeSelected = px;
        updateTabStyles();
    }

    public void setTypeface(Typeface typeface, int style) {
        mTypeface = typeface;
        mTypefaceStyle = style;
        updateTabStyles();
    }

    /** In px, on each side of a tab's title. */
    public void setTabPaddingLeftRight(int px) {
        mTabPaddingLeftRight = px;
        updateTabStyles();
    }

    public void setBottomLineResource(int resId) {
        // Only invalidate is needed here, because the line's bounds are recomputed on every
        // onDraw.
        mBottomLine = ContextCompat.getDrawable(getContext(), resId);
        invalidate();
    }
}

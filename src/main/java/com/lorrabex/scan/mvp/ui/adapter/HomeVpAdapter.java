/*
 * Supplies tab pages and titles to a ViewPager from a fragment list and a title array, and reports
 * whether every fragment is attached.
 */
package com.lorrabex.scan.mvp.ui.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class HomeVpAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> fragmentList;
    private String[] mTitle;

    public HomeVpAdapter(FragmentManager fm, ArrayList<Fragment> fragmentList, String[] mTitle) {
        super(fm);
        this.fragmentList = fragmentList;
        this.mTitle = mTitle;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (mTitle.length == 0) {
            return null;
        } else {
            return mTitle[position];
        }
    }

    @Override
    public Fragment getItem(int position) {
        if (fragmentList.size() == 0) {
            return null;
        } else {
            return fragmentList.get(position);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Pages are kept alive; nothing is destroyed here.
    }

    /**
     * The page count comes from the titles, so fragmentList needs at least as many entries as
     * mTitle, or getItem throws for the extra positions.
     */
    @Override
    public int getCount() {
        return mTitle.length;
    }

    /**
     * Returns true when there are no pages, no fragments, or any fragment that is null, detached
     * or not added; it returns false only if every fragment is added and attached.
     */
    public boolean isFragmentsDetachedOrDestroyed() {
        if (getCount() <= 0 || fragmentList == null || fragmentList.size() <= 0) {
            return true;
        } else {
            for (int i = 0; i < fragmentList.size(); i++) {
                if (fragmentList.get(i) == null || fragmentList.get(i).isDetached() || !fragmentList.get(i).isAdded()) {
                    return true;
                }
            }
        }
        return false;
    }
}

/*
 * Page-change listener for a ViewPager. When the second page is selected and the two WifiUtils
 * checks do not both pass, it shows a short Snackbar asking the user to connect to Wi-Fi first.
 * Scroll callbacks do nothing.
 */
package com.jalnevo.listener;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.lorrabex.scan.R;
import com.google.android.material.snackbar.Snackbar;
import com.jess.arms.utils.WifiUtils;

public class ViewPagerListen implements ViewPager.OnPageChangeListener {
    private Context context;
    /**
     * Anchor view the Snackbar attaches to.
     */
    private View view;

    public ViewPagerListen(Context c, View v) {
        context = c;
        view = v;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only page index 1 triggers the check; index 0 and any other index do nothing.
        switch (position) {
            case 0:
                break;
            case 1:
                if (!(WifiUtils.isWiFiOpen(context) & WifiUtils.isTheta(context))) {
                    Snackbar.make(view, R.string.connection_wifi_first, Snackbar.LENGTH_SHORT).setAction("Action", null).show();
                }
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}

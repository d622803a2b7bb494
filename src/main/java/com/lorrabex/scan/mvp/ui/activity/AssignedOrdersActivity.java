/*
 * Builds a tabbed pager of three order-list fragments in a fixed order and ties the tab strip to
 * it. The tab titles come from a string array resource and are matched to the fragments by index,
 * so the array must list them in the same order as the fragments are added.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.lorrabex.scan.R;
import com.lorrabex.scan.mvp.ui.fragment.AssignedOrdersFinishedFragment;
import com.lorrabex.scan.mvp.ui.fragment.AssignedOrdersUnassignedFragment;
import com.lorrabex.scan.mvp.ui.fragment.AssignedOrdersUnfinishedFragment;
import com.jess.arms.base.AdapterViewPager;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;
import java.util.List;

/**
 * 拍摄订单：待接单、进行中、已完成三个列表，各由自己的 fragment 加载；本页没有注入的组件
 */
public class AssignedOrdersActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_assignedorders;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        btnBack.setOnClickListener(v -> onBackPressed());
        // The order of these additions sets both the page order and which title each page gets.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new AssignedOrdersUnassignedFragment());
        fragments.add(new AssignedOrdersUnfinishedFragment());
        fragments.add(new AssignedOrdersFinishedFragment());
        // Titles are read from resources, so the tab labels follow the device language. Title i
        // labels fragment i.
        String[] titles = getResources().getStringArray(R.array.shooting_order_titles);
        mViewPager.setAdapter(new AdapterViewPager(getSupportFragmentManager(), fragments, titles));
        // All three lists stay alive, so the update events reach each of them.
        mViewPager.setOffscreenPageLimit(fragments.size() - 1);
        // setupWithViewPager creates one tab per page from the adapter's titles, so it has to run
        // after setAdapter.
        mTabLayout.setupWithViewPager(mViewPager);
    }
}

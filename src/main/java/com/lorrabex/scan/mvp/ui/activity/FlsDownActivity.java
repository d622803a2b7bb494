package com.lorrabex.scan.mvp.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jess.arms.base.AdapterViewPager;
import com.lorrabex.scan.R;
import com.lorrabex.scan.mvp.ui.fragment.FlsDownListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The Faro scans of a project that DownloadFlsService copies from the scanner: a tab of those
 * still in progress (intoType 1) and one of those done. Extra "bundle" with projectId (long).
 */
public class FlsDownActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabs);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(R.string.fls_down_title);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(view -> finish());

        Bundle bundle = getIntent().getBundleExtra("bundle");
        long projectId = bundle == null ? 0 : bundle.getLong("projectId");
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(FlsDownListFragment.newInstance(projectId, 1));
        fragments.add(FlsDownListFragment.newInstance(projectId, 2));
        CharSequence[] titles = {getString(R.string.fls_downloading), getString(R.string.fls_downloaded)};
        ViewPager pager = findViewById(R.id.viewPager);
        pager.setAdapter(new AdapterViewPager(getSupportFragmentManager(), fragments, titles));
        ((TabLayout) findViewById(R.id.tabLayout)).setupWithViewPager(pager);
    }
}

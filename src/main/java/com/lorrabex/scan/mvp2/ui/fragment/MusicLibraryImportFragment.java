/*
 * Shows two child pages, extract music and local music, in a pager that cannot be swiped and is
 * switched by two tab labels. It pauses playback in both pages whenever this fragment is paused or
 * becomes invisible. initDate builds both pages from scratch, gives them to the pager adapter and
 * selects the extract tab to match page 0. onClick keeps exactly one tab selected and moves the
 * pager to the matching index. The order of fragmentList and mTitles must match the indices 0 and
 * 1 used in onClick.
 */
package com.lorrabex.scan.mvp2.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrabex.scan.R;
import com.lorrabex.scan.mvp.ui.adapter.HomeVpAdapter;
import com.lorrabex.scan.mvp2.base.BaseFragment;
import com.lorrabex.scan.mvp2.base.IPresenter;
import com.lorrabex.scan.widget.AutoHeightViewPager;

import java.util.ArrayList;

/**
 * 音乐仓库导入
 */
public class MusicLibraryImportFragment extends BaseFragment {

    @BindView(R.id.viewPager)
    AutoHeightViewPager viewPager;
    @BindView(R.id.tv_extract)
    TextView tvExtract;
    @BindView(R.id.tv_local)
    TextView tvLocal;

    private HomeVpAdapter mHomeVpAdapter;
    private ArrayList<Fragment> fragmentList = new ArrayList<>();//fragment集合
    private final String[] mTitles = {"提取音乐", "本地音乐"};

    private ExtractMusicFragment mExtractMusicFragment;
    private LocalMusicFragment mLocalMusicFragment;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_musiclibraryexport;
    }

    @Override
    public void initDate() {
        tvExtract.setSelected(true);
        // Clearing first stops a repeat initDate from appending a second pair of pages.
        fragmentList.clear();

        mExtractMusicFragment = new ExtractMusicFragment();
        mLocalMusicFragment = new LocalMusicFragment();
        fragmentList.add(mExtractMusicFragment);
        fragmentList.add(mLocalMusicFragment);

        // The pages are given to the activity's FragmentManager, not to this fragment's child
        // manager.
        mHomeVpAdapter = new HomeVpAdapter(getActivity().getSupportFragmentManager(), fragmentList, mTitles);

        // With swiping off, pages change only through the tab clicks, so the selected tab and the
        // visible page cannot drift apart.
        viewPager.setScrollable(false);//禁止滑动
        viewPager.setAdapter(mHomeVpAdapter);//给ViewPager设置适配器
    }

    @Override
    public IPresenter setPresenter() {
        return null;
    }

    @OnClick({R.id.tv_extract, R.id.tv_local})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_extract:
                // Both tabs are deselected before one is selected, so at most one tab ever shows
                // as selected.
                clearSelect();
                tvExtract.setSelected(true);
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_local:
                clearSelect();
                tvLocal.setSelected(true);
                viewPager.setCurrentItem(1);
                break;
        }
    }

    private void clearSelect(){
        tvExtract.setSelected(false);
        tvLocal.setSelected(false);
    }


    /**
     * tab切换时回调
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only going invisible pauses playback; becoming visible again does not resume it.
        if (!isVisibleToUser) {
            pausePlaying();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        pausePlaying();
    }

    /**
     * 暂停子页面的播放
     */
    private void pausePlaying() {
        // The null checks cover callbacks such as setUserVisibleHint that can arrive before
        // initDate has created the pages.
        if (mExtractMusicFragment != null) {
            mExtractMusicFragment.pausePlaying();
        }
        if (mLocalMusicFragment != null) {
            mLocalMusicFragment.pausePlaying();
        }
    }
}

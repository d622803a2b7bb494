/*
 * Shows a music-library screen where the user picks background music, then returns the choice to
 * the screen that opened it. initFragment builds two tab pages and a tag pager with a dot
 * indicator, then asks the presenter for tags. getBgmTagsRet stores the tags and requests top
 * songs, and getTopBgmsRet pairs each tag with its songs for the top fragment. A song picked here
 * through useTopBgm or useLocalBgm, or in a child screen that answers with MUSIC_EDIT_RESULT_CODE,
 * is returned under that code, with the speech description added when one is set.
 */
package com.lorrabex.scan.mvp2.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.lorrabex.scan.R;
import com.lorrabex.scan.base.AlpcerLoginManager;
import com.lorrabex.scan.mvp.ui.adapter.HomeVpAdapter;
import com.lorrabex.scan.mvp2.base.BaseActivity;
import com.lorrabex.scan.mvp2.contract.MusicLibraryContract;
import com.lorrabex.scan.mvp2.model.entity.LocalMusicEntity;
import com.lorrabex.scan.mvp2.presenter.MusicLibraryPresenter;
import com.lorrabex.scan.mvp2.ui.adapter.BgmTagsAdapter;
import com.lorrabex.scan.mvp2.ui.fragment.MusicLibraryImportFragment;
import com.lorrabex.scan.mvp2.ui.fragment.MusicLibraryTopFragment;
import com.lorrabex.scan.retrofit.response.BgmTagBean;
import com.lorrabex.scan.retrofit.response.TopBgmBean;
import com.lorrabex.scan.utils.MediaPlayUtils.AudioPlayer;
import com.lorrabex.scan.utils.ToolUtils;
import com.lorrabex.scan.widget.AutoHeightViewPager;
import com.lorrabex.scan.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @description: 音乐库
 */
public class MusicLibraryActivity extends BaseActivity<MusicLibraryContract.Presenter> implements MusicLibraryContract.View, BgmTagsAdapter.OnItemClickListener {

    /**
     * Request code for every child screen this activity starts; onActivityResult handles only
     * results that carry it.
     */
    public static final int MUSIC_LIBRARY_REQUEST_CODE = 4759;

    /**
     * Result code meaning a song was chosen. useTopBgm, useLocalBgm and the forwarding path in
     * onActivityResult set it, and replies from child screens are matched against it.
     */
    public static final int MUSIC_EDIT_RESULT_CODE = 103;

    @BindView(R.id.ll_navigator)
    LinearLayout llNavigator;
    @BindView(R.id.vp_bgms)
    ViewPager vpBgms;
    @BindView(R.id.slider_tab_top)
    PagerSlidingTabStrip sliderTabTop;
    @BindView(R.id.vp_fragment)
    AutoHeightViewPager viewPager;
    @BindView(R.id.tv_speech_setting)
    TextView tvSpeechSetting;

    private MusicLibraryTopFragment mMusicLibraryTopFragment;
    private MusicLibraryImportFragment mMusicLibraryImportFragment;
    private BgmTagsAdapter mAdapter;
    /**
     * Tag list shared by the tag pager adapter and by the lookups in getTopBgmsRet and
     * onTagsItemClick, so it is refilled in place rather than replaced.
     */
    private List<BgmTagBean> mList = new ArrayList<>();
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    /**
     * Tab titles, in the same order as the fragments added to fragmentList.
     */
    private String[] mTitles = new String[]{"推荐音乐", "导入音乐"};
    private HomeVpAdapter mHomeVpAdapter;

    /**
     * Description from the "desc" extra; it is offered to the speech-setting screen only while
     * mSpeechSynthesisDesc is null.
     */
    private String mProjectDesc;
    /**
     * Speech description from the "speechDesc" extra, later replaced by the speech-setting
     * screen's result. A non-empty value marks speech as added and is attached to each music
     * result.
     */
    private String mSpeechSynthesisDesc;
    /**
     * Set in initFragment from the user's menu list; when false, the speech button keeps its
     * layout visibility.
     */
    private boolean mSpeechPermission;


    @Override
    public void initFragment() {
        ToolUtils.statusBarColor(this);

        mProjectDesc = getIntent().getStringExtra("desc");
        mSpeechSynthesisDesc = getIntent().getStringExtra("speechDesc");
        // Cleared first so the two fragments sit at positions 0 and 1, matching mTitles.
        fragmentList.clear();
        mMusicLibraryTopFragment = new MusicLibraryTopFragment();
        mMusicLibraryImportFragment = new MusicLibraryImportFragment();
        fragmentList.add(mMusicLibraryTopFragment);
        fragmentList.add(mMusicLibraryImportFragment);

        mHomeVpAdapter = new HomeVpAdapter(getSupportFragmentManager(), fragmentList, mTitles);
        viewPager.setAdapter(mHomeVpAdapter);
        viewPager.setAutoHeightEnable(false);
        viewPager.setScrollable(false);
        initPagerSlidingTab();
        sliderTabTop.setViewPager(viewPager);

        // initNavigator must follow initAdapter, because it registers an observer on mAdapter,
        // which stays null until initAdapter creates it.
        initAdapter();
        initNavigator();

        // Starts the load chain: the tag reply in getBgmTagsRet triggers the top-song request.
        presenter.getBgmTags();

        // The speech setting is shown only when the user's menu list contains 294.
        mSpeechPermission = AlpcerLoginManager.getInstance().getPersonalInfo().getMenus().contains(294);
        if (mSpeechPermission) {
            tvSpeechSetting.setVisibility(View.VISIBLE);
            updateSpeechSettingState();
        }
    }


    @Override
    public MusicLibraryContract.Presenter setPresenter() {
        return new MusicLibraryPresenter(this);
    }

    private void initPagerSlidingTab() {
        sliderTabTop.setTextColorSelected(Color.parseColor("#FF333333"));
        sliderTabTop.setTextColor(Color.parseColor("#9D9D9D"));
        sliderTabTop.setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD);
        sliderTabTop.setTextSize(ConvertUtils.sp2px(14));
        sliderTabTop.setTextSizeSelected(ConvertUtils.sp2px(14));
        sliderTabTop.setTabPaddingLeftRight(ConvertUtils.dp2px(35));
        sliderTabTop.setBottomLineResource(R.mipmap.icon_tab_underline);
    }

    private void updateSpeechSettingState() {
        // Null and empty both count as no speech, and the button's selected state and label follow
        // that.
        boolean enable = !TextUtils.isEmpty(mSpeechSynthesisDesc);
        tvSpeechSetting.setSelected(enable);
        tvSpeechSetting.setText(enable ? "已添加语音" : "添加语音");
    }

    private void initAdapter() {
        // The adapter is created once and wraps mList directly, so later changes to mList appear
        // after notifyDataSetChanged.
        if (mAdapter == null) {
            mAdapter = new BgmTagsAdapter(mList);
            mAdapter.setOnItemClickListener(this);
        }
        vpBgms.setAdapter(mAdapter);
    }


    private void initNavigator() {
        // Each dot is 5dp wide with half that as margin on each side. For example, at a density of
        // 2 a dot is 10px with 5px margins, so dot centres are 20px apart.
        int indicatorDiameter = ToolUtils.dp2px(MusicLibraryActivity.this, 5);

        // Each change in the tag adapter rebuilds the dot row from scratch, one dot per page, with
        // the dot for the pager's current item selected. The notifyDataSetChanged in getBgmTagsRet
        // is what fires it.
        mAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                llNavigator.removeAllViews();
                int count = mAdapter.getCount();
                for (int i = 0; i < count; i++) {
                    Context context = llNavigator.getContext();
                    View navigatorItemView = new ImageView(context);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(indicatorDiameter, indicatorDiameter);
                    layoutParams.setMarginStart(indicatorDiameter / 2);
                    layoutParams.setMarginEnd(indicatorDiameter / 2);
                    navigatorItemView.setLayoutParams(layoutParams);
                    ((ImageView) navigatorItemView).setImageResource(R.drawable.selector_circle_red_grey);
                    llNavigator.addView(navigatorItemView);
                    navigatorItemView.setSelected(vpBgms.getCurrentItem() == i);
                }
            }
        });

        vpBgms.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only the selection moves here; the observer above keeps the number of dots in
                // step with the pages.
                for (int i = 0; i < llNavigator.getChildCount(); i++) {
                    View item = llNavigator.getChildAt(i);
                    item.setSelected(i == position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @OnClick({R.id.btn_back, R.id.iv_search, R.id.tv_speech_setting})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.tv_speech_setting:
                Intent intent = new Intent(this, ProjectSettingSynthesisActivity.class);
                // The speech screen gets the current speech description, or the project
                // description while none has been set. An empty string counts as set at this
                // point.
                intent.putExtra("desc", mSpeechSynthesisDesc == null ? mProjectDesc : mSpeechSynthesisDesc);
                startActivityForResult(intent, MUSIC_LIBRARY_REQUEST_CODE);
                break;
            case R.id.iv_search:
                Intent searchIntent = new Intent(this, MusicSearchActivity.class);
                // Search is started with the same request code, so a song chosen there comes back
                // through onActivityResult and is forwarded.
                startActivityForResult(searchIntent, MUSIC_LIBRARY_REQUEST_CODE);
                break;
        }
    }

    //标签
    @Override
    public void getBgmTagsRet(List<BgmTagBean> list) {
        // Refilled in place because the tag adapter holds this same list.
        mList.clear();
        mList.addAll(list);

        // Top songs are requested after mList is filled, so getTopBgmsRet can match them against
        // these tags.
        presenter.getTopBgms("3");

        mAdapter.notifyDataSetChanged();
    }

    //每个音乐下返回的热门音乐
    @Override
    public void getTopBgmsRet(Map<String, List<TopBgmBean>> topBgmBeans) {

        // The two lists run in parallel: index i of tagBeans belongs with index i of topBgmList.
        // Tags with no songs or an empty list are dropped and mList order is kept. For example,
        // tags A, B and C with songs only for A and C give [A, C] and [songsA, songsC].
        List<BgmTagBean> tagBeans = new ArrayList<>();
        List<List<TopBgmBean>> topBgmList = new ArrayList<>();

        for (BgmTagBean bean : mList) {
            // The map is keyed by tag name.
            List<TopBgmBean> beanList = topBgmBeans.get(bean.getBgmTagName());
            if (beanList != null && beanList.size() > 0) {
                tagBeans.add(bean);
                topBgmList.add(beanList);
            }
        }

        mMusicLibraryTopFragment.setDatas(tagBeans, topBgmList);
    }

    @Override
    public void onTagsItemClick(int position) {
        Intent intent = new Intent(this, MusicTagDetailActivity.class);
        // position indexes mList directly, the same list the tag adapter shows.
        intent.putExtra("tag", mList.get(position).getBgmTagName());
        startActivityForResult(intent, MUSIC_LIBRARY_REQUEST_CODE);
        // Preview playback in the top fragment is paused as the tag detail screen opens.
        mMusicLibraryTopFragment.pausePlaying();
    }


    /**
     * Returns the chosen online song's uid, name and URL under MUSIC_EDIT_RESULT_CODE, adds
     * speechDesc only when it is non-empty, then closes.
     */
    public void useTopBgm(TopBgmBean bean) {
        // 返回给编辑界面
        Intent intent = new Intent();
        intent.putExtra("musicUid", bean.getUid());
        intent.putExtra("musicName", bean.getBgmSongName());
        intent.putExtra("url", bean.getBgmResourceUrl());
        if (!TextUtils.isEmpty(mSpeechSynthesisDesc)) {
            intent.putExtra("speechDesc", mSpeechSynthesisDesc);
        }
        setResult(MUSIC_EDIT_RESULT_CODE, intent);
        finish();
    }

    /**
     * Local files carry no uid, so only the name and the file path (under "url") are returned.
     */
    public void useLocalBgm(LocalMusicEntity localMusicEntity) {
        // 返回给编辑界面
        Intent intent = new Intent();
        intent.putExtra("musicName", localMusicEntity.getName());
        intent.putExtra("url", localMusicEntity.getPath());
        if (!TextUtils.isEmpty(mSpeechSynthesisDesc)) {
            intent.putExtra("speechDesc", mSpeechSynthesisDesc);
        }
        setResult(MUSIC_EDIT_RESULT_CODE, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // There are two outcomes. A song chosen in a child screen is passed on to this screen's
        // caller, with speechDesc added, and this screen closes. A speech-setting result only
        // updates the stored description and the button.
        if (MUSIC_LIBRARY_REQUEST_CODE == requestCode) {
            if (resultCode == MUSIC_EDIT_RESULT_CODE) {
                if (!TextUtils.isEmpty(mSpeechSynthesisDesc) && data != null) {
                    data.putExtra("speechDesc", mSpeechSynthesisDesc);
                }
                setResult(resultCode, data);
                finish();
            } else if (resultCode == ProjectSettingSynthesisActivity.SPEECH_SETTING_RESULT_CODE) {
                if (data != null) {
                    // Becomes null if the extra is absent, which puts the button back to its unset
                    // state.
                    mSpeechSynthesisDesc = data.getStringExtra("speechDesc");
                    updateSpeechSettingState();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Releases the shared player used for previews before the base teardown.
        AudioPlayer.getInstance().release();
        super.onDestroy();
    }

    @Override
    public int getResId() {
        return R.layout.activity_musiclibrary;
    }
}

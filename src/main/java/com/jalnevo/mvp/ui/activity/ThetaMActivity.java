/*
 * Hosts a two-page pager for a Theta camera. Page 0 holds the DeviceFragment and page 1 the
 * CameraFragment, each under a custom tab whose colours selector() repaints. Tab clicks and the
 * floating button check WifiUtils for open Wi-Fi linked to a Theta before letting the user reach
 * page 1 or start TakePhotoActivity; otherwise a snackbar asks to connect first. A photo sent back
 * by TakePhotoActivity is put at the front of the CameraFragment list. changeTool(true) enters a
 * selection mode that swaps the floating button for a bar, and hintBoom() or the back key (while
 * DeviceFragment.isLongClick is set) leaves it.
 */
package com.jalnevo.mvp.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrabex.scan.R;
import com.lorrabex.scan.base.BaseActivity;
import com.lorrabex.scan.custom.CustomViewPager;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.UiUtils;
import com.jess.arms.utils.WifiUtils;
import com.jalnevo.adapter.FragmentAdapter;
import com.jalnevo.bean.ImageRow;
import com.jalnevo.di.component.DaggerThetaMComponent;
import com.jalnevo.di.module.ThetaMModule;
import com.jalnevo.mvp.contract.ThetaMContract;
import com.jalnevo.mvp.presenter.ThetaMPresenter;
import com.jalnevo.mvp.ui.fragment.CameraFragment;
import com.jalnevo.mvp.ui.fragment.DeviceFragment;
import com.jalnevo.retrofit.ThetaApi;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Serves as the MVP view for ThetaMPresenter and as the listener both fragments can call back
 * into.
 */
public class ThetaMActivity extends BaseActivity<ThetaMPresenter> implements ThetaMContract.View, CameraFragment.CameraFragmentListener, DeviceFragment.DeviceFragmentListener {

    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    CustomViewPager viewPager;
    @BindView(R.id.fab)
    FloatingActionButton fabutton;
    @BindView(R.id.boom_layout)
    FrameLayout boomLayout;
    @BindView(R.id.file_size_text)
    TextView fileNumText;

    @Inject
    ThetaApi mThetaApi;

    private CameraFragment cameraFragment;
    private DeviceFragment deviceFragment;

    /**
     * fragments and titles are parallel lists: index i holds the page and the tab text for
     * position i, and both are filled once in initDate().
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    /**
     * Request code passed to startActivityForResult and checked again in onActivityResult to
     * recognise the TakePhotoActivity reply.
     */
    public static int START_TAKE = 100;
    public static boolean photoChange_theta = false;
    public static byte[] photoBytes;
    public static boolean photoChange_loca = false;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the component with this activity given to ThetaMModule, then fills the @Inject
        // fields of this instance.
        DaggerThetaMComponent
                .builder()
                .appComponent(appComponent)
                .thetaMModule(new ThetaMModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // Layout resource handed to the base class; every id used by @BindView and @OnClick here
        // must exist in it.
        return R.layout.theta_main_layout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setToolTitle(R.string.app_name_theta);
        initDate();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    /**
     * Adds to both lists in matching order, so adapter position 0 is DeviceFragment titled
     * connection_advice and position 1 is CameraFragment titled connection_camera, then builds one
     * custom tab per page and highlights tab 0.
     */
    private void initDate() {
        deviceFragment = DeviceFragment.newInstance("DeviceFragment", "");
        cameraFragment = CameraFragment.newInstance("CameraFragment", "");
        fragments.add(deviceFragment);
        fragments.add(cameraFragment);

        titles.add(getResources().getString(R.string.connection_advice));
        titles.add(getResources().getString(R.string.connection_camera));
        FragmentAdapter mAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(mAdapter);
        for (int i = 0; i < mAdapter.getCount(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(R.layout.customview);
            if (tab.getCustomView() != null) {
                // The click listener goes on the custom view's parent, and the position is stored
                // as that view's tag so mTabOnClickListener can read it back as an int.
                View tabView = (View) tab.getCustomView().getParent();
                tabView.setTag(i);
                tabView.setOnClickListener(mTabOnClickListener);
            }
            TextView text = tab.getCustomView().findViewById(R.id.custom_text);
            text.setText(titles.get(i));
            ImageView img = (ImageView) tab.getCustomView().findViewById(R.id.custom_image);
            img.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_launcher));
            // Inserting at index i keeps tab i aligned with fragments.get(i) and titles.get(i).
            tabLayout.addTab(tab, i);
        }
        // Paints the first tab as selected to match the pager's starting page 0.
        selector(0);
    }


    /**
     * Handles tab clicks itself: page 0 is selected whenever its tab exists, but page 1 only when
     * Wi-Fi is on and WifiUtils reports a Theta link; failing that, the pager is forced back to
     * page 0 and a snackbar is shown.
     */
    private View.OnClickListener mTabOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            TabLayout.Tab tabAt = tabLayout.getTabAt(position);
            if (position != 0) {
                if ((position == 1 & WifiUtils.isWiFiOpen(getApplicationContext()) & WifiUtils.isTheta(getApplicationContext()))) {
                    if (tabAt != null) {
                        tabAt.select();
                        // This listener sets the tab highlight and the pager page itself, so all
                        // three calls are needed to keep tab, colours and page in step.
                        selector(position);
                        viewPager.setCurrentItem(position);
                    }
                } else {
                    selector(0);
                    viewPager.setCurrentItem(0);  //未连接 就互斥 只能在一个tab
                    Snackbar.make(fabutton, R.string.connection_wifi_first, Snackbar.LENGTH_SHORT)
                            .setAction("Action", null).show();
                }
            } else {
                if (tabAt != null) {
                    tabAt.select();
                    selector(position);
                    viewPager.setCurrentItem(position);
                }
            }
        }
    };


    @Override
    protected void onStart() {
        super.onStart();
        // The listener is set again on every onStart; it repeats the Wi-Fi and Theta check before
        // launching TakePhotoActivity with START_TAKE.
        fabutton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if ((WifiUtils.isWiFiOpen(getApplicationContext()) & WifiUtils.isTheta(getApplicationContext()))) {
                    Intent i = new Intent(ThetaMActivity.this, TakePhotoActivity.class);
                    startActivityForResult(i, START_TAKE);
                } else {
                    Snackbar.make(view, R.string.connection_wifi_first, Snackbar.LENGTH_SHORT)
                            .setAction("Action", null).show();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, including cancel, leaves the list alone; data must be non-null
        // whenever the code is RESULT_TAKE.
        if (requestCode == START_TAKE && resultCode == TakePhotoActivity.RESULT_TAKE) {
            // The returned row goes to index 0 so the newest photo is listed first, and
            // notifyDataSetChanged redraws the whole CameraFragment list.
            ImageRow imageRow = data.getParcelableExtra("IMG_DATA");
            cameraFragment.imgList.add(0, imageRow);
            cameraFragment.imgAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Gives tab i a black_2 background with white text and every other tab the reverse, e.g.
     * selector(1) darkens the camera tab and lightens the device tab.
     */
    private void selector(int i) {
        for (int j = 0; j < tabLayout.getTabCount(); j++) {
            LinearLayout layout = tabLayout.getTabAt(j).getCustomView().findViewById(R.id.custom_layout);
            TextView text = tabLayout.getTabAt(j).getCustomView().findViewById(R.id.custom_text);
            if (i == j) {
                layout.setBackground(ContextCompat.getDrawable(this, R.color.black_2));
                text.setTextColor(ContextCompat.getColor(this, R.color.white));
            } else {
                layout.setBackground(ContextCompat.getDrawable(this, R.color.white));
                text.setTextColor(ContextCompat.getColor(this, R.color.black_2));
            }
        }
    }

    /**
     * Both buttons forward to DeviceFragment, which holds the selected images.
     */
    @OnClick({R.id.delete_img, R.id.all_choose_img})
    void clicks(View view) {
        switch (view.getId()) {
            case R.id.delete_img:
                deviceFragment.deleteImages();
                break;
            case R.id.all_choose_img:
                deviceFragment.chooseAll();
                break;
        }
    }

    /**
     * Shows the selection bar and hides the floating button when isBoom is true, and the reverse
     * when false; either way the toolbar's finish action becomes hintBoom().
     */
    public void changeTool(boolean isBoom) {
        setToolbarFinish(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hintBoom();
            }
        });
        boomLayout.setVisibility(isBoom ? View.VISIBLE : View.GONE);
        fabutton.setVisibility(isBoom ? View.GONE : View.VISIBLE);
        setToolbar(isBoom ? R.drawable.ic_close_white_24dp : R.drawable.ic_arrow_back_black_24dp);
    }

    public void fileNum(int chooseNum) {
        // Fills already_choose_num with the count as text, e.g. 3 is inserted as "3".
        fileNumText.setText(getString(R.string.already_choose_num, String.valueOf(chooseNum)));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back only closes selection mode while DeviceFragment.isLongClick is set, and returning
        // true keeps the activity open; any other key, or back outside that mode, goes to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK & deviceFragment.isLongClick) {
            hintBoom();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void cameraListen(Uri uri) {
    }

    @Override
    public void showMessage(String message) {
        // A null message fails here before it reaches UiUtils.
        Preconditions.checkNotNull(message);
        UiUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        Preconditions.checkNotNull(intent);
        UiUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    /**
     * Undoes changeTool(true), and also clears the fragment's long-click flag and check marks so
     * onKeyDown stops intercepting back.
     */
    private void hintBoom() {
        boomLayout.setVisibility(View.GONE);
        setToolbar(R.drawable.ic_arrow_back_black_24dp);
        fabutton.setVisibility(View.VISIBLE);
        deviceFragment.isLongClick = false;
        deviceFragment.hideCheck();
    }
}

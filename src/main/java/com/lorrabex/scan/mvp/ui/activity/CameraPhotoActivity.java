/*
 * Shows camera photos as a swipeable, zoomable pager that reads each photo from a project folder
 * on the phone. setupActivityComponent injects the presenter and keeps the app's image loader.
 * initData then reads the intent's "bundle" extra, copies its list into mList and builds a
 * PagerAdapter whose pages each load one file into a PhotoView. The page-change listener and the
 * first jump both call showTitle, which writes "position/total  file name" into the toolbar for
 * the visible page.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.github.chrisbanes.photoview.PhotoView;
import com.lorrabex.scan.R;
import com.lorrabex.scan.di.component.DaggerCameraPhotoComponent;
import com.lorrabex.scan.di.module.CameraPhotoModule;
import com.lorrabex.scan.greendao.entity.CameraEntity;
import com.lorrabex.scan.mvp.contract.CameraPhotoContract;
import com.lorrabex.scan.mvp.presenter.CameraPhotoPresenter;
import com.jalnevo.utils.GetFileImg;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.UiUtils;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.jess.arms.widget.imageloader.glide.GlideImageConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Swipes through the camera photos of a standing position that are on the phone
 * (bundle: list of CameraEntity, index of the one tapped, out = all of them are local).
 */
public class CameraPhotoActivity extends BaseActivity<CameraPhotoPresenter> implements CameraPhotoContract.View {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Set in setupActivityComponent; instantiateItem uses it to load every page it builds.
     */
    private ImageLoader mImageLoader;
    /**
     * Backs both the adapter and the title. It is filled once in initData and never reassigned, so
     * getCount and showTitle always read the same list.
     */
    private List<CameraEntity> mList = new ArrayList<>();

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds this screen's component with the activity as its view and injects the presenter.
        DaggerCameraPhotoComponent
                .builder()
                .appComponent(appComponent)
                .cameraPhotoModule(new CameraPhotoModule(this))
                .build()
                .inject(this);
        mImageLoader = appComponent.imageLoader();
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_camera_photo;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // A missing "bundle" extra makes the next line throw NullPointerException, so callers must
        // always supply it.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        ArrayList<CameraEntity> list = bundle.getParcelableArrayList("list");
        // A missing list leaves mList empty: the pager then has no pages and showTitle leaves the
        // title unchanged.
        if (list != null) {
            mList.addAll(list);
        }
        // -1: the tapped photo is not on the phone, so the first one is shown.
        int index = Math.max(bundle.getInt("index", 0), 0);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        mToolbar.setNavigationOnClickListener(view -> finish());
        // Only an explicit false shows the R.string.camera_photo_part_local message. An absent
        // flag defaults to true and shows nothing.
        if (!bundle.getBoolean("out", true)) {
            showMessage(getString(R.string.camera_photo_part_local));
        }
        // ViewPager builds pages on demand: it calls instantiateItem for the current page and its
        // neighbours, and destroyItem when a page leaves that window.
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mList.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the PhotoView itself as the page key, so comparing by
                // identity is enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                CameraEntity entity = mList.get(position);
                PhotoView photoView = new PhotoView(container.getContext());
                // The path is PROJECT_PATH/<projectName>/cameras/<originalFileName>. For example,
                // project "P1" and file "IMG_1.jpg" give PROJECT_PATH + "/P1/cameras/IMG_1.jpg".
                // Nothing checks here that the file exists.
                File file = new File(GetFileImg.PROJECT_PATH + "/" + entity.getProjectName() + "/cameras/" + entity.getOriginalFileName());
                mImageLoader.loadImage(CameraPhotoActivity.this, GlideImageConfig.builder()
                        .file(file).imageView(photoView).build());
                // The page must be added to the container, because the pager lays out only views
                // that instantiateItem added.
                container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return photoView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Removes exactly the view that instantiateItem added for this position, using the
                // key it returned.
                container.removeView((View) object);
            }
        });
        // Keeps the title in step with swipes.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTitle(position);
            }
        });
        // Jumps to the tapped photo without animation. The explicit showTitle covers the case
        // where the page does not change: for index 0 the pager is already on page 0, so no
        // onPageSelected fires.
        mViewPager.setCurrentItem(index, false);
        showTitle(index);
    }

    /**
     * The bound check leaves the title as it was for an empty list or an out-of-range position.
     * For example, position 2 of five photos where that photo is named "a.jpg" shows "3/5  a.jpg".
     */
    private void showTitle(int position) {
        if (position < mList.size()) {
            setTitle((position + 1) + "/" + mList.size() + "  " + mList.get(position).getOriginalFileName());
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        // Fails fast on a null message before showing it as a snackbar.
        Preconditions.checkNotNull(message);
        UiUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        UiUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }
}

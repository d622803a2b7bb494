/*
 * Runs the screen where several floor-plan pictures are arranged on a CompositePictureView and
 * then saved as one composite. initData reads the intent extras and the gesture preference, then
 * asks the presenter to load the pictures; the presenter's results come back through the View
 * methods and are passed on to the view. The four direction buttons nudge the current picture with
 * a repeating timer. A popup list lets the user add or remove album pictures, and keeps each row's
 * checkbox and border in step with the presenter. Confirming the merge calls the presenter's save,
 * and either success callback sets a result code and finishes the activity.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.lorrabex.scan.R;
import com.lorrabex.scan.base.BaseUrl;
import com.lorrabex.scan.custom.CompositePictureView;
import com.lorrabex.scan.di.component.DaggerCompositePictureComponent;
import com.lorrabex.scan.di.module.CompositePictureModule;
import com.lorrabex.scan.greendao.StandingsDao;
import com.lorrabex.scan.greendao.entity.FloorPlanPicture;
import com.lorrabex.scan.greendao.entity.PictureMatrix;
import com.lorrabex.scan.mvp.contract.CompositePictureContract;
import com.lorrabex.scan.mvp.model.entity.PictureMatrixBitmap;
import com.lorrabex.scan.mvp.presenter.CompositePiturePresenter;
import com.lorrabex.scan.retrofit.response.AtlasResponse;
import com.google.android.material.appbar.AppBarLayout;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.UiUtils;
import com.socks.library.KLog;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;

/**
 * 合成图页面
 */

public class CompositePictureActivity extends BaseActivity<CompositePiturePresenter> implements CompositePictureContract.View, CompositePictureView.PictureListener {

   private StandingsDao mStandingsDao;
   @BindView(R.id.compositePictureView)
   CompositePictureView mCPView;
   @BindView(R.id.tv_canvas)
   TextView canvasTv;
   @BindView(R.id.toolbar)
   Toolbar mToolbar;
   @BindView(R.id.title_layout)
   AppBarLayout mAppBarLayout;
   /**
    * The order is up, left, right, down, and buttonListen depends on it: index 0 moves up, 1 left,
    * 2 right and 3 down.
    */
   @BindViews({R.id.up_button, R.id.left_button, R.id.right_button, R.id.down_button})
   Button[] mButtons;
   /**
    * When the intent lacks these extras they are 0 for projectId and -1 for floorPlanPictureId;
    * initToolBar reads them.
    */
   private long projectId, floorPlanPictureId;
   private String projectName;
   /**
    * Holds the repeating subscription of the button currently held down; move replaces it and a
    * release disposes it.
    */
   private Disposable mDisposable;
   private List<AtlasResponse.DataBean.FloorPlanPicturesBean> mBitmaps;
   /**
    * Created by showDialog, given new text by changeMsg and closed by hideLoading.
    */
   private ProgressDialog progressDialog;
   /**
    * Row container of the most recently shown album popup; addRemoveLinkBit reads its children by
    * presenter index.
    */
   private LinearLayout llContainer;
   PopupWindow popupWindow;
   /**
    * 一米的像素数，初始化为100
    */
   String pxEachMeter = "100";
   /**
    * 合并后的图片
    */
   Bitmap mergeBitmap;
   Matrix scaleMatrixMatrix;
   private ScaleGestureDetector mScaleGestureDetector;
   /**
    * When true, finishing after a successful save or upload also opens SiteNewActivity.
    */
   boolean isFromNewSite;

   @Override
   public void setupActivityComponent(@NonNull AppComponent appComponent) {
      // Builds the component with this activity as the contract view and fills mPresenter, which
      // initData relies on.
      DaggerCompositePictureComponent.builder()
         .appComponent(appComponent)
         .compositePictureModule(new CompositePictureModule(this))
         .build()
         .inject(this);
   }

   @Override
   public int initView(@Nullable Bundle savedInstanceState) {
      return R.layout.activity_composite_picture;
   }

   @Override
   public void initData(@Nullable Bundle savedInstanceState) {

      if (BaseUrl.APP_STATUS != 1)   //不是正式环境则切换接口环境
      {
         BaseUrl.changeNet(this);
      }

      getGestureSettings();
      // Must run before getCompositePicture, because it is what reads floorPlanPictureId and
      // projectName from the intent.
      initToolBar();

      mPresenter.setActivity(this);
      mPresenter.getCompositePicture(floorPlanPictureId,projectName);

      buttonListen();

      // Registers this activity as the view's PictureListener so the view can call back into it.
      mCPView.setListener(this);
   }

   /**
    * Maps the stored preference to a gesture mode; with no stored value the default "3" gives
    * THREE, and any unmatched value keeps DEFAULT. For example, a stored "2" selects TWO and hides
    * the tv_canvas toggle, which is shown only in DEFAULT.
    */
   private void getGestureSettings() {
      SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);

      String gestureId = preferences.getString("gesture_list_preference", "3");
      GESTURE_MODE mode=GESTURE_MODE.DEFAULT;
      switch (gestureId) {
         case "1":
            mode=GESTURE_MODE.DEFAULT;
            break;
         case "2":
            mode=GESTURE_MODE.TWO;
            canvasTv.setVisibility(View.GONE);
            break;
         case "3":
            mode=GESTURE_MODE.THREE;
            canvasTv.setVisibility(View.GONE);
            break;
      }
      mCPView.setGestureMode(mode);
      KLog.e(TAG, "getGestureSettings: " + gestureId);
   }

   private void initToolBar() {
      setSupportActionBar(mToolbar);
      Intent intent = getIntent();
      projectName = intent.getStringExtra("projectName");
      projectId = intent.getLongExtra("projectId", 0);
      floorPlanPictureId=intent.getLongExtra("floorPlanPictureId",-1);
      isFromNewSite = intent.getBooleanExtra("isFromNewSite", false);
      setTitle(R.string.synthetic_floor_plan);
      mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
      // The back arrow goes through onBackPressed so the confirmation dialog also appears here.
      mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            CompositePictureActivity.this.onBackPressed();
         }
      });
   }

   @Override
   public void initDrawPicView(List<PictureMatrixBitmap> mBitmapList) {
      mCPView.addPictureMatrixBitmapList(mBitmapList);
   }

   @Override
   public void addMergePics(List<PictureMatrixBitmap> pictureMatrixBitmaps) {
      mCPView.addMergePics(pictureMatrixBitmaps);
   }

   @Override
   public void addPictureMatrixBitmap(PictureMatrixBitmap pictureMatrixBitmap) {
      mCPView.addPictureMatrixBitmap(pictureMatrixBitmap);
   }

   /**
    * Opens the site screen when needed, then sets MERGE_OK and finishes; saveLocalSuccess differs
    * only in using MERGE_LOCAL_OK.
    */
   @Override
   public void uploadSuccess() {
      goToNewSiteActivity();
      setResult(ProjectActivity.MERGE_OK);
      killMyself();
   }

   @Override
   public void onBackPressed() {
      // Leaving needs confirmation; only the positive button reaches super.onBackPressed, and
      // cancel keeps the screen open.
      new AlertDialog.Builder(this)
         .setTitle(R.string.tip)
         .setMessage(R.string.not_upload_is_out)
         .setPositiveButton(R.string.define, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
               CompositePictureActivity.super.onBackPressed();

            }
         })
         .setNegativeButton(R.string.cancel, null)
         .show();
   }

   private void goToNewSiteActivity() {
      KLog.e("goToNewSiteActivity "+isFromNewSite);
      if (isFromNewSite) {
         // Passes the same project and picture ids on, with intype "merge" and isLocal true.
         Intent intent = new Intent(this, SiteNewActivity.class);
         intent.putExtra("projectName", projectName);
         intent.putExtra("projectId", projectId);
         intent.putExtra("floorPlanPictureId", floorPlanPictureId);
         intent.putExtra("intype", "merge");
         intent.putExtra("isLocal", true);
         startActivity(intent);
      }
   }


   @Override
   public <T> LifecycleTransformer<T> life() {
      return this.bindToLifecycle();
   }

   @OnClick({R.id.tv_addPicture, R.id.tv_canvas, R.id.tv_montage})
   void clicks(View view) {

      switch (view.getId()) {
         case R.id.tv_addPicture:
            mPresenter.getAlbumPictureList(projectId, this);
            break;
         // Toggles the view's scale mode; accent text marks it on and white marks it off.
         case R.id.tv_canvas:

            if (mCPView.isScale()) {
               mCPView.setScale(false);
               canvasTv.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));

            } else {
               mCPView.setScale(true);
               canvasTv.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorAccent));
            }
            break;
         case R.id.tv_montage:
            showConfirmDialog();
            break;
      }
   }
   private void buttonListen() {
      // Pressing starts a repeating move and release or cancel stops it; returning true consumes
      // the event so that the later ACTION_UP still arrives at this listener.
      mButtons[0].setOnTouchListener((v, event) -> {
         if (event.getAction() == MotionEvent.ACTION_DOWN) {
            move(CompositePictureView.TYPE.UP);
         } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            mDisposable.dispose();
         }
         return true;
      });
      mButtons[1].setOnTouchListener((v, event) -> {
         if (event.getAction() == MotionEvent.ACTION_DOWN) {
            move(CompositePictureView.TYPE.LEFT);
         } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            mDisposable.dispose();
         }
         return true;
      });

      mButtons[2].setOnTouchListener((v, event) -> {
         if (event.getAction() == MotionEvent.ACTION_DOWN) {
            move(CompositePictureView.TYPE.RIGHT);
         } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            mDisposable.dispose();
         }
         return true;
      });

      mButtons[3].setOnTouchListener((v, event) -> {
         if (event.getAction() == MotionEvent.ACTION_DOWN) {
            move(CompositePictureView.TYPE.DOWN);
         } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            mDisposable.dispose();
         }
         return true;
      });
   }

   /**
    * First step after 100 ms, then one step every 50 ms, run on the main thread because it changes
    * the view. The previous subscription is stopped before it is replaced on each press, and
    * ACTION_UP or ACTION_CANCEL stops the current one.
    */
   private void move(final CompositePictureView.TYPE type) {
      if (mDisposable != null) mDisposable.dispose();
      mDisposable = Flowable.interval(100, 50, TimeUnit.MILLISECONDS)
         .observeOn(AndroidSchedulers.mainThread())
         .subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
               mCPView.setOffset(type);
            }
         });
   }

   private void showConfirmDialog() {

      new AlertDialog.Builder(this)
         .setTitle(R.string.tip)
         .setMessage(R.string.is_upload_pics)
         .setPositiveButton(R.string.define, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                 // The progress dialog is shown before the save starts; hideLoading closes it
                 // later.
                 showDialog(getString(R.string.being_synthesized));
                 try {
                     // Saves the view's current picture list together with the ids, the name and
                     // pxEachMeter; a JSONException is only logged.
                     mPresenter.saveLocalPic(mCPView, projectId, projectName,pxEachMeter,mCPView.getPictureMatrixBitmapList());
                 } catch (JSONException e) {
                     e.printStackTrace();
                     KLog.e(e);
                 }
            }
         })
         .setNegativeButton(R.string.cancel, null)
         .show();
   }


   @Override
   protected void onDestroy() {
      // Stops any running move timer so it does not keep changing the view after the activity is
      // gone.
      if (mDisposable != null) mDisposable.dispose();
      super.onDestroy();
   }

   private void changeDialog(String msg) {
      // Unlike changeMsg, this does nothing when no dialog is showing.
      if (progressDialog != null && progressDialog.isShowing())
         progressDialog.setMessage(msg);
   }

   @Override
   public void showMessage(@NonNull String message) {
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

   @Override
   public void showLoading() {

   }

   /**
    * 显示Dialog
    *
    * @param msg
    */
   @Override
   public void showDialog(String msg) {
      // Indeterminate and not cancelable, with an empty title, so the user cannot dismiss it; it
      // stays until hideLoading.
      progressDialog = ProgressDialog.show(this, "", msg, true, false, null);
   }

   @Override
   public void removePictureMatrix(FloorPlanPicture pictureMatrix, boolean canDelete) {
      mCPView.removePictureMatrixBitmap(pictureMatrix.floorPlanPictureId, canDelete);
   }

   @Override
   public void showAlbumPictureList(FrameLayout picturesContainer) {
      // Full-width popup 380 px high; true makes it focusable so outside touches and back dismiss
      // it.
      popupWindow = new PopupWindow(picturesContainer, ViewGroup.LayoutParams.MATCH_PARENT, 380, true);
      popupWindow.setOutsideTouchable(true);//将PopupWindow外部设为可操作
      Drawable background = new ColorDrawable(0xffeeeeee);
      popupWindow.setBackgroundDrawable(background);
      popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
         @Override
         public void onDismiss() {
         }
      });
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
         popupWindow.setElevation(50);//设置其阴影
      }
      // Drops the list just below the app bar.
      popupWindow.showAsDropDown(mAppBarLayout);
      llContainer = picturesContainer.findViewById(R.id.ll_container);


      // Each row index i equals the presenter's list index, which is why index is passed to every
      // presenter call.
      for (int i = 0; i < llContainer.getChildCount(); i++) {

         CheckBox checkBox = llContainer.getChildAt(i).findViewById(R.id.cb_check);
         // Copied into an effectively final local so the lambdas below can capture it.
         int index = i;
         checkBox.setOnClickListener(v -> {
            KLog.e("check Listener:" + checkBox.isChecked());
            // The checkbox has already toggled when this runs, so unchecked means the user is
            // deselecting.
            if (!checkBox.isChecked()) {
               //取消选中
               if (mPresenter.removePictureMatrix(index)) {
                  llContainer.getChildAt(index).setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_border_selector));
               } else {//不能移除时恢复选中
                  checkBox.setChecked(true);
                  showMessage(getString(R.string.select_picture_tip));
               }
            } else {
               //选中
               if (mPresenter.isPicsHas(index)) {
                  mPresenter.getPictureMatrix(index);
                  llContainer.getChildAt(index).setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_border));
               } else {
                  checkBox.setChecked(false);
                  return;
               }
            }
            // Waits 300 ms on a new thread, then dismisses the popup on the main thread so the
            // user sees the new state first.
            Flowable.timer(300, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> popupWindow.dismiss());
         });

         llContainer.getChildAt(i).setOnClickListener(v -> {

            // Clicking a checked row whose border is not yet bg_border marks it and passes the
            // picture id and completeness to the view's removeLinkBit2.
            if (checkBox.isChecked()) {
               // Drawables are compared through their ConstantState because each getDrawable call
               // returns a new instance.
               if (!llContainer.getChildAt(index).getBackground().getConstantState().equals(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_border).getConstantState())) {

                  llContainer.getChildAt(index).setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_border));
                  mCPView.removeLinkBit2(mPresenter.getPicId(index), mPresenter.getPicComplete(index));
               }
            } else {
               // Clicking an unchecked row selects it as the checkbox would, and returns without
               // closing the popup if the presenter lacks the picture.
               if (mPresenter.isPicsHas(index)) {
                  mPresenter.getPictureMatrix(index);
                  checkBox.setChecked(true);
                  llContainer.getChildAt(index).setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_border));
               } else return;

            }
            Flowable.timer(300, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> popupWindow.dismiss());
         });
      }
   }

   @Override
   public boolean viewHas(FloorPlanPicture pictureMatrix) {
                return mCPView.isHaveView(pictureMatrix);
   }
    @Override
    public boolean viewHas(List<PictureMatrix> pictureMatrixList) {
        return mCPView.isHaveView(pictureMatrixList);
    }

   @Override
   public void changeMsg(String msg) {
      // Needs showDialog to have run first, since progressDialog is used without a check.
      progressDialog.setMessage(msg);
   }


   @Override
   public void hideLoading() {
      // The null check lets hideLoading run before any dialog was shown.
      if (progressDialog != null)
         progressDialog.dismiss();
   }

   @Override
   public void showLongMsg(String message) {
      Preconditions.checkNotNull(message);
      UiUtils.snackbarTextWithLong(message);
   }




   @Override
   public void saveLocalSuccess() {
       KLog.e("saveLocalSuccess");
      goToNewSiteActivity();
      setResult(ProjectActivity.MERGE_LOCAL_OK);
      killMyself();
   }

   @Override
   public void addRemoveLinkBit(PictureMatrixBitmap pictureMatrixBitmap) {
      // The presenter returns the popup row indices that match the bitmap. A single index resets
      // that row. With several indices only the first row still showing bg_border is reset; for
      // example, with [2, 5] where only row 5 has bg_border, row 5 is reset. An empty list changes
      // nothing.
      List<Integer> index=mPresenter.getPicIndex(pictureMatrixBitmap);
      KLog.e("index:"+index.toString());
      if (index.size() ==1) {
         llContainer.getChildAt(index.get(0)).setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_border_selector));
      }else if (index.size()>1){
         for (int i = 0; i <index.size() ; i++) {
            if (llContainer.getChildAt(index.get(i)).getBackground().getConstantState().equals(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_border).getConstantState())) {
               llContainer.getChildAt(index.get(i)).setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_border_selector));
               break;
            }
         }
      }

   }

   /**
    * Chosen from the preference values "1", "2" and "3" in getGestureSettings.
    */
   public enum GESTURE_MODE {DEFAULT,TWO,THREE}

}

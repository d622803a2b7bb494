/*
 * Drives a screen that creates or edits a project. It keeps the member list (addUsers, shown
 * through MemberAdapter), a colour palette (colorList, shown through LoopAdapter) and a list of
 * company workers with check flags (edits, shown through EditMemberAdapter). setInfo has to run
 * first, because most methods read type, mConstant or projectId. Tapping a member opens the
 * palette, and picking a colour swaps it with the member's old colour, locally in create mode or
 * through editWorksColor otherwise. Membership edits go through changeEditAdapter, editWorkers and
 * changeMemberAdapter, and createProject sends the result as a create or an edit. getLocation
 * turns device fixes into an address for the view.
 */
package com.lorrabex.scan.mvp.presenter;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.lorrabex.scan.R;
import com.lorrabex.scan.base.Constant;
import com.lorrabex.scan.greendao.ColorDao;
import com.lorrabex.scan.greendao.DbService;
import com.lorrabex.scan.greendao.UserListDao;
import com.lorrabex.scan.greendao.WorkerDao;
import com.lorrabex.scan.greendao.entity.ProjectWorker;
import com.lorrabex.scan.greendao.entity.User;
import com.lorrabex.scan.greendao.entity.UserColor;
import com.lorrabex.scan.listen.ClickListener;
import com.lorrabex.scan.mvp.contract.CreateProjectContract;
import com.lorrabex.scan.mvp.ui.adapter.EditMemberAdapter;
import com.lorrabex.scan.mvp.ui.adapter.LoopAdapter;
import com.lorrabex.scan.mvp.ui.adapter.MemberAdapter;
import com.lorrabex.scan.retrofit.RxSubscriber;
import com.lorrabex.scan.retrofit.ScanApi;
import com.lorrabex.scan.retrofit.response.AllProjectResponse;
import com.lorrabex.scan.retrofit.response.BaiduLocationResult;
import com.lorrabex.scan.retrofit.response.BaseResponse;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.socks.library.KLog;
import com.jalnevo.utils.GetFileImg;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for member rows. Its list fields are shared by several Rx chains,
 * some of which change addUsers, edits and colorList on io threads while the adapters read them on
 * the main thread.
 */
@ActivityScope
public class CreateProjectPresenter extends BasePresenter<CreateProjectContract.Model, CreateProjectContract.View> implements ClickListener {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;
    private ImageLoader mImageLoader;
    private ScanApi mScanApi;
    private LoopAdapter mLoopAdapter;
    private MemberAdapter mMemberAdapter;
    private EditMemberAdapter mEditMemberAdapter;
    /**
     * Id of the project's creator; in edit mode click compares it, and the tapped member's id,
     * with mConstant.userId to decide whether recolouring is allowed.
     */
    private long createUserId;
    private User mUser;
    private List<User> addUsers;
    private LocationManager locationManager; //定位服务
    private String provider;        //提供者
    /**
     * True while the palette is showing; the next member tap only closes it instead of selecting a
     * member.
     */
    private boolean loopShow;
    /**
     * Full palette from R.array.name_colors; colorList is the working copy from which colours
     * already held by members are removed.
     */
    private int[] colors;
    private List<Integer> colorList;
    /**
     * oldColor and newColor are filled by the palette click listener: the member's current colour
     * and the picked one, which then trade places.
     */
    private int oldColor;
    private int newColor;
    private int memberPosition; //当前改变颜色的成员位置
    /**
     * All workers with a check flag marking membership; it is rebuilt by workers() in initAdapter
     * and memberNotify and refilled by getCompanyWorkers.
     */
    private List<User> edits;
    private UserListDao mUserDao;
    private WorkerDao mWorkerDao;
    /**
     * Compared against "create" and "edit"; in initAdapter and up, anything other than "create"
     * takes the edit branch.
     */
    private String type;
    private long projectId;
    private Constant mConstant;
    private List<ProjectWorker> projectWorkers;
    /**
     * Per-user colours for this project, from the server or ColorDao; getColor and memberNotify
     * let them override a user's own colour.
     */
    private List<UserColor> mUserColors; //实体用户的成员颜色
    private ColorDao mColorDao;
    private final DbService dbService;

    /**
     * The three DAOs are constructed here rather than injected, so every presenter instance gets
     * its own.
     */
    @Inject
    public CreateProjectPresenter(CreateProjectContract.Model model, CreateProjectContract.View rootView,
            RxErrorHandler errorHandler, Application application, ImageLoader imageLoader, AppManager appManager,
            ScanApi scanApi) {
        super(model, rootView);
        mErrorHandler = errorHandler;
        mApplication = application;
        mImageLoader = imageLoader;
        mAppManager = appManager;
        mScanApi = scanApi;
        mUserDao = new UserListDao();
        mColorDao = new ColorDao();
        mWorkerDao = new WorkerDao();
        dbService = DbService.getInstance();
    }

    /**
     * Must be called before initAdapter, click or createProject, because those dereference type
     * and mConstant.
     */
    public void setInfo(String type, Constant constant, long createUserId, long projectId) {
        mConstant = constant;
        this.type = type;
        this.createUserId = createUserId;
        this.projectId = projectId;

    }

    /**
     * The body runs on io and uses its emitter as a message channel: 1 once the member adapter
     * exists, 2 once the palette adapter is filled, and 3 each time a create-mode palette pick
     * finishes. The palette listener keeps the emitter, so later 3s go through this same
     * subscription.
     */
    public void initAdapter() {
        Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            List<User> users = new ArrayList<>();
            addUsers = new ArrayList<>();
            mMemberAdapter = new MemberAdapter(addUsers, this);
            //创建人当前用户为第一条数据并固定为红色(Color.RED)
            if (type.equals("create")) {
                users = mUserDao.findUserByName(mConstant.userName);
                if (users.size() > 0) {
                    mUser = users.get(0);
                    mUser.color = Color.RED;
                    addUsers.add(mUser);
                }
            }
            // The adapter is only attached to the view when the subscriber receives 1, so this
            // notify runs before anything is displayed.
            mMemberAdapter.notifyDataSetChanged();
            emitter.onNext(1);

            colorList = new ArrayList<>();
            colors = mApplication.getResources().getIntArray(R.array.name_colors);
            mLoopAdapter = new LoopAdapter(colorList);
            if (type.equals("create")) {
                for (int i = 0; i < colors.length; i++) {
                    // In create mode the creator's colour is left out of the palette when
                    // findUserByName returned a user.
                    if (users.isEmpty() || colors[i] != users.get(0).color) {
                        colorList.add(colors[i]);
                    }
                }
            } else {
                // Edit mode copies the whole palette; colours in use are stripped later by
                // memberNotify and click.
                for (int i : colors) {
                    colorList.add(i);
                }
            }
            mLoopAdapter.notifyDataSetChanged();
            emitter.onNext(2);
            // memberPosition comes from click(). Trace: the member holds A and taps slot p holding
            // B. Slot p becomes A, any worker in edits holding B gets A, and the member gets B.
            // The palette therefore keeps listing only colours not in use.
            mLoopAdapter.setOnItemClickListener((view, viewHolder, data, position) -> {
                User user = addUsers.get(memberPosition);
                oldColor = user.getColor();
                newColor = colorList.get(position);
                if (type.equals("create")) { //新建模式下,不用上传成员序号及颜色
                    colorList.set(position, oldColor);
                    for (User mUser : edits) {
                        if (mUser.getColor() == newColor) {
                            mUser.setColor(oldColor);
                        }
                    }
                    addUsers.get(memberPosition).setColor(newColor);
                    loopShow = false;
                    emitter.onNext(3);
                } else {    //编辑模式下,需上传成员已选颜色
                    // A fresh PublishSubject is subscribed before it gets its single item, which
                    // moves the editColor call onto the main thread and ties it to the view's
                    // lifecycle; a PublishSubject drops items sent before subscription.
                    Subject<Integer> mSubject = PublishSubject.create();
                    mSubject.observeOn(AndroidSchedulers.mainThread())
                            .compose(mRootView.life())
                            .subscribe(integer -> editColor(projectId, user, oldColor, newColor, position));
                    mSubject.onNext(1);
                }
            });

            //获取编辑集合数据
            edits = new ArrayList<>();
            // workers() colours users from colorList, so it has to come after the palette loops
            // above.
            edits = workers();
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(mRootView.life())
                .subscribe(integer -> {
                    // Turns the emitter codes into view actions: attach member list, attach
                    // palette, or refresh both and close the palette.
                    if (integer == 1) {
                        mRootView.setAdapter(mMemberAdapter);
                    } else if (integer == 2) {
                        mRootView.setLoopAdapter(mLoopAdapter);
                    } else if (integer == 3) {
                        mMemberAdapter.notifyDataSetChanged();
                        mLoopAdapter.notifyDataSetChanged();
                        mRootView.dismissLoop();
                    }
                }, KLog::e);
    }

    //修改颜色
    private void editColor(long projectId, User user, int oldColor, int newColor, int position) {
        // Runs the same swap as create mode, but only after the server accepts the new colour; on
        // a failure code only a message is shown and local colours stay unchanged.
        mScanApi.editWorksColor(projectId, user.getUserId(), newColor)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(mRootView.life())
                .subscribe(response -> {
                    if (response.code == BaseResponse.SUCCESS) {
                        mRootView.showMessage("修改成功");
                        colorList.set(position, oldColor);
                        for (User mUser : edits) {
                            if (mUser.getColor() == newColor) {
                                mUser.setColor(oldColor);
                            }
                        }
                        user.setColor(newColor);
                        loopShow = false;
                        mMemberAdapter.notifyDataSetChanged();
                        mLoopAdapter.notifyDataSetChanged();
                        mRootView.dismissLoop();
                        // Tells the view that project data changed after a successful colour
                        // update.
                        mRootView.editData();
                    } else {
                        mRootView.showMessage("修改失败");
                    }
                }, e -> throwableStr(mApplication, e));
    }

    /**
     * Loads every stored user and colours each by its index in colorList; indexes past the end
     * reuse the last colour. Example: 5 palette entries and 7 users give users 5 and 6 the colour
     * at index 4. colorList needs at least one entry whenever there are users.
     */
    private List<User> workers() {
        List<User> users = mUserDao.getUsers();
        for (int i = 0; i < users.size(); i++) {
            int color;
            if (i >= colorList.size()) {
                color = colorList.get(colorList.size() - 1);
            } else {
                color = colorList.get(i);
            }
            users.get(i).color = color;
        }
        return users;
    }

    /**
     * Compares edits with the snapshot editBefore taken in changeEditAdapter. At the first worker
     * whose check flag differs, it builds {"users":[{"userId","color"},...]} from every checked
     * worker and emits 1, which triggers upload. With no difference it emits 2 and only shows a
     * message.
     */
    public void editWorkers() throws JSONException {
        JSONObject object = new JSONObject();
        Observable.create(emitter -> {
            for (int i = 0; i < edits.size(); i++) {
                for (int j = 0; j < editBefore.size(); j++) {
                    if (isUserCheck(edits.get(i), editBefore.get(j))) {
                        // The payload covers all checked workers, not only the changed one, so the
                        // server receives the full membership.
                        JSONArray array = new JSONArray();
                        for (int x = 0; x < edits.size(); x++) {
                            if (edits.get(x).check) {
                                JSONObject obj = new JSONObject();
                                obj.put("userId", edits.get(x).userId);
                                obj.put("color", getColor(edits.get(x)));
                                array.put(obj);
                            }
                        }
                        object.put("users", array);
                        KLog.e(object.toString());
                        emitter.onNext(1);
                        // Returning right after the first difference keeps the array from being
                        // built and emitted again for later differences.
                        return;
                    }
                }
            }
            emitter.onNext(2);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mRootView.life())
                .subscribe(o -> {
                    int i = (int) o;
                    if (i == 1) {
                        mScanApi.editWorks(projectId, object.toString())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .compose(mRootView.life())
                                .subscribe(response -> {
                                    if (response.code == BaseResponse.SUCCESS) {
                                        // After the server accepts, the member list is rebuilt
                                        // from the new check flags.
                                        mRootView.editSuccess();
                                        changeMemberAdapter(true);
                                    }
                                }, e -> throwableStr(mApplication, e));
                    } else if (i == 2) {
                        mRootView.showMessage("没有改变成员");
                    }

                }, e -> throwableStr(mApplication, e));
    }

    /**
     * Matches by name, not userId. Identical references give false, but editBefore holds clones,
     * so real pairs are distinct objects. Example: worker "A" unchecked in the snapshot and
     * checked now gives true.
     */
    private boolean isUserCheck(User editUser, User editBefore) {
        if (editUser == editBefore) {
            return false;
        } else {
            if (Objects.equals(editUser.name, editBefore.name)) {
                if (editUser.check != editBefore.check) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Prefers the project-specific colour in mUserColors, matched by userId, and otherwise falls
     * back to the user's own colour. mUserColors must already be loaded by getProjectWorkersColor.
     */
    private int getColor(User user) {
        for (int i = 0; i < mUserColors.size(); i++) {
            if (user.getUserId() == mUserColors.get(i).getUserId()) {
                return mUserColors.get(i).getColor();
            }
        }
        return user.getColor();
    }

    /**
     * With update true, each checked worker in edits that is not yet a member is added and each
     * unchecked one is removed, using User.equals through contains and remove. With update false
     * the member list is simply shown again. A new MemberAdapter replaces the one from initAdapter
     * either way.
     */
    public void changeMemberAdapter(boolean update) {
        Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            if (update) {
                for (int i = 0; i < edits.size(); i++) {
                    if (edits.get(i).check) {
                        if (!addUsers.contains(edits.get(i))) {
                            addUsers.add(edits.get(i));
                        }
                    } else {
                        if (addUsers.contains(edits.get(i))) {
                            addUsers.remove(edits.get(i));
                        }
                    }
                }
            }
            emitter.onNext(1);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mRootView.life())
                .subscribe(o -> {
                    mMemberAdapter = new MemberAdapter(addUsers, this);
                    mRootView.setAdapter(mMemberAdapter);
                }, KLog::e);
    }

    /**
     * memberNotify reads this list, so it has to be set before getProjectWorkersColor runs.
     */
    public void setHaveWorker(List<ProjectWorker> haveWorkers) {
        projectWorkers = haveWorkers;
    }

    /**
     * Clears every check flag, then sets it for each worker equal to a current member, so the edit
     * list starts out mirroring addUsers.
     */
    public void changeEditAdapter() {
        Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            for (User user : edits) {
                user.check = false;
            }
            for (int i = 0; i < edits.size(); i++) {
                for (int j = 0; j < addUsers.size(); j++) {
                    if (edits.get(i).equals(addUsers.get(j))) {
                        edits.get(i).check = true;
                    }
                }
            }

            // The snapshot has to be taken after the flags are set, so editWorkers only sees
            // changes the user makes afterwards.
            getEditBefore();
            emitter.onNext(1);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mRootView.life())
                .subscribe(o -> {
                    mEditMemberAdapter = new EditMemberAdapter(edits);
                    mRootView.setAdapter(mEditMemberAdapter);
                }, KLog::e);
    }

    /**
     * Holds clone()d copies of edits, so toggling flags on edits later does not alter the
     * snapshot.
     */
    private List<User> editBefore = new ArrayList<>();

    private void getEditBefore() {
        editBefore.clear();
        for (int i = 0; i < edits.size(); i++) {
            editBefore.add(edits.get(i).clone());
        }
    }

    /**
     * Edit mode allows recolouring only when the current user is the creator or is the tapped
     * member. Example: current user 5, creator 3, member 7 is refused; member 5 is allowed.
     */
    @Override
    public void click(int position) {
        if (loopShow) {
            loopShow = false;
            mRootView.dismissLoop();
        } else {
            User user = addUsers.get(position);
            if (type.equals("edit")) {
                if (mConstant.userId != createUserId && user.getUserId() != mConstant.userId) {
                    mRootView.showMessage(mApplication.getString(R.string.no_create_edit_color));
                    return;
                }
            }
            loopShow = true;
            memberPosition = position;
            mLoopAdapter.setName(user.name);
            // Strips every colour a member already holds, so the palette offers only free colours.
            for (int i = 0; i < addUsers.size(); i++) {
                if (colorList.contains(addUsers.get(i).color)) {
                    // Boxing to Integer selects List.remove(Object) rather than remove(int index),
                    // so the colour value is removed and not the element at that position.
                    colorList.remove(new Integer(addUsers.get(i).color));
                }
            }
            mLoopAdapter.notifyDataSetChanged();
            mRootView.showLoop();
        }
    }

    @Override
    public void longClick(int position) {
    }

    /**
     * Every location update is turned into an address lookup, until onDestroy removes this
     * listener.
     */
    LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            getBaiduLocation(location);
            Log.e(TAG, "onLocationChanged: " + location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    };

    /**
     * Returns silently only when both fine and coarse location are denied. Otherwise it uses the
     * network provider, resolves any last known fix at once, and then subscribes to updates.
     */
    public void getLocation() {
        locationManager = (LocationManager) mApplication.getSystemService(Context.LOCATION_SERVICE);
        if (ActivityCompat.checkSelfPermission(mApplication, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mApplication, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        {
            //获得提供者
            provider = LocationManager.NETWORK_PROVIDER;
            Location location = locationManager.getLastKnownLocation(provider);
            if (null != location) {
                getBaiduLocation(location);
            }

            //监听位置变化，8秒一次，距离2米以上
            locationManager.requestLocationUpdates(provider, 8000L, 2.0F, locationListener);
        }
    }

    /**
     * Sends "latitude,longitude" to the lookup. Status 0 shows the formatted address; any other
     * status shows the get_location_err string.
     */
    private void getBaiduLocation(Location location) {
        mScanApi.getBaiduLocation("wgs84ll",
                location.getLatitude() + "," + location.getLongitude(),
                "json", "1", "YOUR_BAIDU_MAP_AK")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mRootView.life())
                .subscribe(new Observer<BaiduLocationResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Each lookup overwrites mDisposable, so onDestroy can dispose only the
                        // most recent one.
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(BaiduLocationResult baiduLocationResult) {
                        Log.e(TAG, "onNext: " + baiduLocationResult.getResult());
                        if (baiduLocationResult.getStatus() == 0) {
                            mRootView.setLocationDesc(baiduLocationResult.getResult().getFormatted_address());
                        } else {
                            mRootView.setLocationDesc(mApplication.getString(R.string.get_location_err));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        throwableStr(mApplication, e);
                    }

                    @Override
                    public void onComplete() {
                        if (mDisposable != null) {
                            mDisposable.dispose();
                        }
                    }
                });
    }

    /**
     * The colours and the database write are done on io. edits, which the edit-members list
     * shows, is swapped on the main thread, right before that list is notified. Colours are
     * assigned by index in the same way as workers().
     */
    public void getCompanyWorkers(long companyId) {
        mScanApi.getWorkers(companyId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(response -> {
                    List<User> workers = response.data;
                    for (int i = 0; i < workers.size(); i++) {
                        int color;
                        if (i >= colorList.size()) {
                            color = colorList.get(colorList.size() - 1);
                        } else {
                            color = colorList.get(i);
                        }
                        workers.get(i).color = color;
                    }
                    // The fetched list is written through mUserDao before it is returned, and
                    // workers() later reads users from that DAO.
                    mUserDao.initUsers(response.data);
                    return workers;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mRootView.life())
                .subscribe(workers -> {
                    // edits is refilled in place rather than reassigned, on the main thread, just
                    // before the edit list is notified.
                    edits.clear();
                    edits.addAll(workers);
                    if (mEditMemberAdapter != null) {
                        mEditMemberAdapter.notifyDataSetChanged();
                    }
                }, e -> throwableStr(mApplication, e));
    }

    /**
     * On a success code, replaces this project's cached colours in ColorDao with the server's and
     * rebuilds members. On a failure code or an error, it loads the colours cached for projectId
     * instead, so members still get per-project colours offline.
     */
    public void getProjectWorkersColor() {
        mScanApi.getProjectWorkersColor(projectId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .compose(mRootView.life())
                .subscribe(response -> {
                    if (response.code == BaseResponse.SUCCESS) {
                        mUserColors = response.data;
                        mColorDao.clearColors(projectId);
                        mColorDao.addUserColors(mUserColors);
                        // This path runs on an io thread, because both scheduler calls above
                        // select io.
                        memberNotify();
                    } else {
                        Observable.create(emitter -> {
                            mUserColors = mColorDao.findUserByProjectId(projectId);
                            emitter.onNext(1);
                        }).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .compose(mRootView.life())
                                .subscribe(o -> {
                                    memberNotify();
                                }, KLog::e);
                    }
                }, e -> {
                    throwableStr(mApplication, e);
                    Observable.create(emitter -> {
                        mUserColors = mColorDao.findUserByProjectId(projectId);
                        emitter.onNext(1);
                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(mRootView.life())
                            .subscribe(o -> {
                                memberNotify();
                            }, KLog::e);
                });
    }

    /**
     * Rebuilds addUsers from projectWorkers and applies the first matching mUserColors entry per
     * userId. It then strips members' colours from the palette and recolours edits from what
     * remains. Both projectWorkers and mUserColors must be set before this runs.
     */
    private void memberNotify() {
        Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            addUsers.clear();
            for (int i = 0; i < projectWorkers.size(); i++) {
                User user = new User();
                user.setUserId(projectWorkers.get(i).getUserId());
                user.setCompanyId(projectWorkers.get(i).getCompanyId());
                user.setCompanyName(projectWorkers.get(i).getCompanyName());
                user.setName(projectWorkers.get(i).getName());
                user.setTelephone(projectWorkers.get(i).getTelephone());
                user.setColor(projectWorkers.get(i).getColor());
                addUsers.add(user);
            }
            for (int i = 0; i < mUserColors.size(); i++) {
                for (int j = 0; j < addUsers.size(); j++) {
                    if (mUserColors.get(i).getUserId() == addUsers.get(j).getUserId()) {
                        addUsers.get(j).setColor(mUserColors.get(i).getColor());
                        break;
                    }
                }
            }
            for (User user : addUsers) {
                colorList.remove(new Integer(user.getColor()));
            }
            // Runs after the palette was reduced, so workers take colours by index from the free
            // colours only.
            edits = workers();
            emitter.onNext(1);
        }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mRootView.life())
                .subscribe(o -> {
                    mLoopAdapter.notifyDataSetChanged();
                    mMemberAdapter.notifyDataSetChanged();
                }, KLog::e);
    }

    /**
     * An empty name stops here with a message. Otherwise a bean is built on io with the current
     * user as both creator and leader, the projectId from setInfo, and one worker entry per member
     * carrying that member's current colour.
     */
    public void createProject(String projectName, String location, String adminName, boolean isPublic) {
        if (TextUtils.isEmpty(projectName)) {
            mRootView.showMessage(mApplication.getString(R.string.project_name_no_null));
            return;
        }
        Observable.create((ObservableOnSubscribe<AllProjectResponse.DataBean>) emitter -> {
            AllProjectResponse.DataBean bean = new AllProjectResponse.DataBean();
            bean.setProjectName(projectName);
            bean.setCompanyName(adminName);
            bean.setScanLocation(location);
            bean.setCreateTime(System.currentTimeMillis());
            bean.setCreateUserId(mConstant.userId);
            bean.setCreateUserName(mConstant.userName);
            bean.setProjectId(projectId);
            bean.setProjectLeaderId(mConstant.userId);
            bean.setProjectLeaderName(mConstant.userName);
            bean.setAllowPublic(isPublic);
            // An empty remark is always sent.
            bean.setRemark("");

            List<AllProjectResponse.DataBean.WorkersBean> workersBeans = new ArrayList<>();
            for (int i = 0; i < addUsers.size(); i++) {
                User user = addUsers.get(i);
                AllProjectResponse.DataBean.WorkersBean workersBean = new AllProjectResponse.DataBean.WorkersBean();
                workersBean.setName(user.name);
                workersBean.setUserId(user.userId);
                workersBean.setCompanyName(user.companyName);
                workersBean.setTelephone(user.telephone);
                workersBean.setColor(user.color);
                workersBeans.add(workersBean);
            }
            bean.setWorkers(workersBeans);
            emitter.onNext(bean);
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(mRootView.life())
                .subscribe(bean -> {
                    // Hands the finished bean and name to up, which picks the create or edit call.
                    up(bean, projectName);
                });
    }

    /**
     * "create" calls createProject and any other type calls editProject. Both show the server
     * message, and on success create a folder named after the project and close the screen. Create
     * shows loading in RxSubscriber.onStart, while edit shows it before subscribing.
     */
    private void up(AllProjectResponse.DataBean bean, String name) {
        if (type.equals("create")) {
            mScanApi.createProject(bean)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(mRootView.life())
                    .subscribe(new RxSubscriber<BaseResponse>() {
                        @Override
                        protected void onStart() {
                            super.onStart();
                            mRootView.showLoading();
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            throwableStr(mApplication, e);
                            mRootView.hideLoading();
                        }

                        @Override
                        public void onNormal(BaseResponse baseResponse) {
                            mRootView.showMessage(baseResponse.getMsg());
                            mRootView.hideLoading();
                            if (baseResponse.code == BaseResponse.SUCCESS) {
                                GetFileImg.createFolder(name, "");
                                mRootView.killMyself();
                            }
                        }
                    });
        } else {
            mRootView.showLoading();
            mScanApi.editProject(bean)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(mRootView.life())
                    .subscribe(response -> {
                        mRootView.showMessage(response.getMsg());
                        mRootView.hideLoading();
                        if (response.code == BaseResponse.SUCCESS) {
                            GetFileImg.createFolder(name, "");
                            mRootView.killMyself();
                        }
                    }, e -> {
                        e.printStackTrace();
                        throwableStr(mApplication, e);
                        mRootView.hideLoading();
                    });
        }

    }

    /**
     * Subscription of the latest address lookup, set in getBaiduLocation's onSubscribe.
     */
    Disposable mDisposable;

    /**
     * Removes location updates before nulling the manager and listener, because removeUpdates
     * needs the same listener instance that was registered.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
        if (locationManager != null) {
            //移除监听器
            locationManager.removeUpdates(locationListener);
        }
        if (mMemberAdapter != null) {
            mMemberAdapter = null;
        }
        if (mLoopAdapter != null) {
            mLoopAdapter = null;
        }
        // Cuts off an address lookup still in flight so its callbacks do not reach the destroyed
        // view.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        locationListener = null;
        locationManager = null;
    }
}

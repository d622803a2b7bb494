/*
 * Shows a panorama web view with a map fragment laid over it, either full screen or as a small
 * corner window, and keeps both on one current scene. The current scene is its meta-scene id,
 * coordinates and altitude. Map stops and chat-message taps move it through switchScene, and
 * walking in the VR view moves the map. That scene decides whether the shopping button shows and
 * what location a new chat message carries. Chat messages are committed through the VR presenter
 * and appear in the local list only after the commit callback. Background music comes from one
 * recommended page of URLs, which are played, paused and resumed through the shared AudioPlayer.
 */
package com.lorrabex.scan.mvp2.ui.activity;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.collection.LongSparseArray;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.model.Message;

import com.google.gson.JsonObject;
import com.lorrabex.scan.R;
import com.lorrabex.scan.custom.PanoramaEarthWebView;
import com.lorrabex.scan.mvp.model.entity.BackgroundMusicEntity;
import com.lorrabex.scan.mvp2.base.BaseActivity;
import com.lorrabex.scan.mvp2.contract.PanoramaEarthContract;
import com.lorrabex.scan.mvp2.contract.PanoramaEarthVrContract;
import com.lorrabex.scan.mvp2.presenter.PanoramaEarthPresenter;
import com.lorrabex.scan.mvp2.presenter.PanoramaEarthVrPresenter;
import com.lorrabex.scan.mvp2.ui.adapter.PanoramaEarthChatRoomAdapter;
import com.lorrabex.scan.mvp2.ui.fragment.PanoramaEarthMapFragment;
import com.lorrabex.scan.mvp2.ui.fragment.PanoramaEarthShoppingFragment;
import com.lorrabex.scan.retrofit.response.DistributeDataBean;
import com.lorrabex.scan.utils.MediaPlayUtils.AudioPlayer;
import com.lorrabex.scan.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 全景地球：VR视图 + 地图（全屏或小窗），当前场景的购物券，推荐背景音乐，聊天室
 */
public class PanoramaEarthActivity extends BaseActivity<PanoramaEarthContract.Presenter> implements PanoramaEarthContract.View,
        PanoramaEarthVrContract.View, PanoramaEarthWebView.JavascriptInterfaceListener, PanoramaEarthChatRoomAdapter.OnItemClickListener {

    /**
     * The one chat room of the panorama earth; every message carries the place it was sent from.
     */
    public static final String CHAT_ROOM_ID = "panorama_earth";

    /**
     * Only page 1 is ever requested, so at most this many recommended tracks are collected.
     */
    private static final int BGM_PAGE_SIZE = 10;

    @BindView(R.id.web_view)
    PanoramaEarthWebView webView;
    @BindView(R.id.fl_map)
    FrameLayout flMap;
    @BindView(R.id.tv_switch)
    TextView tvSwitch;
    @BindView(R.id.tv_shopping)
    TextView tvShopping;
    @BindView(R.id.iv_music)
    ImageView ivMusic;
    @BindView(R.id.rv_chat_room)
    RecyclerView rvChatRoom;
    @BindView(R.id.et_message)
    EditText etMessage;

    private PanoramaEarthMapFragment mapFragment;
    private PanoramaEarthVrPresenter vrPresenter;
    private PanoramaEarthChatRoomAdapter chatRoomAdapter;
    private final List<Message> messages = new ArrayList<>();
    /**
     * The message built by sendMessage and waiting for its commit to return; it is added to the
     * list only in commitImMessageRet.
     */
    private Message sendingMessage;

    // 含购物点的场景，以元场景id为键
    private LongSparseArray<DistributeDataBean> shoppingData = new LongSparseArray<>();
    private final List<String> bgmUrls = new ArrayList<>();
    /**
     * True once the player has been given the URL list; it decides between play and resume, and
     * whether onDestroy must release the player.
     */
    private boolean musicStarted;
    private boolean musicPlaying;

    // 当前场景
    private long curMetaSceneId;
    private double curLatitude;
    private double curLongitude;
    /**
     * Set only from the VR view or a tapped message, never by switchScene, so navigation reuses
     * the last known height.
     */
    private double curAltitude;

    @Override
    public int getResId() {
        return R.layout.activity_panoramaearth;
    }

    @Override
    public PanoramaEarthContract.Presenter setPresenter() {
        return new PanoramaEarthPresenter(this);
    }

    @Override
    public void initFragment() {
        ToolUtils.statusBarColor(this);
        vrPresenter = new PanoramaEarthVrPresenter(this);
        vrPresenter.setContext(this);

        mapFragment = new PanoramaEarthMapFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_map, mapFragment).commit();

        webView.setJavascriptInterfaceListener(this);
        webView.gotoHome();

        chatRoomAdapter = new PanoramaEarthChatRoomAdapter();
        chatRoomAdapter.setItems(messages);
        chatRoomAdapter.setOnItemClickListener(this);
        rvChatRoom.setLayoutManager(new LinearLayoutManager(this));
        rvChatRoom.setAdapter(chatRoomAdapter);

        // 推荐背景音乐，每次进入顺序不同
        presenter.getRecommendedBgms(new Random().nextInt(Integer.MAX_VALUE), 1, BGM_PAGE_SIZE);
    }

    @OnClick({R.id.iv_back, R.id.tv_switch, R.id.tv_shopping, R.id.iv_music, R.id.tv_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_switch:
                // Toggles from whatever the fragment reports, so the button and the layout stay in
                // step even if the fragment changed its own state.
                setMapFullscreen(!mapFragment.isInFullscreen());
                break;
            case R.id.tv_shopping:
                DistributeDataBean bean = shoppingData.get(curMetaSceneId);
                // Scenes without shopping points have no entry; the button is normally hidden
                // then, but a tap does nothing in that case too.
                if (bean != null) {
                    PanoramaEarthShoppingFragment.newInstance(bean).show(getSupportFragmentManager(), "shopping");
                }
                break;
            case R.id.iv_music:
                switchMusic();
                break;
            case R.id.tv_send:
                sendMessage();
                break;
        }
    }

    /**
     * 地图全屏时VR视图在其下；小窗时地图缩到右上角，VR视图可见
     */
    private void setMapFullscreen(boolean fullscreen) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) flMap.getLayoutParams();
        if (fullscreen) {
            params.width = FrameLayout.LayoutParams.MATCH_PARENT;
            params.height = FrameLayout.LayoutParams.MATCH_PARENT;
        } else {
            // The small window is 150 by 200 dp in the top-right corner; gravity does not matter
            // when both sides are MATCH_PARENT.
            params.width = ToolUtils.dp2px(this, 150f);
            params.height = ToolUtils.dp2px(this, 200f);
            params.gravity = Gravity.TOP | Gravity.END;
        }
        flMap.setLayoutParams(params);
        mapFragment.setInFullscreen(fullscreen);
        // The label names what the next tap will show, which is the VR view while the map fills
        // the screen.
        tvSwitch.setText(fullscreen ? R.string.earth_show_vr : R.string.earth_show_map);
    }

    private void switchMusic() {
        if (bgmUrls.isEmpty()) {
            showMsg("暂无推荐音乐");
            return;
        }
        // There are three states: the first tap plays the list and marks it started, later taps
        // alternate pause and resume. Example: tap 1 plays, tap 2 pauses, tap 3 resumes.
        if (musicPlaying) {
            AudioPlayer.getInstance().pause();
        } else if (musicStarted) {
            AudioPlayer.getInstance().resume();
        } else {
            AudioPlayer.getInstance().play(bgmUrls);
            musicStarted = true;
        }
        // The flip comes after every branch, and the selected state of the icon mirrors it.
        musicPlaying = !musicPlaying;
        ivMusic.setSelected(musicPlaying);
    }

    /**
     * 发到聊天室的文字消息，附带当前场景的位置，别人点击即可跳转到该场景
     */
    private void sendMessage() {
        String text = etMessage.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (curMetaSceneId == 0) {
            showMsg("请先选择场景");
            return;
        }
        // The location goes onto the local TextContent so the sender's own list item can be tapped
        // like received ones; the JSON extras below carry the same values to the server.
        TextContent content = new TextContent(text);
        content.setNumberValue("lon", curLongitude);
        content.setNumberValue("lat", curLatitude);
        content.setNumberValue("alt", curAltitude);
        content.setNumberValue("metaSceneId", curMetaSceneId);
        sendingMessage = new Message(content);

        JsonObject extras = new JsonObject();
        extras.addProperty("lon", curLongitude);
        extras.addProperty("lat", curLatitude);
        extras.addProperty("alt", curAltitude);
        extras.addProperty("metaSceneId", curMetaSceneId);
        JsonObject body = new JsonObject();
        body.addProperty("text", text);
        body.add("extras", extras);
        // Nothing is shown yet; commitImMessageRet clears the input and adds sendingMessage only
        // after this commit returns.
        vrPresenter.commitImMessage("chatroom", CHAT_ROOM_ID, imAppKey(), getPackageName(), "text", body.toString());
    }

    private String imAppKey() {
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            // Reads the app key from the manifest meta-data; a missing meta-data bundle or key
            // gives null.
            return info.metaData == null ? null : info.metaData.getString("JPUSH_APPKEY");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * 地图镜头停在某场景附近时切换到该场景
     *
     * @param navigate 是否让VR视图跳到该场景
     */
    public void switchScene(double latitude, double longitude, long metaSceneId, boolean navigate) {
        curLatitude = latitude;
        curLongitude = longitude;
        curMetaSceneId = metaSceneId;
        if (navigate) {
            // Passes curAltitude, so callers that know a height must set it before calling, as
            // onLocationClick does.
            webView.navigateByLngLat(longitude, latitude, curAltitude, System.currentTimeMillis());
        }
        // The shopping button follows the new scene's entry in shoppingData.
        tvShopping.setVisibility(shoppingData.get(metaSceneId) != null ? View.VISIBLE : View.GONE);
    }

    public void setShoppingData(LongSparseArray<DistributeDataBean> shoppingData) {
        // Replaces the whole map and refreshes the button for the scene already current, because
        // the data may arrive after the scene was chosen.
        this.shoppingData = shoppingData;
        tvShopping.setVisibility(shoppingData.get(curMetaSceneId) != null ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getRecommendedBgmsRet(List<BackgroundMusicEntity> list, boolean isEnd) {
        // isEnd is not used, since only one page is requested; each URL is appended in the order
        // received.
        if (list != null) {
            for (BackgroundMusicEntity bgm : list) {
                bgmUrls.add(bgm.bgmResourceUrl);
            }
        }
    }

    @Override
    public void commitImMessageRet() {
        etMessage.setText(null);
        if (sendingMessage != null) {
            messages.add(sendingMessage);
            sendingMessage = null;
            chatRoomAdapter.notifyItemInserted(messages.size() - 1);
            rvChatRoom.scrollToPosition(messages.size() - 1);
        }
    }

    /**
     * 聊天消息里的位置：VR视图和地图都跳过去
     */
    @Override
    public void onLocationClick(double longitude, double latitude, double altitude, long metaSceneId) {
        // The altitude is set before switchScene because navigateByLngLat reads curAltitude.
        curAltitude = altitude;
        switchScene(latitude, longitude, metaSceneId, true);
        mapFragment.moveToLocation(latitude, longitude);
    }

    /**
     * VR视图里走动时地图跟随（来自网页的JS线程）
     */
    @Override
    public void onPanoramaLocationChanged(double lng, double lat, double height, long timestamp) {
        runOnUiThread(() -> {
            // Only the altitude and the map move here; the current scene id and coordinates stay
            // as they were.
            curAltitude = height;
            mapFragment.moveToLocation(lat, lng);
        });
    }

    @Override
    protected void onDestroy() {
        // The player is released only if this screen started it.
        if (musicStarted) {
            AudioPlayer.getInstance().release();
        }
        vrPresenter.unsubscribe();
        webView.release();
        super.onDestroy();
    }
}

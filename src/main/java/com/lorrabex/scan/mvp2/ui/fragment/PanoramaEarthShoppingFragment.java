/*
 * Loads recommended goods through the presenter and shows them in a three-column grid on a bottom
 * sheet, then opens the link for a tapped item. newInstance copies the request values from a
 * DistributeDataBean into string arguments. initDate stretches the sheet to screen height and,
 * when the network is up, sends those values as a goods query. The presenter answers through
 * getPanoramaEarthGoodsRet. A tap asks the presenter for that item's link, and
 * getPanoramaEarthGoodUrlRet opens it by type: a scheme URL for "tb" and "pdd", the system browser
 * for "jd".
 */
package com.lorrabex.scan.mvp2.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.lorrabex.scan.R;
import com.lorrabex.scan.custom.EmptyRecyclerView;
import com.lorrabex.scan.mvp2.base.BaseBottomSheetDialogFragment;
import com.lorrabex.scan.mvp2.contract.PanoramaEarthShoppingContract;
import com.lorrabex.scan.mvp2.presenter.PanoramaEarthShoppingPresenter;
import com.lorrabex.scan.mvp2.ui.adapter.PanoramaEarthGoodsAdapter;
import com.lorrabex.scan.retrofit.response.DistributeDataBean;
import com.lorrabex.scan.retrofit.response.PanoramaEarthGoodUrlBean;
import com.lorrabex.scan.retrofit.response.PanoramaEarthGoodsBean;
import com.lorrabex.scan.utils.ToolUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 全景地球-商品优惠券
 */
public class PanoramaEarthShoppingFragment extends BaseBottomSheetDialogFragment<PanoramaEarthShoppingContract.Presenter> implements PanoramaEarthShoppingContract.View {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_goods)
    EmptyRecyclerView recyclerView;
    @BindView(R.id.fl_loading)
    FrameLayout flLoading;

    /**
     * Final lists passed to the adapter once, so each result refills them in place before
     * notifyDataSetChanged.
     */
    private final List<PanoramaEarthGoodsBean.ProductListBean> tbList = new ArrayList<>();
    private final List<PanoramaEarthGoodsBean.ProductListBean> jdList = new ArrayList<>();
    private final List<PanoramaEarthGoodsBean.ProductListBean> pddList = new ArrayList<>();
    private PanoramaEarthGoodsAdapter adapter;

    /**
     * Sent with the goods query and again with every link request.
     */
    private String inviteCode;

    public static PanoramaEarthShoppingFragment newInstance(DistributeDataBean bean) {
        PanoramaEarthShoppingFragment fragment = new PanoramaEarthShoppingFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", bean.getShoppingSlogan());
        bundle.putString("type", bean.getAiRecommendedFrom());
        bundle.putString("keyword", bean.getAiRecommendedKeywords());
        // Always asks for the first page; the page size comes from the bean's guess-you-like
        // count, stored as text like every other argument.
        bundle.putString("pageNum", "1");
        bundle.putString("pageSize", String.valueOf(bean.getAiGuessYouLikeCount()));
        bundle.putString("inviteCode", bean.getUploaderCode());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public PanoramaEarthShoppingContract.Presenter setPresenter() {
        return new PanoramaEarthShoppingPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_panoramaearthshopping;
    }

    @Override
    public void initDate() {
        ivClose.setOnClickListener(v -> {
            dismiss();
        });
        initView();
        Bundle bundle = getArguments();
        if (bundle != null) {
            inviteCode = bundle.getString("inviteCode");
            tvTitle.setText(bundle.getString("title"));
            // With no network no request goes out, and the loading overlay is not hidden, since
            // only the goods result hides it.
            if (ToolUtils.checkNetwork(getContext())) {
                HashMap<String, String> params = new HashMap<>();
                params.put("type", bundle.getString("type"));
                params.put("keyword", bundle.getString("keyword"));
                params.put("pageNum", bundle.getString("pageNum"));
                params.put("pageSize", bundle.getString("pageSize"));
                params.put("inviteCode", inviteCode);
                presenter.getPanoramaEarthGoods(params);
            }
        }
    }

    private void initView() {
        View view = getView();
        if (view != null) {
            // Sizes the sheet's root view to the full display height; this is skipped while
            // getView returns null.
            ViewGroup.LayoutParams layoutParams = getView().getLayoutParams();
            layoutParams.height = getResources().getDisplayMetrics().heightPixels;
            view.setLayoutParams(layoutParams);
        }

        adapter = new PanoramaEarthGoodsAdapter(tbList, jdList, pddList);
        // A tap shows a cancelable loader that the link result hides. The item's type is passed
        // along so the result can choose how to open the link; with no network nothing happens.
        adapter.setOnItemClickListener(bean -> {
            if (ToolUtils.checkNetwork(getContext())) {
                ToolUtils.showLoadingCanCancel(getContext());
                presenter.getPanoramaEarthGoodUrl(bean.getProductId(), bean.getCouponPrice(), bean.type, inviteCode);
            }
        });

        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void getPanoramaEarthGoodsRet(PanoramaEarthGoodsBean bean) {
        // All three lists are emptied first, so a null or empty list in the response leaves that
        // section empty rather than stale.
        tbList.clear();
        jdList.clear();
        pddList.clear();
        if (bean.getTbProductList() != null && bean.getTbProductList().size() > 0) {
            tbList.addAll(bean.getTbProductList());
        }
        if (bean.getJdProductList() != null && bean.getJdProductList().size() > 0) {
            jdList.addAll(bean.getJdProductList());
        }
        if (bean.getPddProductList() != null && bean.getPddProductList().size() > 0) {
            pddList.addAll(bean.getPddProductList());
        }
        adapter.notifyDataSetChanged();
        flLoading.setVisibility(View.GONE);
    }

    @Override
    public void getPanoramaEarthGoodUrlRet(String type, PanoramaEarthGoodUrlBean bean) {
        ToolUtils.hideLoadingCanCancel();
        // Any type other than these three only hides the loader.
        if ("tb".equals(type)) {
            String packageName = "com.taobao.taobao";
            // 唤起App
            if (ToolUtils.isAppInstalled(getContext(), packageName)) {
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(bean.getSchemeURL())));
            } else {
                showMsg("未找到【淘宝】APP，请安装【淘宝】APP后使用");
            }
        } else if ("jd".equals(type)) {
            // h5打开
            String url = bean.getCouponUrl();
            ToolUtils.loadUrlBySysWebBrowser(getContext(), url);
        } else if ("pdd".equals(type)) {
            String packageName = "com.xunmeng.pinduoduo";
            // 唤起App
            if (ToolUtils.isAppInstalled(getContext(), packageName)) {
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(bean.getSchemeURL())));
            } else {
                showMsg("未找到【拼多多】APP，请安装【拼多多】APP后使用");
            }
        }
    }
}

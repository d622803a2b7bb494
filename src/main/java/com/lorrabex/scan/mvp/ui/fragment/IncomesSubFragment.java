/*
 * Shows income totals per category for one date range and opens the detail records of the category
 * the user taps. The host sets the range with setDate. initData then reveals each category row
 * whose menu id is in the logged-in user's menu list and asks the injected presenter for
 * statistics for that range. The answer arrives in getIncomeStatisticRet, which writes each total
 * with two decimals. A click maps the stored date string to a DateType code and starts
 * IncomeRecordsActivity with that code and the row's IncomeType.
 */
package com.lorrabex.scan.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrabex.scan.R;
import com.lorrabex.scan.base.AlpcerLoginManager;
import com.lorrabex.scan.di.component.DaggerIncomesComponent;
import com.lorrabex.scan.di.module.IncomesModule;
import com.lorrabex.scan.mvp.contract.IncomesContract;
import com.lorrabex.scan.mvp.model.entity.DateType;
import com.lorrabex.scan.mvp.model.entity.IncomeType;
import com.lorrabex.scan.mvp.presenter.IncomesPresenter;
import com.lorrabex.scan.mvp.ui.activity.IncomeRecordsActivity;
import com.lorrabex.scan.retrofit.response.IncomeCumulationBean;
import com.lorrabex.scan.retrofit.response.IncomeStatisticBean;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;

import java.util.Locale;

public class IncomesSubFragment extends BaseFragment<IncomesPresenter>
        implements IncomesContract.View {

    /**
     * Date keys for setDate. getDateType maps DATE_YESTERDAY, DATE_CURRENT_MONTH and
     * DATE_LAST_MONTH to their DateType codes, while DATE_TODAY and any other string fall through
     * to DateType.TODAY.
     */
    public static final String DATE_CURRENT_MONTH = "current_month";
    public static final String DATE_LAST_MONTH = "last_month";
    public static final String DATE_TODAY = "today";
    public static final String DATE_YESTERDAY = "yesterday";

    /**
     * Category rows. initData sets a row VISIBLE only when its menu id is in the user's menus and
     * never hides one, so otherwise the layout's own visibility stays in effect.
     */
    @BindView(R.id.ll_income_project)
    LinearLayout llIncomeProject;
    @BindView(R.id.ll_income_receipt)
    LinearLayout llIncomeReceipt;
    @BindView(R.id.ll_income_middle_sale)
    LinearLayout llIncomeMiddleSale;
    @BindView(R.id.ll_income_flow_promotion)
    LinearLayout llIncomeFlowPromotion;
    @BindView(R.id.ll_income_project_promotion)
    LinearLayout llIncomeProjectPromotion;
    @BindView(R.id.ll_income_ad_promotion)
    LinearLayout llIncomeAdPromotion;
    @BindView(R.id.ll_income_goods_sale)
    LinearLayout llIncomeGoodsSale;
    @BindView(R.id.ll_income_goods_promotion)
    LinearLayout llIncomeGoodsPromotion;
    @BindView(R.id.ll_income_ad_promotion_task)
    LinearLayout llIncomeAdPromotionTask;
    @BindView(R.id.ll_income_merchant_promotion)
    LinearLayout llIncomeMerchantPromotion;
    @BindView(R.id.ll_income_allied_goods_promotion)
    LinearLayout llIncomeUnionGoodsPromotion;
    @BindView(R.id.ll_income_enterprise_project)
    LinearLayout llIncomeEnterpriseProject;

    /**
     * Amount labels, paired one to one with the rows above; getIncomeStatisticRet fills all
     * twelve.
     */
    @BindView(R.id.tv_income_project)
    TextView tvIncomeProject;
    @BindView(R.id.tv_income_receipt)
    TextView tvIncomeReceipt;
    @BindView(R.id.tv_income_flow_promotion)
    TextView tvIncomeFlowPromotion;
    @BindView(R.id.tv_income_project_promotion)
    TextView tvIncomeProjectPromotion;
    @BindView(R.id.tv_income_middle_sale)
    TextView tvIncomeMiddleSale;
    @BindView(R.id.tv_income_ad_promotion)
    TextView tvIncomeAdPromotion;
    @BindView(R.id.tv_income_ad_promotion_task)
    TextView tvIncomeAdPromotionTask;
    @BindView(R.id.tv_income_merchant_promotion)
    TextView tvIncomeMerchantPromotion;
    @BindView(R.id.tv_income_goods_sale)
    TextView tvIncomeGoodsSale;
    @BindView(R.id.tv_income_goods_promotion)
    TextView tvIncomeGoodsPromotion;
    @BindView(R.id.tv_income_allied_goods_promotion)
    TextView tvIncomeUnionGoodsPromotion;
    @BindView(R.id.tv_income_enterprise_project)
    TextView tvIncomeEnterpriseProject;

    /**
     * Date key for this page, normally one of the DATE_ constants; it stays null until setDate is
     * called.
     */
    private String mDate;

    /**
     * Call this before initData and before any click, because initData sends mDate to the
     * presenter and getDateType switches on it.
     */
    public void setDate(String date) {
        mDate = date;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Builds the Dagger component with this fragment passed as the view to IncomesModule and
        // injects mPresenter, which initData uses.
        DaggerIncomesComponent.builder()
                .appComponent(appComponent)
                .incomesModule(new IncomesModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_incomessub, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Each check fetches the menu list again and compares the literal against it; a row whose
        // literal is absent keeps its layout visibility.
        if (AlpcerLoginManager.getInstance().getPersonalInfo().getMenus().contains(127)) {

            llIncomeProject.setVisibility(View.VISIBLE);
        }
        if (AlpcerLoginManager.getInstance().getPersonalInfo().getMenus().contains(126)) {

            llIncomeReceipt.setVisibility(View.VISIBLE);

        }
        if (AlpcerLoginManager.getInstance().getPersonalInfo().getMenus().contains(128)) {

            llIncomeProjectPromotion.setVisibility(View.VISIBLE);

        }
        if (AlpcerLoginManager.getInstance().getPersonalInfo().getMenus().contains(129)) {

            llIncomeFlowPromotion.setVisibility(View.VISIBLE);

        }
        if (AlpcerLoginManager.getInstance().getPersonalInfo().getMenus().contains(130)) {

            llIncomeMiddleSale.setVisibility(View.VISIBLE);
        }
        if (AlpcerLoginManager.getInstance().getPersonalInfo().getMenus().contains(291)) {
            llIncomeAdPromotion.setVisibility(View.VISIBLE);
        }
        if (AlpcerLoginManager.getInstance().getPersonalInfo().getMenus().contains(134)) {
            llIncomeAdPromotionTask.setVisibility(View.VISIBLE);
        }
        if (AlpcerLoginManager.getInstance().getPersonalInfo().getMenus().contains(309)) {
            llIncomeGoodsSale.setVisibility(View.VISIBLE);
        }
        if (AlpcerLoginManager.getInstance().getPersonalInfo().getMenus().contains(311)) {
            llIncomeMerchantPromotion.setVisibility(View.VISIBLE);
        }
        if (AlpcerLoginManager.getInstance().getPersonalInfo().getMenus().contains(312)) {
            llIncomeGoodsPromotion.setVisibility(View.VISIBLE);
        }
        if (AlpcerLoginManager.getInstance().getPersonalInfo().getMenus().contains(397)) {
            llIncomeUnionGoodsPromotion.setVisibility(View.VISIBLE);
        }
        if (AlpcerLoginManager.getInstance().getPersonalInfo().getMenus().contains(404)) {
            llIncomeEnterpriseProject.setVisibility(View.VISIBLE);
        }

        // Requests the totals for mDate. The result returns through getIncomeStatisticRet, which
        // fills the amount labels.
        mPresenter.getIncomeStatistic(mDate);
    }

    /**
     * The remaining view callbacks are empty, so data pushes, loading state, messages, launch
     * requests and close requests from the presenter have no effect on this page.
     */
    @Override
    public void setData(Object data) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    /**
     * One handler for all twelve rows. Each case opens IncomeRecordsActivity with the extras
     * dateType, taken from getDateType(mDate), and incomeType, the row's IncomeType constant.
     */
    @OnClick({R.id.ll_income_project, R.id.ll_income_receipt, R.id.ll_income_middle_sale,
            R.id.ll_income_flow_promotion, R.id.ll_income_project_promotion, R.id.ll_income_ad_promotion
            , R.id.ll_income_ad_promotion_task, R.id.ll_income_goods_sale, R.id.ll_income_merchant_promotion
            , R.id.ll_income_goods_promotion, R.id.ll_income_allied_goods_promotion, R.id.ll_income_enterprise_project})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_income_project://项目

                startActivity(new Intent(getContext(), IncomeRecordsActivity.class).putExtra("dateType", getDateType(mDate)).putExtra("incomeType", IncomeType.PROJECT));
                break;
            case R.id.ll_income_project_promotion://项目推广
                startActivity(new Intent(getContext(), IncomeRecordsActivity.class).putExtra("dateType", getDateType(mDate)).putExtra("incomeType", IncomeType.PROJECT_PROMOTION));

                break;
            case R.id.ll_income_flow_promotion://流量推广
                startActivity(new Intent(getContext(), IncomeRecordsActivity.class).putExtra("dateType", getDateType(mDate)).putExtra("incomeType", IncomeType.FLOW_PROMOTION));

                break;
            case R.id.ll_income_middle_sale://中端销售
                startActivity(new Intent(getContext(), IncomeRecordsActivity.class).putExtra("dateType", getDateType(mDate)).putExtra("incomeType", IncomeType.MIDDLE_SALE));
                break;
            case R.id.ll_income_receipt://回执销售
                startActivity(new Intent(getContext(), IncomeRecordsActivity.class).putExtra("dateType", getDateType(mDate)).putExtra("incomeType", IncomeType.RECEIPT));
                break;
            case R.id.ll_income_ad_promotion://广告推广
                startActivity(new Intent(getContext(), IncomeRecordsActivity.class).putExtra("dateType", getDateType(mDate)).putExtra("incomeType", IncomeType.AD_PROMOTION));
                break;
            case R.id.ll_income_ad_promotion_task://广告推广任务
                startActivity(new Intent(getContext(), IncomeRecordsActivity.class).putExtra("dateType", getDateType(mDate)).putExtra("incomeType", IncomeType.AD_PROMOTION_TASK));
                break;
            case R.id.ll_income_goods_sale://商品销售
                startActivity(new Intent(getContext(), IncomeRecordsActivity.class).putExtra("dateType", getDateType(mDate)).putExtra("incomeType", IncomeType.GOODS_SALE));
                break;
            case R.id.ll_income_merchant_promotion://商户推荐
                startActivity(new Intent(getContext(), IncomeRecordsActivity.class).putExtra("dateType", getDateType(mDate)).putExtra("incomeType", IncomeType.MERCHANT_PROMOTION));
                break;
            case R.id.ll_income_goods_promotion://商品推荐
                startActivity(new Intent(getContext(), IncomeRecordsActivity.class).putExtra("dateType", getDateType(mDate)).putExtra("incomeType", IncomeType.GOODS_PROMOTION));
                break;
            case R.id.ll_income_allied_goods_promotion://联盟商品推荐
                startActivity(new Intent(getContext(), IncomeRecordsActivity.class).putExtra("dateType", getDateType(mDate)).putExtra("incomeType", IncomeType.ALLIED_GOODS_PROMOTION));
                break;
            case R.id.ll_income_enterprise_project://企业项目
                startActivity(new Intent(getContext(), IncomeRecordsActivity.class).putExtra("dateType", getDateType(mDate)).putExtra("incomeType", IncomeType.ENTERPRISE_PROJECT));
                break;
        }
    }

    /**
     * 日期 0:今天或其他 1：昨天 2：本月 3：上月
     */
    private int getDateType(String date) {
        // Switches on the string's content, so date must not be null. Example: "last_month"
        // returns DateType.LAST_MONTH, while "today" or an unknown key falls through to
        // DateType.TODAY.
        switch (date) {
            case DATE_YESTERDAY:
                return DateType.YESTERDAY;
            case DATE_CURRENT_MONTH:
                return DateType.CURRENT_MONTH;
            case DATE_LAST_MONTH:
                return DateType.LAST_MONTH;
        }
        return DateType.TODAY;
    }

    /**
     * Empty: this page shows only the statistics for the chosen range, not the cumulative figures.
     */
    @Override
    public void getIncomeCumulationRet(IncomeCumulationBean bean) {

    }

    @Override
    public void getIncomeStatisticRet(IncomeStatisticBean bean) {
        // Each amount is formatted with two decimals under a fixed Locale.CHINA, which uses a dot
        // as the decimal separator whatever the device locale. For example, 3.456 shows as 3.46
        // and 0 shows as 0.00.
        tvIncomeProject.setText(String.format(Locale.CHINA, "%.2f", bean.getProjectRevenue()));
        tvIncomeProjectPromotion.setText(String.format(Locale.CHINA, "%.2f", bean.getProjectPromotionRevenue()));
        tvIncomeFlowPromotion.setText(String.format(Locale.CHINA, "%.2f", bean.getFlowPromotionRevenue()));
        tvIncomeReceipt.setText(String.format(Locale.CHINA, "%.2f", bean.getReceiptSaleRevenue()));
        tvIncomeMiddleSale.setText(String.format(Locale.CHINA, "%.2f", bean.getMiddleSaleRevenue()));
        tvIncomeAdPromotion.setText(String.format(Locale.CHINA, "%.2f", bean.getAdTotalRevenue()));
        tvIncomeAdPromotionTask.setText(String.format(Locale.CHINA, "%.2f", bean.getScanTgRevenue()));
        tvIncomeGoodsSale.setText(String.format(Locale.CHINA, "%.2f", bean.getBusinessmanTotalRevenue()));
        tvIncomeMerchantPromotion.setText(String.format(Locale.CHINA, "%.2f", bean.getBusinessmanSuperiorTotalRevenue()));
        tvIncomeGoodsPromotion.setText(String.format(Locale.CHINA, "%.2f", bean.getConsumerSuperiorTotalRevenue()));
        tvIncomeUnionGoodsPromotion.setText(String.format(Locale.CHINA, "%.2f", bean.getUnionConsumerSuperiorTotalRevenue()));
        tvIncomeEnterpriseProject.setText(String.format(Locale.CHINA, "%.2f", bean.getEnterpriseProjectSalesmanSuperiorTotalRevenue()));
    }
}

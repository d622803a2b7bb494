/*
 * Fills a detail page from the "bean" record in a single pass in initData. Each value is chosen
 * with firstOf, which takes the first non-empty of several candidate fields, and written through
 * showText, showAmount or showItem. showText and showAmount hide a row and its divider together
 * when the value is absent. showItem always shows its row. incomeType picks the title, the
 * headline amount, the price label and which extra item rows appear.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lorrabex.scan.R;
import com.lorrabex.scan.mvp.model.entity.IncomeType;
import com.lorrabex.scan.retrofit.response.IncomeRecordBean;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

import java.util.Locale;

/**
 * Shows one income record passed in the intent extra "bean", of the kind in the extra
 * "incomeType" (项目、项目推广、流量推广、中间人销售、回执销售); a row whose value the record does
 * not carry is hidden. The screen has no injected component.
 */
public class IncomeDetailActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_income)
    TextView tvIncome;
    @BindView(R.id.tv_price_name)
    TextView tvPriceName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_photographer_cost)
    TextView tvPhotographerCost;
    @BindView(R.id.tv_marketing_cost)
    TextView tvMarketingCost;
    @BindView(R.id.tv_income_type_title)
    TextView tvIncomeTypeTitle;
    @BindView(R.id.tv_income_type_value)
    TextView tvIncomeTypeValue;
    @BindView(R.id.tv_income_type_item1)
    TextView tvIncomeTypeItem1;
    @BindView(R.id.tv_income_type_item1_value)
    TextView tvIncomeTypeItem1Value;
    @BindView(R.id.tv_income_type_item2)
    TextView tvIncomeTypeItem2;
    @BindView(R.id.tv_income_type_item2_value)
    TextView tvIncomeTypeItem2Value;
    @BindView(R.id.tv_discount_desc)
    TextView tvDiscountDesc;
    @BindView(R.id.tv_buyer_name)
    TextView tvBuyerName;
    @BindView(R.id.tv_seller_title)
    TextView tvSellerTitle;
    @BindView(R.id.tv_seller_name)
    TextView tvSellerName;
    @BindView(R.id.tv_trade_no)
    TextView tvTradeNo;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.boundary_price)
    View boundaryPrice;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.boundary_photographer_cost)
    View boundaryPhotographerCost;
    @BindView(R.id.ll_photographer_cost)
    LinearLayout llPhotographerCost;
    @BindView(R.id.boundary_marketing_cost)
    View boundaryMarketingCost;
    @BindView(R.id.ll_marketing_cost)
    LinearLayout llMarketingCost;
    @BindView(R.id.ll_income_type_item1)
    LinearLayout llIncomeTypeItem1;
    @BindView(R.id.ll_income_type_item2)
    LinearLayout llIncomeTypeItem2;
    @BindView(R.id.ll_discount_desc)
    LinearLayout llDiscountDesc;
    @BindView(R.id.boundary_buyer)
    View boundaryBuyer;
    @BindView(R.id.ll_buyer)
    LinearLayout llBuyer;
    @BindView(R.id.boundary_seller)
    View boundarySeller;
    @BindView(R.id.ll_seller)
    LinearLayout llSeller;
    @BindView(R.id.ll_works)
    LinearLayout llWorks;
    @BindView(R.id.tv_works)
    TextView tvWorks;
    @BindView(R.id.boundary_works)
    View boundaryWorks;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_incomedetail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        btnBack.setOnClickListener(v -> onBackPressed());
        IncomeRecordBean bean = getIntent().getParcelableExtra("bean");
        // Without a bean the page keeps the layout's defaults and only the back button works.
        if (bean == null) return;
        // incomeType indexes income_type_titles below, so a value outside that array throws
        // ArrayIndexOutOfBoundsException.
        int incomeType = getIntent().getIntExtra("incomeType", IncomeType.PROJECT);

        // Falls back from goods name to goods names to buyer name; with an empty goods name and
        // goods names "A,B", the title shows "A,B".
        tvName.setText(firstOf(bean.getGoodsName(), bean.getGoodsNames(), bean.getBuyerName()));
        // Receipt records show their shoot total as the headline, and every other kind shows the
        // return amount; 12.5 is written as "+12.50元".
        double income = incomeType == IncomeType.RECEIPT ? bean.getShootTotal() : bean.getReturnAmount();
        tvIncome.setText(String.format(Locale.CHINA, "+%.2f元", income));
        tvIncomeTypeTitle.setText(getResources().getStringArray(R.array.income_type_titles)[incomeType]);
        tvIncomeTypeValue.setText(bean.getReturnDesc());

        // Flow promotion labels the price row as a recharge amount, and all other kinds label it
        // as a trade amount.
        tvPriceName.setText(incomeType == IncomeType.FLOW_PROMOTION ? R.string.money_recharge_amount : R.string.money_trade_amount);
        // Each amount row hides with its divider when the amount is zero or negative.
        showAmount(llPrice, boundaryPrice, tvPrice, bean.getTradeFee());
        showAmount(llPhotographerCost, boundaryPhotographerCost, tvPhotographerCost, bean.getTakerTradeFee());
        showAmount(llMarketingCost, boundaryMarketingCost, tvMarketingCost, bean.getWorksPromotion1stReturnAmount());

        // Both item rows are hidden first, so only the branches below can show them; every other
        // kind keeps them hidden.
        llIncomeTypeItem1.setVisibility(View.GONE);
        llIncomeTypeItem2.setVisibility(View.GONE);
        if (incomeType == IncomeType.RECEIPT) {
            // Receipt fills both item rows from the version and synthesis detail/total pairs, and
            // shows them even when the detail text is empty.
            showItem(llIncomeTypeItem1, tvIncomeTypeItem1, tvIncomeTypeItem1Value, bean.getShootVersionDetail(), bean.getShootVersionTotal());
            showItem(llIncomeTypeItem2, tvIncomeTypeItem2, tvIncomeTypeItem2Value, bean.getShootSynthetiseDetail(), bean.getShootSynthetiseTotal());
        } else if (incomeType == IncomeType.MIDDLE_SALE) {
            llIncomeTypeItem1.setVisibility(View.VISIBLE);
            tvIncomeTypeItem1.setText(R.string.money_return_ratio);
            // The ratio is printed exactly as String.valueOf renders it, with no rounding or unit.
            tvIncomeTypeItem1Value.setText(String.valueOf(bean.getReturnRatio()));
        }

        // The discount row has no divider and shows only for a non-empty description.
        llDiscountDesc.setVisibility(TextUtils.isEmpty(bean.getDiscountRateDesc()) ? View.GONE : View.VISIBLE);
        tvDiscountDesc.setText(bean.getDiscountRateDesc());
        // Falls back from demander to buyer to customer name; if all three are empty, the buyer
        // row and its divider hide.
        showText(llBuyer, boundaryBuyer, tvBuyerName, firstOf(bean.getDemanderName(), bean.getBuyerName(), bean.getCustomerName()));
        tvSellerTitle.setText(R.string.money_seller);
        showText(llSeller, boundarySeller, tvSellerName, bean.getSellerName());
        showText(llWorks, boundaryWorks, tvWorks, bean.getWorksName());
        // Trade number and time are set without touching visibility, so these rows stay as the
        // layout defines them even when empty.
        tvTradeNo.setText(bean.getOutTradeNo());
        tvTime.setText(bean.getTradeTime());
    }

    /**
     * Returns the first argument that is neither null nor empty, or "" if none is; for ("", null,
     * "x") it returns "x".
     */
    private static String firstOf(String... values) {
        for (String value : values) {
            if (!TextUtils.isEmpty(value)) return value;
        }
        return "";
    }

    /**
     * Row and divider share one visibility, so a hidden row leaves no stray divider; the text is
     * set even when it is empty.
     */
    private static void showText(View row, View boundary, TextView tv, String text) {
        int visibility = TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE;
        row.setVisibility(visibility);
        boundary.setVisibility(visibility);
        tv.setText(text);
    }

    /**
     * A non-positive amount becomes null, so showText hides the row; 3 shows as "3.00元", while 0
     * and -1 are hidden.
     */
    private static void showAmount(View row, View boundary, TextView tv, double amount) {
        showText(row, boundary, tv, amount > 0 ? String.format(Locale.CHINA, "%.2f元", amount) : null);
    }

    /**
     * Unlike showText, this always shows the row, so a zero amount appears as "0.00元".
     */
    private static void showItem(View row, TextView name, TextView value, String detail, double amount) {
        row.setVisibility(View.VISIBLE);
        name.setText(detail);
        value.setText(String.format(Locale.CHINA, "%.2f元", amount));
    }
}

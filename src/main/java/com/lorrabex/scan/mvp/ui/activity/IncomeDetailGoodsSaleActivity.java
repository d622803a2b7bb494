/*
 * Fills a goods sale order detail screen from an IncomeRecGoodsSaleBean passed as the "bean"
 * intent extra. initData wires the back button, then copies order, consignee, payment, logistics
 * and product fields into the bound views. Money values get a yuan suffix, and the SKU attribute
 * JSON is flattened into one line. When the extra is absent, only the back button is set up.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lorrabex.scan.R;
import com.lorrabex.scan.retrofit.response.IncomeRecGoodsSaleBean;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class IncomeDetailGoodsSaleActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_income)
    TextView tvIncome;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_order_state)
    TextView tvOrderState;
    @BindView(R.id.tv_consignee_name)
    TextView tvConsigneeName;
    @BindView(R.id.tv_consignee_address)
    TextView tvConsigneeAddress;
    @BindView(R.id.tv_consignee_phone)
    TextView tvConsigneePhone;
    @BindView(R.id.tv_buyer_notes)
    TextView tvBuyerNotes;
    @BindView(R.id.tv_actual_amount)
    TextView tvActualAmount;
    @BindView(R.id.tv_freight)
    TextView tvFreight;
    @BindView(R.id.tv_pay_mode)
    TextView tvPayMode;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_trade_no)
    TextView tvTradeNo;
    @BindView(R.id.tv_logistics_company)
    TextView tvLogisticsCompany;
    @BindView(R.id.tv_tracking_no)
    TextView tvTrackingNo;
    @BindView(R.id.tv_spu)
    TextView tvSpu;
    @BindView(R.id.tv_goods_attr)
    TextView tvGoodsAttr;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_goods_num)
    TextView tvGoodsNum;
    @BindView(R.id.tv_settlement_pattern)
    TextView tvSettlementPattern;
    @BindView(R.id.ll_settlement_price)
    LinearLayout llSettlementPrice;
    @BindView(R.id.tv_settlement_price)
    TextView tvSettlementPrice;
    @BindView(R.id.ll_commission_rate)
    LinearLayout llCommissionRate;
    @BindView(R.id.tv_commission_rate)
    TextView tvCommissionRate;
    @BindView(R.id.tv_merchant_income)
    TextView tvMerchantIncome;

    /**
     * Left empty, so nothing is injected from the app component.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // The bound view fields refer to ids in this layout, so the layout must contain every one
        // of them.
        return R.layout.activity_incomedetailgoodssale;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        btnBack.setOnClickListener(v -> onBackPressed());
        IncomeRecGoodsSaleBean bean = getIntent().getParcelableExtra("bean");
        if (bean != null) {
            tvTitle.setText(bean.getTitle());

            // Concatenating with an empty string hands setText a String, so the value is always
            // shown as text.
            tvOrderNo.setText(bean.getOrder_id() + "");
            tvTime.setText(bean.getCreate_time());
            tvOrderState.setText(bean.getStatus_desc());

            tvConsigneeName.setText(bean.getUser_name());
            // The four address parts are joined with no separator, e.g. "A", "B", "C", "12 Road"
            // gives "ABC12 Road". A null part is printed as "null".
            tvConsigneeAddress.setText(String.format(Locale.CHINA, "%s%s%s%s", bean.getProvince_name(), bean.getCity_name(), bean.getCounty_name(), bean.getDetail_info()));
            tvConsigneePhone.setText(bean.getTel_number());

            tvBuyerNotes.setText(bean.getCustomer_notes());

            try {
                // Parses a JSON array of objects into "key:value" pairs joined by ";". For
                // example,
                // [{"attr_key":"color","attr_value":"red"},{"attr_key":"size","attr_value":"L"}]
                // gives "color:red;size:L". A key absent from an object makes opt return null,
                // which is appended as "null".
                if (!TextUtils.isEmpty(bean.getJson_sku_attrs())) {
                    JSONArray array = new JSONArray(bean.getJson_sku_attrs());
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        if (object != null) {
                            // The separator goes before every pair except the first, so the text
                            // never ends with a semicolon.
                            if (builder.length() > 0) {
                                builder.append(";");
                            }
                            builder.append(object.opt("attr_key")).append(":").append(object.opt("attr_value"));
                        }
                    }
                    tvGoodsAttr.setText(builder.toString());
                } else {
                    tvGoodsAttr.setText("");
                }
            } catch (Exception e) {
                tvGoodsAttr.setText("");
            }

            tvSettlementPattern.setText(bean.getPay_method());

            // The amount is printed via %s, so it appears exactly as the getter's value renders,
            // followed by the yuan sign.
            tvActualAmount.setText(String.format(Locale.CHINA, "%s元", bean.getActual_payment()));

            tvCommissionRate.setText(bean.getSpu_commission_rate_desc());
            tvMerchantIncome.setText(bean.getReturn_formula_desc());
            // Adds a leading plus sign, e.g. a return amount of 12.5 is shown as "+12.5元".
            tvIncome.setText(String.format(Locale.CHINA, "+%s元", bean.getReturn_amount()));

            tvFreight.setText(String.format(Locale.CHINA, "%s元", bean.getFreight_value()));

            tvPayMode.setText(bean.getPay_method());
            tvTime.setText(bean.getPay_time());
            tvTradeNo.setText(bean.getTransaction_id());

            tvLogisticsCompany.setText(bean.getDelivery_id());
            tvTrackingNo.setText(bean.getWaybill_id());

            tvSpu.setText(bean.getProduct_id()+"");
            tvGoodsPrice.setText(String.format(Locale.CHINA, "%s元", bean.getProduct_price_value()));
            tvGoodsNum.setText(bean.getSku_cnt() + "");

            tvMerchantIncome.setText(bean.getReturn_formula_desc());

        }
    }
}

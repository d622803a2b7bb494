/*
 * Renders a list of income records in a RecyclerView, with one row layout per income category. The
 * category is fixed when the adapter is built, so onCreateViewHolder picks a single layout and
 * holder class for every row. onBindViewHolder then branches on the holder's class, casts the list
 * element to the bean type that branch expects, and fills its views. The adapter reads the
 * caller's list by reference. An optional click listener, if present when a row is bound, receives
 * the clicked view and the row's current adapter position.
 */
package com.lorrabex.scan.mvp.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrabex.scan.R;
import com.lorrabex.scan.mvp.model.entity.IncomeType;
import com.lorrabex.scan.retrofit.response.IncomeRecBean;
import com.lorrabex.scan.retrofit.response.IncomeRecEnterpriseProjectBean;
import com.lorrabex.scan.retrofit.response.IncomeRecGoodsPromotionBean;
import com.lorrabex.scan.retrofit.response.IncomeRecGoodsSaleBean;
import com.lorrabex.scan.retrofit.response.IncomeRecMerchantPromotionBean;
import com.lorrabex.scan.retrofit.response.IncomeRecordBean;

import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * getItemViewType is not overridden, so every row has view type 0 and uses the one holder class
 * chosen from mIncomeType.
 */
public class IncomeRecordsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Elements must be of the bean class that the binding branch for mIncomeType casts to, e.g.
     * IncomeRecordBean for receipt rows and IncomeRecGoodsSaleBean for goods-sale rows; a null
     * list is shown as empty.
     */
    private List<IncomeRecBean> mList;
    /**
     * One of the IncomeType constants. It decides the inflated layout and, in the generic
     * ViewHolder branch, which labels and fields are filled. Nothing assigns it after
     * construction.
     */
    private int mIncomeType;
    /**
     * May stay null; handlers are attached during binding only if this is non-null at that moment.
     */
    private OnItemClickListener mOnItemClickListener;

    /**
     * Affects rows bound after this call only; rows already on screen keep the handlers from their
     * last bind until they are bound again.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * The list is stored as given, so later changes to it appear only after the owner calls one of
     * RecyclerView's notify methods.
     */
    public IncomeRecordsAdapter(List<IncomeRecBean> list, int incomeType) {
        mList = list;
        mIncomeType = incomeType;
    }

    /**
     * Ignores viewType and branches on mIncomeType alone. Each holder constructor looks up its
     * views once, so binding does no further lookups. GOODS_PROMOTION and ALLIED_GOODS_PROMOTION
     * share one layout and holder.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (mIncomeType == IncomeType.GOODS_SALE) { //商品销售
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_income_records_goods_sale, parent, false);
            return new GoodsSaleHolder(view);
        } else if (mIncomeType == IncomeType.MERCHANT_PROMOTION) { //商家推广
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_income_records_merchant_promotion, parent, false);
            return new MerchantPromotionHolder(view);
        } else if (mIncomeType == IncomeType.GOODS_PROMOTION || mIncomeType == IncomeType.ALLIED_GOODS_PROMOTION) { //商品推广
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_income_records_goods_promotion, parent, false);
            return new GoodsPromotionHolder(view);
        } else if (mIncomeType == IncomeType.ENTERPRISE_PROJECT) { //企业项目
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_income_records_enterprise_project, parent, false);
            return new EnterpriseProjectHolder(view);
        } else if (mIncomeType == IncomeType.RECEIPT) { //收货方
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_income_records_receipt, parent, false);
            return new ReceiptHolder(view);
        } else if (mIncomeType == IncomeType.AD_PROMOTION) { //广告商直推
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_income_records_ad_promotion, parent, false);
            return new AdHolder(view);
        } else if (mIncomeType == IncomeType.AD_PROMOTION_TASK) { //广告商推广
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_income_records_ad_promotion_task, parent, false);
            return new TaskHolder(view);
        } else if (mIncomeType == IncomeType.MIDDLE_SALE) { //中间人销售
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_income_records_middle_sale, parent, false);
            return new MiddleSaleHolder(view);
        } else { //销售方、充值赠送等
            // Any type not matched above gets the generic two-item layout; PROJECT,
            // PROJECT_PROMOTION and FLOW_PROMOTION rows are filled by the first branch of
            // onBindViewHolder.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_income_records, parent, false);
            return new ViewHolder(view);
        }
    }

    /**
     * Dispatches on the holder's runtime class rather than on mIncomeType, then casts the element
     * at position to the bean class that holder expects; an element of another class throws
     * ClassCastException here.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder vh = (ViewHolder) holder;
            // IncomeRecordBean feeds the generic, receipt, ad, task and middle-sale holders alike;
            // each branch reads a different subset of its getters.
            IncomeRecordBean bean = (IncomeRecordBean) mList.get(position);
            // Sale rows leave both item labels as the layout defines them and only fill the
            // values.
            if (mIncomeType == IncomeType.PROJECT || mIncomeType == IncomeType.PROJECT_PROMOTION) { //销售方
                vh.tvTitle.setText(bean.getGoodsName());
                // Two decimals plus a currency suffix, e.g. a trade fee of 12.5 becomes "12.50元".
                // Locale.CHINA keeps the decimal point a dot whatever the device locale.
                vh.tvItem1Value.setText(String.format(Locale.CHINA, "%.2f元", bean.getTradeFee()));
                vh.tvItem2Value.setText(bean.getReturnDesc());
                vh.tvTime.setText(bean.getTradeTime());
                vh.tvIncome.setText(String.format(Locale.CHINA, "+%.2f元", bean.getReturnAmount()));
            } else if (mIncomeType == IncomeType.FLOW_PROMOTION) { //充值赠送
                // Recharge rows show the buyer instead of a goods name and relabel the first item,
                // because the amount here is a top-up, not a sale price.
                vh.tvTitle.setText(bean.getBuyerName());
                vh.tvItem1Name.setText("充值金额");
                vh.tvItem1Value.setText(String.format(Locale.CHINA, "%.2f元", bean.getTradeFee()));
                vh.tvItem2Value.setText(bean.getReturnDesc());
                vh.tvTime.setText(bean.getTradeTime());
                vh.tvIncome.setText(String.format(Locale.CHINA, "+%.2f元", bean.getReturnAmount()));
            } else if (mIncomeType == IncomeType.MIDDLE_SALE) { //中间人销售
                // Hides the title and relabels both items so the generic layout shows an order
                // number and a reward ratio. The ratio is printed with String.valueOf, so it is
                // not rounded to two places.
                vh.tvTitle.setVisibility(View.GONE);
                vh.tvItem1Name.setText("订单号");
                vh.tvItem1Value.setText(bean.getOutTradeNo());
                vh.tvItem2Name.setText("奖励分配系数");
                vh.tvItem2Value.setText(String.valueOf(bean.getReturnRatio()));
                vh.tvTime.setText(bean.getTradeTime());
                vh.tvIncome.setText(String.format(Locale.CHINA, "+%.2f元", bean.getReturnAmount()));
            }

            if (mOnItemClickListener != null) {
                // The lambda reads getAdapterPosition when the click happens, not the position at
                // bind time, so it follows later inserts and moves; it yields
                // RecyclerView.NO_POSITION (-1) for a row already removed from the adapter.
                vh.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(v, vh.getAdapterPosition()));
            }
        } else if (holder instanceof ReceiptHolder) {
            ReceiptHolder vh = (ReceiptHolder) holder;
            // Receipt rows show two priced lines whose labels come from the record itself rather
            // than from the layout.
            IncomeRecordBean bean = (IncomeRecordBean) mList.get(position);
            vh.tvCustomer.setText(bean.getDemanderName());
            vh.tvWorksName.setText(bean.getGoodsNames());
            vh.tvOrderNum.setText(bean.getOutTradeNo());
            vh.tvItem1Name.setText(bean.getShootVersionDetail());
            vh.tvItem1Value.setText(String.format(Locale.CHINA, "%.2f元", bean.getShootVersionTotal()));
            vh.tvItem2Name.setText(bean.getShootSynthetiseDetail());
            vh.tvItem2Value.setText(String.format(Locale.CHINA, "%.2f元", bean.getShootSynthetiseTotal()));
            // TextUtils.isEmpty treats null and "" alike, so the discount row is hidden for both.
            // Visibility is set on every bind because a recycled view keeps the previous row's
            // state.
            vh.llDiscountDesc.setVisibility(!TextUtils.isEmpty(bean.getDiscountRateDesc()) ? View.VISIBLE : View.GONE);
            vh.tvDiscountDesc.setText(bean.getDiscountRateDesc());
            vh.tvTime.setText(bean.getTradeTime());
            // The income shown is the shoot total, not the return amount used by the other
            // IncomeRecordBean rows.
            vh.tvIncome.setText(String.format(Locale.CHINA, "+%.2f元", bean.getShootTotal()));

            if (mOnItemClickListener != null) {
                // The copy button reports its own view while the row reports itemView, so the
                // listener can tell an order-number copy from a row tap by comparing the view.
                vh.tvOrderNumCopy.setOnClickListener(v -> mOnItemClickListener.onItemClick(vh.tvOrderNumCopy, vh.getAdapterPosition()));
                vh.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(v, vh.getAdapterPosition()));
            }
        } else if (holder instanceof AdHolder) {
            AdHolder vh = (AdHolder) holder;
            IncomeRecordBean bean = (IncomeRecordBean) mList.get(position);
            vh.tvTitle.setText(bean.getOwnerName());
            vh.tvWorkName.setText(bean.getWorksName());
            vh.tvPosition.setText(bean.getAdvertisingRegion());
            vh.tvLaunchTime.setText(bean.getAdvertisingTime());
            vh.tvDetail.setText(bean.getReturnDesc());
            vh.tvTime.setText(bean.getTradeTime());
            // Ad rows take the income text ready-formatted from getReturnAmountDesc instead of
            // formatting a number here.
            vh.tvIncome.setText(bean.getReturnAmountDesc());

            if (mOnItemClickListener != null) {
                vh.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(v, vh.getAdapterPosition()));
            }
        } else if (holder instanceof TaskHolder) {
            TaskHolder vh = (TaskHolder) holder;
            // Task rows bind three fields and attach no click handler; end time and fee are shown
            // as the getters return them.
            IncomeRecordBean bean = (IncomeRecordBean) mList.get(position);
            vh.tvTitle.setText(bean.getTaskName());
            vh.tvTime.setText(bean.getTaskEndTime());
            vh.tvIncome.setText(bean.getRecvTaskScanFee());
        } else if (holder instanceof MiddleSaleHolder) {
            MiddleSaleHolder vh = (MiddleSaleHolder) holder;
            IncomeRecordBean bean = (IncomeRecordBean) mList.get(position);
            vh.tvCustomer.setText(bean.getDemanderName());
            vh.tvWorksName.setText(bean.getGoodsNames());
            vh.tvOrderNum.setText(bean.getOutTradeNo());
            // Middle-sale rows have a dedicated layout with a copyable order number, like receipt
            // rows. The ratio is printed unrounded.
            vh.tvRate.setText(String.valueOf(bean.getReturnRatio()));
            vh.tvTime.setText(bean.getTradeTime());
            vh.tvIncome.setText(String.format(Locale.CHINA, "+%.2f元", bean.getReturnAmount()));

            if (mOnItemClickListener != null) {
                vh.tvOrderNumCopy.setOnClickListener(v -> mOnItemClickListener.onItemClick(vh.tvOrderNumCopy, vh.getAdapterPosition()));
                vh.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(v, vh.getAdapterPosition()));
            }
        } else if (holder instanceof GoodsSaleHolder) {
            GoodsSaleHolder vh = (GoodsSaleHolder) holder;
            // Goods-sale rows use the snake_case IncomeRecGoodsSaleBean. Freight, payment and
            // income are inserted with %s, so they appear as the getters' values render, without
            // forced decimals.
            IncomeRecGoodsSaleBean bean = (IncomeRecGoodsSaleBean) mList.get(position);
            vh.tvTitle.setText(bean.getTitle());
            vh.tvOrderNum.setText(String.valueOf(bean.getOrder_id()));
            vh.tvTime.setText(bean.getCreate_time());
            vh.tvOrderState.setText(bean.getStatus_desc());
            vh.tvConsigneeName.setText(bean.getUser_name());
            // Joins province, city, county and detail with no separator; String.format prints a
            // null part as the text "null".
            vh.tvConsigneeAddress.setText(String.format(Locale.CHINA, "%s%s%s%s", bean.getProvince_name(), bean.getCity_name(), bean.getCounty_name(), bean.getDetail_info()));
            vh.tvConsigneePhone.setText(bean.getTel_number());
            vh.tvBuyerNotes.setText(bean.getCustomer_notes());
            try {
                // json_sku_attrs holds a JSON array of objects with attr_key and attr_value, e.g.
                // [{"attr_key":"color","attr_value":"red"},{"attr_key":"size","attr_value":"L"}]
                // becomes "color:red;size:L".
                if (!TextUtils.isEmpty(bean.getJson_sku_attrs())) {
                    StringBuilder sb = new StringBuilder();
                    JSONArray ja = new JSONArray(bean.getJson_sku_attrs());
                    for (int i = 0; i < ja.length(); i++) {
                        JSONObject obj = ja.getJSONObject(i);
                        if (obj != null) {
                            // The separator goes before every entry except the first, so the text
                            // never ends with a semicolon.
                            if (sb.length() > 0) sb.append(";");
                            // opt returns null for a missing key, which StringBuilder appends as
                            // "null".
                            sb.append(obj.opt("attr_key"));
                            sb.append(":");
                            sb.append(obj.opt("attr_value"));
                        }
                    }
                    vh.tvGoodsAttr.setText(sb.toString());
                } else {
                    // Cleared explicitly, because a recycled holder would otherwise keep the
                    // previous row's attributes.
                    vh.tvGoodsAttr.setText("");
                }
            } catch (Exception e) {
                // The JSONArray constructor throws on malformed text, and getJSONObject throws
                // when an element is not an object. In either case the attribute line is cleared
                // instead of keeping stale text.
                vh.tvGoodsAttr.setText("");
            }
            vh.tvFreight.setText(String.format(Locale.CHINA, "%s元", bean.getFreight_value()));
            vh.tvActualAmount.setText(String.format(Locale.CHINA, "%s元", bean.getActual_payment()));
            vh.tvCommissionRate.setText(bean.getSpu_commission_rate_desc());
            vh.tvMerchantIncome.setText(bean.getReturn_formula_desc());
            // The income keeps a leading plus sign, like the other row types.
            vh.tvIncome.setText(String.format(Locale.CHINA, "+%s元", bean.getReturn_amount()));

            if (mOnItemClickListener != null) {
                vh.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(v, vh.getAdapterPosition()));
            }
        } else if (holder instanceof MerchantPromotionHolder) {//没做
            MerchantPromotionHolder vh = (MerchantPromotionHolder) holder;
            // Merchant-promotion rows parse the attributes the same way as goods-sale rows, but
            // show the pay time and put the order id inside a labelled string.
            IncomeRecMerchantPromotionBean bean = (IncomeRecMerchantPromotionBean) mList.get(position);
            vh.tvTitle.setText(bean.getTitle());
            // %d needs an integral order id; an id of 1024 gives "订单号：1024".
            vh.tvOrderNum.setText(String.format(Locale.CHINA, "订单号：%d", bean.getOrder_id()));
            vh.tvTime.setText(bean.getPay_time());
            // Same rules as the goods-sale branch: empty or unparsable attributes leave an empty
            // line.
            try {
                if (!TextUtils.isEmpty(bean.getJson_sku_attrs())) {
                    StringBuilder sb = new StringBuilder();
                    JSONArray ja = new JSONArray(bean.getJson_sku_attrs());
                    for (int i = 0; i < ja.length(); i++) {
                        JSONObject obj = ja.getJSONObject(i);
                        if (obj != null) {
                            if (sb.length() > 0) sb.append(";");
                            sb.append(obj.opt("attr_key"));
                            sb.append(":");
                            sb.append(obj.opt("attr_value"));
                        }
                    }
                    vh.tvGoodsAttr.setText(sb.toString());
                } else {
                    vh.tvGoodsAttr.setText("");
                }
            } catch (Exception e) {
                vh.tvGoodsAttr.setText("");
            }
            vh.tvActualAmount.setText(String.format(Locale.CHINA, "%s元", bean.getActual_payment()));
            // Income source and estimated commission arrive as ready-made descriptions and are
            // shown unchanged.
            vh.tvIncomeSource.setText(bean.getReturn_desc());
            vh.tvEstimatedCommission.setText(bean.getReturn_formula_desc());

            if (mOnItemClickListener != null) {

            }
        } else if (holder instanceof GoodsPromotionHolder) {//没做
            GoodsPromotionHolder vh = (GoodsPromotionHolder) holder;
            // Serves both GOODS_PROMOTION and ALLIED_GOODS_PROMOTION, since onCreateViewHolder
            // maps both types to this holder; the fields bound match the merchant-promotion
            // branch.
            IncomeRecGoodsPromotionBean bean = (IncomeRecGoodsPromotionBean) mList.get(position);
            vh.tvTitle.setText(bean.getTitle());
            vh.tvOrderNum.setText(String.format(Locale.CHINA, "订单号：%d", bean.getOrder_id()));
            vh.tvTime.setText(bean.getPay_time());
            try {
                if (!TextUtils.isEmpty(bean.getJson_sku_attrs())) {
                    StringBuilder sb = new StringBuilder();
                    JSONArray ja = new JSONArray(bean.getJson_sku_attrs());
                    for (int i = 0; i < ja.length(); i++) {
                        JSONObject obj = ja.getJSONObject(i);
                        if (obj != null) {
                            if (sb.length() > 0) sb.append(";");
                            sb.append(obj.opt("attr_key"));
                            sb.append(":");
                            sb.append(obj.opt("attr_value"));
                        }
                    }
                    vh.tvGoodsAttr.setText(sb.toString());
                } else {
                    vh.tvGoodsAttr.setText("");
                }
            } catch (Exception e) {
                vh.tvGoodsAttr.setText("");
            }
            vh.tvActualAmount.setText(String.format(Locale.CHINA, "%s元", bean.getActual_payment()));
            vh.tvIncomeSource.setText(bean.getReturn_desc());
            vh.tvEstimatedCommission.setText(bean.getReturn_formula_desc());

            if (mOnItemClickListener != null) {

            }
        } else if (holder instanceof EnterpriseProjectHolder) {//没做
            EnterpriseProjectHolder vh = (EnterpriseProjectHolder) holder;
            // Enterprise rows use camelCase getters, show the enterprise as the customer and use
            // the record id as the order number.
            IncomeRecEnterpriseProjectBean bean = (IncomeRecEnterpriseProjectBean) mList.get(position);
            vh.tvTitle.setText(bean.getProjectName());
            // Like the promotion branches, the id is formatted with %d behind a fixed label.
            vh.tvOrderNum.setText(String.format(Locale.CHINA, "订单号：%d", bean.getRecordId()));
            vh.tvTime.setText(bean.getPayTime());
            vh.tvCustomer.setText(bean.getEnterpriseName());
            vh.tvIncomeSource.setText(bean.getReturnDesc());
            vh.tvEstimatedCommission.setText(bean.getReturnFormulaDesc());

            if (mOnItemClickListener != null) {

            }
        }
    }

    /**
     * A null list counts as zero rows, so the adapter can be attached before any data has been
     * assigned.
     */
    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Holder for the fallback layout. The two items are name/value pairs; only the recharge and
     * middle-sale branches overwrite the labels.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvItem1Name;
        TextView tvItem1Value;
        TextView tvItem2Name;
        TextView tvItem2Value;
        TextView tvTime;
        TextView tvIncome;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvItem1Name = itemView.findViewById(R.id.tv_item1_name);
            tvItem1Value = itemView.findViewById(R.id.tv_item1_value);
            tvItem2Name = itemView.findViewById(R.id.tv_item2_name);
            tvItem2Value = itemView.findViewById(R.id.tv_item2_value);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvIncome = itemView.findViewById(R.id.tv_income);
        }
    }

    /**
     * Holder for receipt rows, with two name/value lines, an optional discount row and a copyable
     * order number.
     */
    static class ReceiptHolder extends RecyclerView.ViewHolder {
        TextView tvOrderNum;
        TextView tvOrderNumCopy;
        TextView tvItem1Name;
        TextView tvItem1Value;
        TextView tvItem2Name;
        TextView tvItem2Value;
        LinearLayout llDiscountDesc;
        TextView tvDiscountDesc;
        TextView tvTime;
        TextView tvIncome;
        TextView tvCustomer;
        TextView tvWorksName;

        public ReceiptHolder(@NonNull View itemView) {
            super(itemView);
            tvOrderNum = itemView.findViewById(R.id.tv_order_num);
            // tv_order_num_copy is passed to the listener as the click source, so its id marks
            // copy taps.
            tvOrderNumCopy = itemView.findViewById(R.id.tv_order_num_copy);
            tvItem1Name = itemView.findViewById(R.id.tv_item1_name);
            tvItem1Value = itemView.findViewById(R.id.tv_item1_value);
            tvItem2Name = itemView.findViewById(R.id.tv_item2_name);
            tvItem2Value = itemView.findViewById(R.id.tv_item2_value);
            // The container is toggled as a whole, so the discount label and value hide together.
            llDiscountDesc = itemView.findViewById(R.id.ll_discount_desc);
            tvDiscountDesc = itemView.findViewById(R.id.tv_discount_desc);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvIncome = itemView.findViewById(R.id.tv_income);
            tvCustomer = itemView.findViewById(R.id.tv_customer);
            tvWorksName = itemView.findViewById(R.id.tv_works_name);
        }
    }

    /**
     * Holder for ad rows; each view is filled from a string getter without number formatting.
     */
    static class AdHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvWorkName;
        TextView tvPosition;
        TextView tvLaunchTime;
        TextView tvDetail;
        TextView tvTime;
        TextView tvIncome;

        public AdHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvWorkName = itemView.findViewById(R.id.tv_work_name);
            tvPosition = itemView.findViewById(R.id.tv_position);
            tvLaunchTime = itemView.findViewById(R.id.tv_launch_time);
            tvDetail = itemView.findViewById(R.id.tv_detail);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvIncome = itemView.findViewById(R.id.tv_income);
        }
    }

    /**
     * Smallest holder: title, time and income only.
     */
    static class TaskHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvTime;
        TextView tvIncome;

        public TaskHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvIncome = itemView.findViewById(R.id.tv_income);
        }
    }

    /**
     * Holder for middle-sale rows. It uses the same order-number and copy-button ids as
     * ReceiptHolder, so one listener can handle copy taps from both.
     */
    static class MiddleSaleHolder extends RecyclerView.ViewHolder {
        TextView tvOrderNum;
        TextView tvOrderNumCopy;
        TextView tvRate;
        TextView tvTime;
        TextView tvIncome;
        TextView tvCustomer;
        TextView tvWorksName;

        public MiddleSaleHolder(@NonNull View itemView) {
            super(itemView);
            tvOrderNum = itemView.findViewById(R.id.tv_order_num);
            tvOrderNumCopy = itemView.findViewById(R.id.tv_order_num_copy);
            tvRate = itemView.findViewById(R.id.tv_rate);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvIncome = itemView.findViewById(R.id.tv_income);
            tvCustomer = itemView.findViewById(R.id.tv_customer);
            tvWorksName = itemView.findViewById(R.id.tv_works_name);
        }
    }

    /**
     * Caches the goods-sale layout's views, grouped as order header, consignee, freight,
     * attributes, settlement and income.
     */
    static class GoodsSaleHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvOrderNum;
        TextView tvTime;
        TextView tvOrderState;

        TextView tvConsigneeName;
        TextView tvConsigneeAddress;
        TextView tvConsigneePhone;
        TextView tvBuyerNotes;

        TextView tvFreight;

        TextView tvGoodsAttr;

        TextView tvSettlementPattern;

        LinearLayout llActualAmount;
        LinearLayout llCommissionRate;
        LinearLayout llMerchantIncome;
        TextView tvActualAmount;
        TextView tvCommissionRate;
        TextView tvMerchantIncome;

        LinearLayout llSettlementPrice;
        TextView tvSettlementPriceKey;
        TextView tvSettlementPriceValue;

        TextView tvIncome;

        public GoodsSaleHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvOrderNum = itemView.findViewById(R.id.tv_order_num);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvOrderState = itemView.findViewById(R.id.tv_order_state);

            tvConsigneeName = itemView.findViewById(R.id.tv_consignee_name);
            tvConsigneeAddress = itemView.findViewById(R.id.tv_consignee_address);
            tvConsigneePhone = itemView.findViewById(R.id.tv_consignee_phone);
            tvBuyerNotes = itemView.findViewById(R.id.tv_buyer_notes);

            tvFreight = itemView.findViewById(R.id.tv_freight);

            tvGoodsAttr = itemView.findViewById(R.id.tv_goods_attr);

            tvSettlementPattern = itemView.findViewById(R.id.tv_settlement_pattern);

            llActualAmount = itemView.findViewById(R.id.ll_actual_amount);
            llCommissionRate = itemView.findViewById(R.id.ll_commission_rate);
            llMerchantIncome = itemView.findViewById(R.id.ll_merchant_income);
            tvActualAmount = itemView.findViewById(R.id.tv_actual_amount);
            tvCommissionRate = itemView.findViewById(R.id.tv_commission_rate);
            tvMerchantIncome = itemView.findViewById(R.id.tv_merchant_income);

            llSettlementPrice = itemView.findViewById(R.id.ll_settlement_price);
            tvSettlementPriceKey = itemView.findViewById(R.id.tv_settlement_price_key);
            tvSettlementPriceValue = itemView.findViewById(R.id.tv_settlement_price_value);

            tvIncome = itemView.findViewById(R.id.tv_income);
        }
    }

    /**
     * Holder for the merchant-promotion layout: order header, attributes, payment and two
     * commission descriptions.
     */
    static class MerchantPromotionHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvOrderNum;
        TextView tvTime;
        TextView tvGoodsAttr;
        TextView tvActualAmount;
        TextView tvIncomeSource;
        TextView tvEstimatedCommission;

        public MerchantPromotionHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvOrderNum = itemView.findViewById(R.id.tv_order_num);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvGoodsAttr = itemView.findViewById(R.id.tv_goods_attr);
            tvActualAmount = itemView.findViewById(R.id.tv_actual_amount);
            tvIncomeSource = itemView.findViewById(R.id.tv_income_source);
            tvEstimatedCommission = itemView.findViewById(R.id.tv_estimated_commission);
        }
    }

    /**
     * Holder for the goods-promotion layout; its fields and ids match MerchantPromotionHolder.
     */
    static class GoodsPromotionHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvOrderNum;
        TextView tvTime;
        TextView tvGoodsAttr;
        TextView tvActualAmount;
        TextView tvIncomeSource;
        TextView tvEstimatedCommission;

        public GoodsPromotionHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvOrderNum = itemView.findViewById(R.id.tv_order_num);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvGoodsAttr = itemView.findViewById(R.id.tv_goods_attr);
            tvActualAmount = itemView.findViewById(R.id.tv_actual_amount);
            tvIncomeSource = itemView.findViewById(R.id.tv_income_source);
            tvEstimatedCommission = itemView.findViewById(R.id.tv_estimated_commission);
        }
    }

    /**
     * Holder for enterprise-project rows: order header, customer and two commission descriptions.
     */
    static class EnterpriseProjectHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvOrderNum;
        TextView tvTime;
        TextView tvCustomer;
        TextView tvIncomeSource;
        TextView tvEstimatedCommission;

        public EnterpriseProjectHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvOrderNum = itemView.findViewById(R.id.tv_order_num);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvCustomer = itemView.findViewById(R.id.tv_customer);
            tvIncomeSource = itemView.findViewById(R.id.tv_income_source);
            tvEstimatedCommission = itemView.findViewById(R.id.tv_estimated_commission);
        }
    }

    /**
     * Receives the tapped view and the adapter position read at tap time. In receipt and
     * middle-sale rows, comparing the view tells the copy button from a row tap.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }
}

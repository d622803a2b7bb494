/*
 * Shows one row per withdrawal record in a RecyclerView: a title with the partner trade number,
 * ten income figures taken from the record's summary, and the payment, amount, state and remark
 * fields of the record itself. onCreateViewHolder inflates the item layout, and the ViewHolder
 * looks up every TextView once, so onBindViewHolder only sets text on cached views. The list given
 * to the constructor is kept by reference and read on each bind and count. A listener set through
 * setOnItemClickListener is attached only to each row's copy view and receives that row's adapter
 * position.
 */
package com.lorrabex.scan.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrabex.scan.R;
import com.lorrabex.scan.mvp.model.entity.WithdrawalSummary;
import com.lorrabex.scan.retrofit.response.WithdrawalRecordBean;

import java.util.List;
import java.util.Locale;

public class WithdrawalRecordsAdapter extends RecyclerView.Adapter<WithdrawalRecordsAdapter.ViewHolder> {

    /**
     * Created from the first parent's context in onCreateViewHolder and reused for every later
     * row.
     */
    private LayoutInflater mLayoutInflater;
    /**
     * Backing records; may be null, in which case getItemCount reports zero rows.
     */
    private List<WithdrawalRecordBean> mList;
    /**
     * Optional; when it is null at bind time, no click handler is attached to the copy view.
     */
    private WithdrawalRecordsAdapter.OnItemClickListener mOnItemClickListener;

    /**
     * onBindViewHolder reads this field, so only rows bound after this call get a handler on their
     * copy view; rows already on screen keep their state until they are rebound.
     */
    public void setOnItemClickListener(WithdrawalRecordsAdapter.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public WithdrawalRecordsAdapter(List<WithdrawalRecordBean> list) {
        mList = list;
    }

    @NonNull
    @Override
    public WithdrawalRecordsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(parent.getContext());
        }
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the layout params in the item layout are resolved against it.
        View view = mLayoutInflater.inflate(R.layout.item_withdrawal_records, parent, false);
        return new WithdrawalRecordsAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WithdrawalRecordsAdapter.ViewHolder holder, int position) {

        WithdrawalRecordBean item = mList.get(position);
        // The summary may be null; it decides whether the ten income views below are filled or
        // cleared.
        WithdrawalSummary withdrawalSummary = item.getWithdrawalSummary();
        holder.tvTitle.setText(String.format(Locale.CHINA, "提现订单号 %s", item.getPartnerTradeNo()));
        // With no summary, the ten income views are cleared so they show no figures from the record
        // this row last held.
        if (withdrawalSummary != null) {
            // Each figure is the getter's value followed by the yuan sign, so a project revenue of
            // 12.50 is shown as 12.50元.
            holder.tvIncomeProject.setText(String.format(Locale.CHINA, "%s元", withdrawalSummary.getProjectRevenue()));
            holder.tvIncomeReceipt.setText(String.format(Locale.CHINA, "%s元", withdrawalSummary.getReceiptSaleRevenue()));
            holder.tvIncomeProjectPromotion.setText(String.format(Locale.CHINA, "%s元", withdrawalSummary.getProjectPromotionRevenue()));
            holder.tvIncomeFlowPromotion.setText(String.format(Locale.CHINA, "%s元", withdrawalSummary.getFlowPromotionRevenue()));
            holder.tvIncomeMiddleSale.setText(String.format(Locale.CHINA, "%s元", withdrawalSummary.getMiddleSaleRevenue()));
            holder.tvIncomeAdPromotion.setText(String.format(Locale.CHINA, "%s元", withdrawalSummary.getAdTotalRevenue()));
            holder.tvIncomeAdPromotionTask.setText(String.format(Locale.CHINA, "%s元", withdrawalSummary.getScanTgRevenue()));
            holder.tvIncomeGoodsSale.setText(String.format(Locale.CHINA, "%s元", withdrawalSummary.getBusinessmanTotalRevenue()));
            holder.tvIncomeMerchantPromotion.setText(String.format(Locale.CHINA, "%s元", withdrawalSummary.getBusinessmanSuperiorTotalRevenue()));
            holder.tvIncomeGoodsPromotion.setText(String.format(Locale.CHINA, "%s元", withdrawalSummary.getConsumerSuperiorTotalRevenue()));
        } else {
            holder.tvIncomeProject.setText("");
            holder.tvIncomeReceipt.setText("");
            holder.tvIncomeProjectPromotion.setText("");
            holder.tvIncomeFlowPromotion.setText("");
            holder.tvIncomeMiddleSale.setText("");
            holder.tvIncomeAdPromotion.setText("");
            holder.tvIncomeAdPromotionTask.setText("");
            holder.tvIncomeGoodsSale.setText("");
            holder.tvIncomeMerchantPromotion.setText("");
            holder.tvIncomeGoodsPromotion.setText("");
        }

        // These six fields come from the record itself rather than the summary, so they are set
        // whether or not a summary exists.
        holder.tvWithdrawalWay.setText(item.getBizTypeDesc());
        holder.tvPayNum.setText(item.getPaymentNo());
        holder.tvWithdrawalAmount.setText(String.format(Locale.CHINA, "%s元", item.getWithdrawalAmount()));
        holder.tvAuditState.setText(item.getStateDesc());
        holder.tvNotes.setText(item.getRemark());
        holder.tvActualAmount.setText(String.format(Locale.CHINA, "%s元", item.getActualAmount()));
        if (mOnItemClickListener != null) {
            // The position is read with getAdapterPosition when the click happens, not captured at
            // bind time, so the callback gets the row's current position after items shift; it is
            // NO_POSITION (-1) while the row is being removed.
            holder.tvCopy.setOnClickListener(v -> mOnItemClickListener.onItemClick(v, holder.getAdapterPosition()));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before data arrives.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Holds the eighteen TextViews of one row, found once in the constructor so binding does no
     * findViewById lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvCopy;
        TextView tvIncomeProject;
        TextView tvIncomeReceipt;
        TextView tvIncomeProjectPromotion;
        TextView tvIncomeFlowPromotion;
        TextView tvIncomeMiddleSale;
        TextView tvIncomeAdPromotion;
        TextView tvIncomeAdPromotionTask;
        TextView tvIncomeGoodsSale;
        TextView tvIncomeMerchantPromotion;
        TextView tvIncomeGoodsPromotion;
        TextView tvWithdrawalWay;
        TextView tvPayNum;
        TextView tvWithdrawalAmount;
        TextView tvAuditState;
        TextView tvNotes;
        TextView tvActualAmount;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tvTitle = itemView.findViewById(R.id.tv_title);
            tvCopy = itemView.findViewById(R.id.tv_copy);
            tvIncomeProject = itemView.findViewById(R.id.tv_income_project);
            tvIncomeReceipt = itemView.findViewById(R.id.tv_income_receipt);
            tvIncomeProjectPromotion = itemView.findViewById(R.id.tv_income_project_promotion);
            tvIncomeFlowPromotion = itemView.findViewById(R.id.tv_income_flow_promotion);
            tvIncomeMiddleSale = itemView.findViewById(R.id.tv_income_middle_sale);
            tvIncomeAdPromotion = itemView.findViewById(R.id.tv_income_ad_promotion);
            tvIncomeAdPromotionTask = itemView.findViewById(R.id.tv_income_ad_promotion_task);
            tvIncomeGoodsSale = itemView.findViewById(R.id.tv_income_goods_sale);
            tvIncomeMerchantPromotion = itemView.findViewById(R.id.tv_income_merchant_promotion);
            tvIncomeGoodsPromotion = itemView.findViewById(R.id.tv_income_goods_promotion);
            tvWithdrawalWay = itemView.findViewById(R.id.tv_withdrawal_way);
            tvPayNum = itemView.findViewById(R.id.tv_pay_num);
            tvWithdrawalAmount = itemView.findViewById(R.id.tv_withdrawal_amount);
            tvAuditState = itemView.findViewById(R.id.tv_audit_state);
            tvNotes = itemView.findViewById(R.id.tv_notes);
            tvActualAmount = itemView.findViewById(R.id.tv_actual_amount);
        }
    }

    /**
     * Gets the tapped copy view and the row's adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}

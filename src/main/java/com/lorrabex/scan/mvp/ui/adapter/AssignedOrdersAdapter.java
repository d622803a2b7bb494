/*
 * Shows shooting orders as rows, each with its order id and a state text that is the same for the
 * whole list. Taps are reported by adapter position to an optional listener.
 */
package com.lorrabex.scan.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrabex.scan.R;
import com.lorrabex.scan.retrofit.response.ShootingOrderBean;

import java.util.List;

/**
 * Shooting orders of one tab (finished, unfinished or unassigned); a tap opens the order through
 * the listener.
 */
public class AssignedOrdersAdapter extends RecyclerView.Adapter<AssignedOrdersAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /** The caller's list, held by reference. */
    private final List<ShootingOrderBean> mList;
    /** The tab of finished orders. */
    private final boolean mFinished;
    private OnItemClickListener mOnItemClickListener;

    public AssignedOrdersAdapter(List<ShootingOrderBean> list, boolean finished) {
        mList = list;
        mFinished = finished;
    }

    /**
     * Can be set or replaced at any time, because the click handler reads this field on every tap;
     * with null, taps do nothing.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_assigned_orders, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        // One handler per holder reads the position at click time, so a reused or shifted row
        // reports its current index rather than the one it had when created.
        view.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            // NO_POSITION occurs while a row is being removed or before layout, and such taps are
            // dropped.
            if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClick(position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvOrderId.setText("订单号：" + mList.get(position).getId());
        // Every row in one adapter shows the same state, set once by the constructor's finished
        // flag.
        holder.tvState.setText(mFinished ? "已完成" : "进行中");
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvOrderId;
        TextView tvState;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvOrderId = itemView.findViewById(R.id.tv_order_id);
            tvState = itemView.findViewById(R.id.tv_state);
        }
    }
}

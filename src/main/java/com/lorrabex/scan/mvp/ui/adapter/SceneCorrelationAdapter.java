package com.lorrabex.scan.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrabex.scan.R;
import com.lorrabex.scan.retrofit.response.SceneBean;

import java.util.List;

/**
 * The scenes linked to a model, in their rank order. A tap on the row (id item) or on its delete
 * text (tv_delete) reports that view and the row; a long press hands the holder over, to drag the
 * row to another rank.
 */
public class SceneCorrelationAdapter extends RecyclerView.Adapter<SceneCorrelationAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        /**
         * Returning true marks the long press as handled.
         */
        boolean onItemLongClick(RecyclerView.ViewHolder holder);
    }

    /** The caller's list, held by reference; the caller reorders it while dragging. */
    private final List<SceneBean> mList;
    /**
     * Optional; without it taps and long presses are ignored.
     */
    private OnItemClickListener mOnItemClickListener;

    public SceneCorrelationAdapter(List<SceneBean> list) {
        mList = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_scene_correlation, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        // One listener serves the row and its delete text; the listener tells them apart by the
        // view it is given.
        View.OnClickListener click = v -> {
            if (mOnItemClickListener != null) {
                // The position is read at tap time, so it follows rows moved by dragging.
                mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        };
        view.setOnClickListener(click);
        holder.tvDelete.setOnClickListener(click);
        // Returns true only when a listener consumes the long press; otherwise the system sees it
        // as unhandled.
        view.setOnLongClickListener(v -> mOnItemClickListener != null && mOnItemClickListener.onItemLongClick(holder));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SceneBean scene = mList.get(position);
        holder.tvSceneName.setText(scene.getSceneName());
        holder.tvModelName.setText(scene.getModelName());
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvSceneName;
        TextView tvModelName;
        TextView tvDelete;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvSceneName = itemView.findViewById(R.id.tv_scene_name);
            tvModelName = itemView.findViewById(R.id.tv_model_name);
            tvDelete = itemView.findViewById(R.id.tv_delete);
        }
    }
}

/*
 * Shows running tasks, one row per bean, with its file name and a task-type line built from
 * getEventMsg. setDataList copies the beans into the adapter's own list. Each holder takes the
 * adapter's listener when it is created and reports long presses on the row with the bean at its
 * current layout position. The listener must therefore be set before rows are first created.
 */
package com.lorrabex.scan.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrabex.scan.R;
import com.lorrabex.scan.retrofit.response.FaroInfoListRespone;

import java.util.ArrayList;
import java.util.List;

public class FaroRunningAdapter extends RecyclerView.Adapter<FaroRunningAdapter.MyViewHolder> {

    private List<FaroInfoListRespone.DataBean> data=new ArrayList<>();

    private OnItemClickListener onItemClickListener;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_faro_running,viewGroup,false);
        return new MyViewHolder(view,onItemClickListener);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        FaroInfoListRespone.DataBean value = data.get(i);
        // Prefix text plus the server's event message; a null message appears as the text null.
        myViewHolder.tvTaskType.setText("任务类型："+value.getEventMsg());
        myViewHolder.tvOriginalName.setText(value.getOriginalFileName());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,View.OnLongClickListener{

        public TextView tvOriginalName;
        public TextView tvTaskType;
        /**
         * Fixed at construction; setting a new listener on the adapter later does not reach
         * holders that already exist.
         */
        private OnItemClickListener onItemClickListener;

        public MyViewHolder(View itemView,OnItemClickListener onItemClickListener) {
            super(itemView);
            tvOriginalName = itemView.findViewById(R.id.tv_original_name);
            tvTaskType=itemView.findViewById(R.id.tv_task_type);
            itemView.setOnLongClickListener(this);
            this.onItemClickListener=onItemClickListener;
        }

        @Override
        public void onClick(View view) {
            if (onItemClickListener!=null){
                onItemClickListener.onItemClick(view,getLayoutPosition(),data.get(getLayoutPosition()));
            }
        }

        @Override
        public boolean onLongClick(View view) {
            if (onItemClickListener!=null){
                onItemClickListener.onItemLongClick(view,getLayoutPosition(),data.get(getLayoutPosition()));
            }
            // Returning true consumes the long press, so no default long-click handling follows.
            return true;
        }
    }

    public interface OnItemClickListener{
        void onItemClick(View view,int position,FaroInfoListRespone.DataBean value);
        void onItemLongClick(View view,int position,FaroInfoListRespone.DataBean value);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Copies into the owned list, so the caller can reuse or change its list afterwards without
     * affecting rows until the next call.
     */
    public void setDataList(List<FaroInfoListRespone.DataBean> listBeans){
        data.clear();
        data.addAll(listBeans);
        notifyDataSetChanged();
    }
}

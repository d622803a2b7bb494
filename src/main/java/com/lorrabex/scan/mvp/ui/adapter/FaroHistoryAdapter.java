/*
 * Shows tasks as rows of a file name plus an operate button, backed by an internal copy of the
 * beans that setDataList fills. Each bind attaches fresh click and long-press listeners that
 * capture that row's position and bean. These listeners read the adapter's listener field at the
 * moment of the event, so setOnItemClickListener can be called at any time.
 */
package com.lorrabex.scan.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrabex.scan.R;
import com.lorrabex.scan.retrofit.response.FaroInfoListRespone;

import java.util.ArrayList;
import java.util.List;

public class FaroHistoryAdapter extends RecyclerView.Adapter<FaroHistoryAdapter.MyViewHolder> {

    public static final int ERROR_NONE=0;
    public static final int ERROR_ZIPPING = 1;
    public static final int ERROR_UPLOADING = 2;
    public static final int ERROR_PLY = 3;
    public static final int ERROR_POINT_CLOUD = 4;

    private List<FaroInfoListRespone.DataBean> data=new ArrayList<>();

    private OnItemClickListener onItemClickListener;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_faro_history,viewGroup,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, final int position) {
        final FaroInfoListRespone.DataBean value = data.get(position);
        myViewHolder.tvOriginalName.setText(value.getOriginalFileName());
        myViewHolder.btnOperate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener !=null){
                    onItemClickListener.onItemClick(view,position,value);
                }
            }
        });
        myViewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (onItemClickListener !=null){
                    onItemClickListener.onItemLongClick(view,position,value);
                }
                // Returning false leaves the long press unconsumed, so the view's default
                // long-click handling can still run after the callback. The other adapters here
                // return true instead.
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{

        private TextView tvOriginalName;
        private Button btnOperate;
        private OnItemClickListener onItemClickListener;

        /**
         * Only looks up views; click handling is attached on every bind in onBindViewHolder.
         */
        private MyViewHolder(View itemView) {
            super(itemView);
            tvOriginalName = itemView.findViewById(R.id.tv_original_name);
            btnOperate = itemView.findViewById(R.id.btn_operate);
        }
    }

    public interface OnItemClickListener{
        void onItemClick(View view,int position, FaroInfoListRespone.DataBean value);
        void onItemLongClick(View view,int position,FaroInfoListRespone.DataBean value);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Copies the beans into the adapter-owned list and redraws every row, which also rebinds the
     * listeners with the new positions.
     */
    public void setDataList(List<FaroInfoListRespone.DataBean> listBeans){
        data.clear();
        data.addAll(listBeans);
        notifyDataSetChanged();
    }
}

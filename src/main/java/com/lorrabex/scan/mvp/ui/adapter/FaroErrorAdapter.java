/*
 * Shows failed processing tasks in a RecyclerView, one row per FaroInfoListRespone.DataBean.
 * setDataList copies the incoming beans into the adapter's own list and redraws. onBindViewHolder
 * turns each bean's commonErrorCode into an error-type line and a retry button label. Each holder
 * forwards button clicks and row long presses to the listener, passing the bean at the row's
 * current position. Holders receive the listener when they are created, so set it before the list
 * first lays out rows.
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

public class FaroErrorAdapter extends RecyclerView.Adapter<FaroErrorAdapter.MyViewHolder> {

    //错误码
    public static final int ERROR_NONE = 0;
    /**
     * ERROR_NONE above has no case in onBindViewHolder, so a row with code 0 is handled like any
     * unknown code and gets null button and type text.
     */
    public static final int ERROR_ZIPPING = 1;
    public static final int ERROR_UPLOADING = 2;
    public static final int ERROR_PLY = 3;
    public static final int ERROR_POINT_CLOUD = 4;
    public static final int ERROR_PLY_OR_POINT_CLOUD = 5;
    public static final int ERROR_POINT_CLOUD_UPLOADING = 6;
    public static final int ERROR_COLOR_POINT_CLOUD = 7;

    //事件类型
    public static final int EVENT_SCANNING = 1;
    public static final int EVENT_ZIPPING = 2;
    public static final int EVENT_UPLOADING = 3;
    public static final int EVENT_RETRY_ZIPPING = 4;
    public static final int EVENT_RETRY_UPLOADING = 5;
    public static final int EVENT_PLY_PRODUCING = 6;
    public static final int EVENT_POINT_CLOUD_PRODUCING = 7;
    public static final int EVENT_PLY_OR_POINT_CLOUD_PRODUCING = 8;
    public static final int EVENT_POINT_CLOUD_UPLOADING = 9;


    /**
     * Owned by the adapter: setDataList refills this same list rather than keeping the caller's,
     * and holders index into it with their layout position when clicked.
     */
    private List<FaroInfoListRespone.DataBean> data=new ArrayList<>();

    /**
     * Read only in onCreateViewHolder, so holders that already exist keep whatever listener was
     * set when they were built.
     */
    private OnItemClickListener onItemClickListener;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_faro_error,viewGroup,false);
        return new MyViewHolder(view,onItemClickListener);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        FaroInfoListRespone.DataBean value = data.get(i);
        myViewHolder.tvOriginalName.setText(value.getOriginalFileName());
        // Label kept by codes whose case sets no button text, namely ERROR_PLY_OR_POINT_CLOUD and
        // ERROR_COLOR_POINT_CLOUD; the default branch replaces it with null.
        String btnErrorText = "重新处理";
        // Stays null unless a case matches, which empties the error-type view for rows without a
        // known error.
        String tvErrorTypeText=null;
        switch (value.getCommonErrorCode()){
            case ERROR_ZIPPING:
                btnErrorText = "重新压缩fls";
                tvErrorTypeText="错误类型：压缩失败";
                break;
            case ERROR_UPLOADING:
                btnErrorText = "重新上传zip";
                tvErrorTypeText="错误类型：上传oss失败";
                break;
            case ERROR_PLY:
                btnErrorText = "重新转化ply";
                tvErrorTypeText="错误类型：转化ply失败";
                break;
            case ERROR_POINT_CLOUD:
                btnErrorText = "重新处理点云";
                tvErrorTypeText="错误类型：处理点云失败";
                break;
            case ERROR_PLY_OR_POINT_CLOUD:
                tvErrorTypeText="错误类型：处理ply或者点云失败";
                break;
            case ERROR_POINT_CLOUD_UPLOADING:
                btnErrorText = "重新上传点云";
                tvErrorTypeText="错误类型：上传点云失败";
                break;
            case ERROR_COLOR_POINT_CLOUD:
                tvErrorTypeText="错误类型：处理赋色点云失败";
                break;
            default:
                // e.g. code 0 or 9: both the button and the error-type views get null text, which
                // also clears any label left over from a recycled row.
                btnErrorText = null;
                break;
        }
        // Prefixes the server message; a null message is concatenated as the text null.
        myViewHolder.tvErrorInfo.setText("错误信息："+value.getCommonErrorMsg());
        myViewHolder.btnReoperate.setText(btnErrorText);
        myViewHolder.tvErrorType.setText(tvErrorTypeText);

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks up its views once and registers itself both as the button's click handler and as the
     * whole row's long-press handler.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,View.OnLongClickListener{

        public TextView tvOriginalName;
        public TextView tvErrorInfo;
        public TextView tvErrorType;
        public Button btnReoperate;
        private OnItemClickListener onItemClickListener;

        public MyViewHolder(View itemView,OnItemClickListener onItemClickListener) {
            super(itemView);
            tvOriginalName = itemView.findViewById(R.id.tv_original_name);
            tvErrorInfo = itemView.findViewById(R.id.tv_error_info);
            tvErrorType=itemView.findViewById(R.id.tv_error_type);
            btnReoperate = itemView.findViewById(R.id.btn_reoperate);
            btnReoperate.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
            // A copy of the adapter's listener taken at creation; later calls to
            // setOnItemClickListener do not update it.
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
            // Returning true consumes the long press, so no default long-click handling runs on
            // the row afterwards.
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
     * Copies the beans into data, so later changes to the caller's list are not seen until the
     * next call; a null list throws from addAll. notifyDataSetChanged then rebinds every visible
     * row.
     */
    public void setDataList(List<FaroInfoListRespone.DataBean> listBeans){
        data.clear();
        data.addAll(listBeans);
        notifyDataSetChanged();
    }
}

/*
 * Shows file download and upload progress, one DownFaroHolder per FlsEntity in
 * R.layout.fls_up_adpter rows. The holder is an inner class so it can use the adapter's Context to
 * load status strings. It picks one status by testing the entity's flags in a fixed order. setData
 * shares the caller's list, and clearData swaps in a new empty one.
 */
package com.lorrabex.scan.mvp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.lorrabex.scan.R;
import com.lorrabex.scan.greendao.entity.FlsEntity;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.ArrayList;
import java.util.List;

public class FlsDownAdapter extends DefaultAdapter {

    private Context context;
    private String type="";




    public FlsDownAdapter(Context context,List infos) {
        super(infos);
        this.context=context;
    }

    public class DownFaroHolder  extends BaseHolder<FlsEntity> {

        @BindView(R.id.file_name)
        TextView fileName;

        @BindView(R.id.up_state_tv)
        TextView upStateTv;

        @BindView(R.id.up_progress)
        ProgressBar upProgress;

      public DownFaroHolder(View itemView) {
            super(itemView);



        }

        @Override
        public void setData(FlsEntity data, int position) {

          fileName.setText(data.getOriginalFileName());
          // The branches are tried in order and the first match wins, so scanning overrides every
          // other flag: scanning with flsFinished also true still shows the scanning text.
          if(data.scanning){
              upStateTv.setText(context.getString(R.string.scanning));
              upProgress.setVisibility(View.GONE);
          }else if(!data.scanning && !data.flsFinished && !data.zipFinished &&  !data.startDown){
              upStateTv.setText(context.getString(R.string.wait_down));
              upProgress.setVisibility(View.GONE);
          }else if (!data.scanning && !data.flsFinished && !data.zipFinished &&  data.downFail){
              upStateTv.setText(context.getString(R.string.down_fail));
              upProgress.setVisibility(View.GONE);
          }else if (!data.scanning && !data.flsFinished && !data.zipFinished &&  data.startDown){
              upStateTv.setText(context.getString(R.string.downloading));
              upProgress.setVisibility(View.GONE);
          }else if (data.flsFinished&&!data.zipFinished){
              upStateTv.setText(context.getString(R.string.zip_ing));
              upProgress.setVisibility(View.GONE);
          }else if (!data.getUpOssOk() &&  data.progress == 0){
              upStateTv.setText(context.getString(R.string.wait_up));
              upProgress.setVisibility(View.VISIBLE);
              upProgress.setProgress(data.progress);
          }else if (!data.getUpOssOk() ){
              upStateTv.setText(context.getString(R.string.up_ing));
              upProgress.setVisibility(View.VISIBLE);
              upProgress.setProgress(data.progress);
          }else if(data.getUpOssOk() && !data.getUpDataInfoOk()){
              upStateTv.setText(context.getString(R.string.updating));
              upProgress.setVisibility(View.VISIBLE);
              upProgress.setProgress(100);
          }else {
              upStateTv.setText(context.getString(R.string.down_up_finish));
              upProgress.setVisibility(View.VISIBLE);
              upProgress.setProgress(100);
          }


        }
    }

    @Override
    public BaseHolder getHolder(View v, int viewType) {
        return new DownFaroHolder(v);
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.fls_up_adpter;
    }

    public void setType(String typeStr) {
        this.type = typeStr;
    }

    public  void setData(List infos){
        mInfos=infos;
        notifyDataSetChanged();
    }

    public void clearData() {
        mInfos = new ArrayList<>();
        notifyDataSetChanged();
    }
}

/*
 * Shows FaroEntity transfer records with the file name, an optional Wi-Fi name, and upload and
 * download progress, each as a bar, a percentage and a finished marker. DefaultAdapter keeps
 * mInfos and gets the row layout and holder from getLayoutId and getHolder; each row is filled by
 * the holder's setData. The mode string from setType decides the rule. "up" or "down" computes a
 * percentage for any non-zero total, while every other value leaves 0 % until total and size are
 * both above zero.
 */
package com.lorrabex.scan.mvp.ui.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.lorrabex.scan.R;
import com.lorrabex.scan.greendao.entity.FaroEntity;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.ArrayList;
import java.util.List;

public class DownFaroAdapter extends DefaultAdapter {
    /**
     * An empty default keeps equals() from failing before setType runs. A null passed to setType
     * would make binding throw.
     */
    private String type = "";
    /**
     * Items in this raw list must be FaroEntity, the type the holder's setData takes.
     */
    public DownFaroAdapter(List infos) {
        super(infos);
    }
    @Override
    public BaseHolder getHolder(View v, int viewType) {
        // One holder class serves every view type.
        return new DownFaroHolder(v);
    }

    public void setType(String type){
        this.type=type;
    }

    public class DownFaroHolder extends BaseHolder<FaroEntity> {
        @BindView(R.id.down_tvProgress)
        TextView downStateTv;
        @BindView(R.id.up_tvProgress)
        TextView upStateTv;
        @BindView(R.id.name)
        TextView mFileName;
        @BindView(R.id.down_finish)
        TextView downFinish;
        @BindView(R.id.up_finish)
        TextView upFinish;
        @BindView(R.id.up_pbProgress)
        ProgressBar upProgress;
        @BindView(R.id.down_pbProgress)
        ProgressBar downProgress;
        @BindView(R.id.wifi_name)
        TextView wifiName;
        public DownFaroHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setData(FaroEntity data, int position) {
            mFileName.setText(data.getOriginalFileName());
            // A null or empty Wi-Fi name hides the label, so a recycled row shows nothing stale.
            if (data.getWifiName() != null && !data.getWifiName().isEmpty()) {
                wifiName.setVisibility(View.VISIBLE);
                wifiName.setText(data.getWifiName());
            }else{
                wifiName.setVisibility(View.GONE);
            }

            if (type.equals("up") ||type.equals("down")) {
                if (data.getAllUpSize() != 0) {
                    // Casting to float avoids whole-number division. For example, upSize 30 with
                    // allUpSize 120 gives 0.25 * 100 = 25.0.
                    float uShow = ((float) data.getUpSize() / data.getAllUpSize() * 100);
                    // Overshoot is capped. For example, 130 of 120 would give about 108, which
                    // becomes 100.
                    if (uShow > 100) {
                        uShow = 100;
                    }
                    // Truncation toward zero means 99.5 is shown as 99 %.
                    upProgress.setProgress((int) (uShow));
                    upStateTv.setText((int) (uShow) + " %");
                    // The positive-total test keeps a negative total, which passes the non-zero
                    // check, from ever marking the upload finished.
                    if (data.getUpSize() >= data.getAllUpSize() && data.getAllUpSize() > 0) {
                        upFinish.setVisibility(View.VISIBLE);
                    } else {
                        upFinish.setVisibility(View.GONE);
                    }
                } else {
                    upProgress.setProgress(0);
                    upStateTv.setText("0 %");
                    upFinish.setVisibility(View.GONE);
                }

                // The download side uses the same rule on its own sizes.
                if (data.getAllDownSize() != 0) {
                    float downShow = ((float) data.getDownSize() / data.getAllDownSize() * 100);
                    if (downShow > 100) {
                        downShow = 100;
                    }
                    downProgress.setProgress((int) (downShow));
                    downStateTv.setText((int) (downShow) + " %");
                    if (data.getDownSize() >= data.getAllDownSize() && data.getAllDownSize() > 0) {
                        downFinish.setVisibility(View.VISIBLE);
                    } else {
                        downFinish.setVisibility(View.GONE);
                    }
                } else {
                    downProgress.setProgress(0);
                    downStateTv.setText("0 %");
                    downFinish.setVisibility(View.GONE);
                }
            } else {


                // Zero transferred bytes go straight to 0 % without dividing. Since both values
                // are positive here, finished only needs size to reach total.
                if (data.getAllUpSize() > 0 && data.getUpSize() > 0) {
                    float uShow = ((float) data.getUpSize() / data.getAllUpSize() * 100);
                    if (uShow > 100) {
                        uShow = 100;
                    }
                    upProgress.setProgress((int) (uShow));
                    upStateTv.setText((int) (uShow) + " %");
                    if (data.getUpSize() >= data.getAllUpSize()) {
                        upFinish.setVisibility(View.VISIBLE);
                    } else {
                        upFinish.setVisibility(View.GONE);
                    }
                } else {
                    upProgress.setProgress(0);
                    upStateTv.setText("0 %");
                    upFinish.setVisibility(View.GONE);
                }


                if (data.getAllDownSize() > 0 && data.getDownSize() > 0) {
                    float downShow = ((float) data.getDownSize() / data.getAllDownSize() * 100);
                    if (downShow > 100) {
                        downShow = 100;
                    }
                    downProgress.setProgress((int) (downShow));
                    downStateTv.setText((int) (downShow) + " %");
                    if (data.getDownSize() >= data.getAllDownSize()) {
                        downFinish.setVisibility(View.VISIBLE);
                    } else {
                        downFinish.setVisibility(View.GONE);
                    }
                } else {
                    downProgress.setProgress(0);
                    downStateTv.setText("0 %");
                    downFinish.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Swaps in the caller's list without copying and refreshes all rows.
     */
    public void setData(List info){
        mInfos = info;
        notifyDataSetChanged();
    }

    public void clearData(){
        // A fresh empty list, not null, keeps the item count at zero.
        mInfos = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutId(int viewType) {
        // Shares the row layout with DownCameraAdapter.
        return R.layout.item_download_faro;
    }



}

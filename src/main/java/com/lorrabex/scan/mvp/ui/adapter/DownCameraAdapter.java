/*
 * Lists CameraEntity transfer records. For each one it shows the original file name, an optional
 * Wi-Fi name, and separate upload and download progress as a bar, a percentage and a finished
 * marker. DefaultAdapter holds mInfos, takes the row layout from getLayoutId and holders from
 * getHolder, and the holder's setData fills each row. The type string set through setType picks
 * between two progress rules. With "up" or "down", a percentage is computed whenever the total is
 * non-zero. With any other value, the row shows 0 % until both the total and the transferred size
 * are positive.
 */
package com.lorrabex.scan.mvp.ui.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.lorrabex.scan.R;
import com.lorrabex.scan.greendao.entity.CameraEntity;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.ArrayList;
import java.util.List;

public class DownCameraAdapter extends DefaultAdapter {
    /**
     * Starts as an empty string so equals() works before setType is called. Setting it to null
     * would make the next bind throw.
     */
    private String type = "";
    /**
     * The list is raw. Its items must be CameraEntity, since each holder receives them as that
     * type.
     */
    public DownCameraAdapter(List infos) {
        super(infos);
    }
    @Override
    public BaseHolder getHolder(View v, int viewType) {
        // Every view type gets the same holder.
        return new DownFaroHolder(v);
    }

    public void setType(String type){
        this.type=type;
    }

    public class DownFaroHolder extends BaseHolder<CameraEntity> {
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
        public void setData(CameraEntity data, int position) {
            mFileName.setText(data.getOriginalFileName());
            // Hidden for null or empty text so a recycled row does not keep another record's Wi-Fi
            // name.
            if (data.getWifiName() != null && !data.getWifiName().isEmpty()) {
                wifiName.setVisibility(View.VISIBLE);
                wifiName.setText(data.getWifiName());
            }else{
                wifiName.setVisibility(View.GONE);
            }
            if (type.equals("up") ||type.equals("down")) {
                if (data.getAllUpSize() != 0) {
                    // The float cast makes the division fractional. For example, upSize 50 of
                    // allUpSize 200 gives 0.25 * 100 = 25.0.
                    float uShow = ((float) data.getUpSize() / data.getAllUpSize() * 100);
                    // A size past its total, such as 210 of 200 giving 105, is capped at 100, so
                    // the bar and the text never pass full.
                    if (uShow > 100) {
                        uShow = 100;
                    }
                    // The int cast truncates, so 99.9 shows as 99 % and not 100.
                    upProgress.setProgress((int) (uShow));
                    upStateTv.setText((int) (uShow) + " %");
                    // Finished needs the size to reach the total and the total to be positive. A
                    // negative total passes the non-zero check above but never counts as finished.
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

                // Same computation for the download side, independent of the upload result.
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


                // In this mode a record with nothing sent yet skips the division and shows 0 %
                // directly. The finished marker then needs only size >= total, since both are
                // already known to be positive.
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
     * Replaces the list reference rather than copying it, then redraws every row.
     */
    public void setData(List info){
        mInfos = info;
        notifyDataSetChanged();
    }

    public void clearData(){
        // Uses a new empty list instead of null, so the base adapter still has a list to count.
        mInfos = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutId(int viewType) {
        // The same row layout as DownFaroAdapter.
        return R.layout.item_download_faro;
    }



}

/*
 * Backs a list view of CameraTime rows: each row shows the entry's time text and an edit label
 * whose click reports the row's position to the EditTimeListener given at construction.
 */
package com.lorrabex.scan.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorrabex.scan.R;
import com.lorrabex.scan.greendao.entity.CameraTime;

import java.util.List;

public class CameraTimeAdapter extends BaseAdapter {

    private EditTimeListener mListener;
    private Context context;
    private List<CameraTime> datas;

    public CameraTimeAdapter(EditTimeListener listener, List<CameraTime> data, Context context) {
        this.mListener = listener;
        this.context = context;
        this.datas = data;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        // A new row layout is inflated on every call, with no parent passed and convertView
        // unused, so each row's click handler is rebuilt on each call.
        view = LayoutInflater.from(context).inflate(R.layout.camera_time_adapter, null);
        if (view != null) {
            TextView tv_time= view.findViewById(R.id.time_text);
            TextView tv_edit = view.findViewById(R.id.edit_text);
            tv_time.setText(datas.get(position).getTime());
            // The lambda captures this call's position, so editClick receives the index into datas
            // that this row displays.
            tv_edit.setOnClickListener(v -> mListener.editClick(position));
        }

        return view;
    }

    public interface EditTimeListener {
        public void editClick(int position);
    }

}

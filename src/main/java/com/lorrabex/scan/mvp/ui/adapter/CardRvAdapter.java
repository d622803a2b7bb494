/*
 * Shows project camera images in a RecyclerView, one zoomable PhotoView per CameraEntity, loaded
 * by Glide from a file path built from the entity's project name and original file name.
 */
package com.lorrabex.scan.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrabex.scan.R;
import com.lorrabex.scan.greendao.entity.CameraEntity;
import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.jalnevo.utils.GetFileImg;

import java.io.File;
import java.util.List;

public class CardRvAdapter extends RecyclerView.Adapter<CardRvAdapter.ItemViewHolder> {

    private Context context;
    private List<CameraEntity> list ;

    public CardRvAdapter(Context context, List<CameraEntity> datas){
        this.context = context;
        this.list = datas;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_view, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // For project "A" and file "x.jpg" the path is GetFileImg.PROJECT_PATH +
        // "/A/cameras/x.jpg"; the file's existence is not checked here before it is handed to
        // Glide.
        File file = new File(GetFileImg.PROJECT_PATH + "/" + list.get(position).getProjectName() + "/cameras/"+ list.get(position).getOriginalFileName());
        Glide.with(context)
                .load(file)
                .into(holder.iv);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        private PhotoView iv;

        public ItemViewHolder(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.photoview);
            // The scale type is set once when the holder is created, so every image later bound
            // into it is fitted and centered within the view.
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
    }

}

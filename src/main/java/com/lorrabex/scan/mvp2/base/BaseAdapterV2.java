/*
 * Adapter base for lists with several row types: the view type picks both the layout and the
 * holder, while every holder shares one base type that fills itself in setData. The list is held
 * by reference and changed in place with item notifications. The attached RecyclerView is tracked
 * so the list can scroll to either end.
 */
package com.lorrabex.scan.mvp2.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import java.util.List;

public abstract class BaseAdapterV2<T> extends RecyclerView.Adapter<BaseAdapterV2.BaseViewHolder> {
    private LayoutInflater layoutInflater;
    protected List<T> items;
    protected OnItemClickListener listener;
    private RecyclerView recyclerView;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    protected abstract int getResId(int viewType);

    protected abstract BaseViewHolder getViewHolder(View view, int viewType);

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        // viewType comes from getItemViewType, which subclasses override; with the default it is 0
        // for every row, so one layout and holder are used.
        return getViewHolder(layoutInflater.inflate(getResId(viewType), parent, false), viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.setData(position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    public interface OnItemClickListener {
        public void onItemClick(View v, int position);
    }

    public abstract static class BaseViewHolder extends RecyclerView.ViewHolder {
        protected BaseViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(BaseViewHolder.this, itemView);
        }

        public abstract void setData(int position);
    }

    public T getItem(int position) {
        // Only the upper bound is checked, so the position must be non-negative; positions past
        // the end give null.
        if (items != null && items.size() > position) {
            return items.get(position);
        }
        return null;
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * The list is kept by reference and no notification is sent; the caller must refresh the
     * adapter after setting it.
     */
    public void setItems(List<T> items) {
        this.items = items;
    }

    /**
     * 增加内容到列表底部
     */
    public void append(List<T> data) {
        // Needs a list from setItems that supports addAll. The old size is the insert start: 10
        // items plus 5 notifies the range (10, 5).
        if (items != null && data != null && data.size() > 0) {
            int itemCount = items.size();
            items.addAll(data);
            notifyItemRangeInserted(itemCount, data.size());
        }
    }

    /**
     * 滚动到顶部
     */
    public void scrollToTop() {
        if (recyclerView != null && items != null && items.size() > 0) {
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            // Other layout managers are left alone; grids derive from LinearLayoutManager and are
            // scrolled too.
            if (manager instanceof LinearLayoutManager) {
                ((LinearLayoutManager) manager)
                        .scrollToPositionWithOffset(0, 0);
            }
        }
    }

    /**
     * 滚动到底部
     */
    public void scrollToBottom() {
        if (recyclerView != null && items != null && items.size() > 0) {
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            // The last row is aligned to the top edge: with 8 items, position 7 is shown at offset
            // 0.
            if (manager instanceof LinearLayoutManager) {
                ((LinearLayoutManager) manager)
                        .scrollToPositionWithOffset(items.size() - 1, 0);
            }
        }
    }

    /**
     * 移除指定位置的item
     */
    public void removeItem(int position) {
        // Positions outside 0 to size-1 are ignored, for example 5 on a list of 5.
        if (items != null && position >= 0 && items.size() > position) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

}

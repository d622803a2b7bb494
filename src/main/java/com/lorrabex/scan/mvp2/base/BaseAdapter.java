/*
 * RecyclerView adapter base over a list held by reference. Subclasses give one layout and a holder
 * factory, and each holder fills itself in setData from its position. The adapter tracks the
 * RecyclerView it is attached to, so scrolling can be done from here. Helpers that change the list
 * do so in place and send the matching item notifications.
 */
package com.lorrabex.scan.mvp2.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import java.util.List;

public abstract class BaseAdapter<T, VH extends BaseAdapter.BaseViewHolder> extends RecyclerView.Adapter<VH> {
    private LayoutInflater layoutInflater;
    protected List<T> items;
    protected OnItemClickListener listener;
    private RecyclerView recyclerView;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    protected abstract int getResId();

    protected abstract VH getViewHolder(View view);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is taken once from the first parent's context and reused for every later
        // holder.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        // attachToRoot is false because RecyclerView adds the row to itself.
        return getViewHolder(layoutInflater.inflate(getResId(), parent, false));
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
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

        protected abstract void setData(int position);
    }

    /**
     * Only the upper bound is checked, so the position must be non-negative; positions past the
     * end give null.
     */
    public T getItem(int position) {
        if (items != null && items.size() > position) {
            return items.get(position);
        }
        return null;
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * The list is kept by reference and no change notification is sent, so the caller must notify
     * the adapter after setting it.
     */
    public void setItems(List<T> items) {
        this.items = items;
    }

    /**
     * 增加内容到列表底部
     */
    public void append(List<T> data) {
        // Does nothing until setItems has given a list, and that list must support addAll. The old
        // size, read first, is where the insert starts: 10 items plus 5 notifies the range (10,
        // 5).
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
            // Only linear layout managers, including grids derived from them, are scrolled; other
            // managers are left alone.
            if (manager instanceof LinearLayoutManager) {
                ((LinearLayoutManager) manager)
                        .scrollToPositionWithOffset(0, 0);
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

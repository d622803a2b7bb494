// Stand-in for SwipeRecyclerView 1.1.x SwipeMenuBridge (com.yanzhenjie.recyclerview.swipe), written from this app's callers.
package com.yanzhenjie.recyclerview.swipe;

import android.view.View;

/** Handed to the menu item click listener: the row the menu belongs to. */
public class SwipeMenuBridge {

    private final SwipeMenuRecyclerView recyclerView;
    private final View itemView;
    private final int adapterPosition;

    SwipeMenuBridge(SwipeMenuRecyclerView recyclerView, View itemView, int adapterPosition) {
        this.recyclerView = recyclerView;
        this.itemView = itemView;
        this.adapterPosition = adapterPosition;
    }

    public void closeMenu() {
        recyclerView.closeMenu(itemView);
    }

    public int getAdapterPosition() {
        return adapterPosition;
    }
}

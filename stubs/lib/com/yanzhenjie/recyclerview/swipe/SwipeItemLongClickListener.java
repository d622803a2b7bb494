// Stand-in for SwipeRecyclerView 1.1.x SwipeItemLongClickListener (com.yanzhenjie.recyclerview.swipe), written from this app's callers.
package com.yanzhenjie.recyclerview.swipe;

import android.view.View;

public interface SwipeItemLongClickListener {
    void onItemLongClick(View itemView, int position);
}

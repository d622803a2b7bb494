// Stand-in for SwipeRecyclerView 1.1.x SwipeItemClickListener (com.yanzhenjie.recyclerview.swipe), written from this app's callers.
package com.yanzhenjie.recyclerview.swipe;

import android.view.View;

public interface SwipeItemClickListener {
    void onItemClick(View itemView, int position);
}

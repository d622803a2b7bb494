// Stand-in for SwipeRecyclerView 1.1.x SwipeMenuCreator (com.yanzhenjie.recyclerview.swipe), written from this app's callers.
package com.yanzhenjie.recyclerview.swipe;

/** Fills the left and right swipe menus for the items of one view type. */
public interface SwipeMenuCreator {
    void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType);
}

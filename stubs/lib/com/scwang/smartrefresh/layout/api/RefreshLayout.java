// Stand-in for SmartRefreshLayout's RefreshLayout interface (com.scwang.smartrefresh.layout.api), written from this app's callers.
package com.scwang.smartrefresh.layout.api;

/**
 * What the refresh and load-more listeners are handed: the calls they make on the layout.
 */
public interface RefreshLayout {

    RefreshLayout finishRefresh(boolean success);

    RefreshLayout finishLoadMore(boolean success);

    RefreshLayout setNoMoreData(boolean noMoreData);
}

// Stand-in for SmartRefreshLayout 1.x, which no registry serves: the calls the screens make on
// their refresh layout (implemented by SmartRefreshLayout).
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {
    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    /** Whether reaching the end of the content by scrolling starts a load-more without a pull. */
    RefreshLayout setEnableAutoLoadMore(boolean enabled);

    /** Ends the load-more in progress, so another can start. */
    RefreshLayout finishLoadMore();

    /** Starts a refresh as a pull-down would; false if refresh is off or nobody listens. */
    boolean autoRefresh();

    /** Starts a load-more as a pull-up would; false if load-more is off, running, or nobody listens. */
    boolean autoLoadMore();
}

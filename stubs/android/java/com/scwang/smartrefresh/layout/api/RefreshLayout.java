// Stand-in for SmartRefreshLayout's RefreshLayout (not served by any registry here): the calls the app makes on the layout.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {

    void setOnRefreshListener(OnRefreshListener listener);

    void setOnLoadMoreListener(OnLoadMoreListener listener);

    void setRefreshHeader(RefreshHeader header);

    void setEnableLoadMore(boolean enabled);

    void finishRefresh();

    void finishLoadMore();
}

// Stand-in for SmartRefreshLayout's RefreshHeader (not served by any registry here): the header type setRefreshHeader takes.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}

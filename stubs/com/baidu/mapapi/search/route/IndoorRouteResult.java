// Stand-in for the Baidu Map SDK: indoor route search result (never searched by the app; only named by the listener).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class IndoorRouteResult extends SearchResult {

    public IndoorRouteResult(ERRORNO error) {
        super(error);
    }
}

// Stand-in for the Baidu Map SDK: transit route search result (never searched by the app; only named by the listener).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class TransitRouteResult extends SearchResult {

    public TransitRouteResult(ERRORNO error) {
        super(error);
    }
}

// Stand-in for the Baidu Map SDK: masstransit route search result (never searched by the app; only named by the listener).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class MassTransitRouteResult extends SearchResult {

    public MassTransitRouteResult(ERRORNO error) {
        super(error);
    }
}

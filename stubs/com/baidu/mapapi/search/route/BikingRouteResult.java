// Stand-in for the Baidu Map SDK: biking route search result (never searched by the app; only named by the listener).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class BikingRouteResult extends SearchResult {

    public BikingRouteResult(ERRORNO error) {
        super(error);
    }
}

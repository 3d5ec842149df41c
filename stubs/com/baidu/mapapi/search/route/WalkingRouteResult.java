// Stand-in for the Baidu Map SDK: walking route search result with its route lines.
package com.baidu.mapapi.search.route;

import java.util.ArrayList;
import java.util.List;

import com.baidu.mapapi.search.core.SearchResult;

public class WalkingRouteResult extends SearchResult {

    private final List<WalkingRouteLine> mRouteLines;

    public WalkingRouteResult(ERRORNO error, List<WalkingRouteLine> routeLines) {
        super(error);
        mRouteLines = routeLines != null ? routeLines : new ArrayList<WalkingRouteLine>();
    }

    public List<WalkingRouteLine> getRouteLines() {
        return mRouteLines;
    }
}

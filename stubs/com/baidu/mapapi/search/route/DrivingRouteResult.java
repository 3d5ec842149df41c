// Stand-in for the Baidu Map SDK: driving route search result with its route lines.
package com.baidu.mapapi.search.route;

import java.util.ArrayList;
import java.util.List;

import com.baidu.mapapi.search.core.SearchResult;

public class DrivingRouteResult extends SearchResult {

    private final List<DrivingRouteLine> mRouteLines;

    public DrivingRouteResult(ERRORNO error, List<DrivingRouteLine> routeLines) {
        super(error);
        mRouteLines = routeLines != null ? routeLines : new ArrayList<DrivingRouteLine>();
    }

    public List<DrivingRouteLine> getRouteLines() {
        return mRouteLines;
    }
}

// Stand-in for the Baidu Map SDK: one walking route, as steps of way points.
package com.baidu.mapapi.search.route;

import java.util.ArrayList;
import java.util.List;

import com.baidu.mapapi.model.LatLng;

public class WalkingRouteLine {

    public static class WalkingStep {

        private final List<LatLng> mWayPoints;

        public WalkingStep(List<LatLng> wayPoints) {
            mWayPoints = wayPoints;
        }

        public List<LatLng> getWayPoints() {
            return mWayPoints;
        }
    }

    private final List<WalkingStep> mSteps;

    public WalkingRouteLine(List<WalkingStep> steps) {
        mSteps = steps != null ? steps : new ArrayList<WalkingStep>();
    }

    public List<WalkingStep> getAllStep() {
        return mSteps;
    }
}

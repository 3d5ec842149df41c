// Stand-in for the Baidu Map SDK: one driving route, as steps of way points.
package com.baidu.mapapi.search.route;

import java.util.ArrayList;
import java.util.List;

import com.baidu.mapapi.model.LatLng;

public class DrivingRouteLine {

    public static class DrivingStep {

        private final List<LatLng> mWayPoints;

        public DrivingStep(List<LatLng> wayPoints) {
            mWayPoints = wayPoints;
        }

        public List<LatLng> getWayPoints() {
            return mWayPoints;
        }
    }

    private final List<DrivingStep> mSteps;

    public DrivingRouteLine(List<DrivingStep> steps) {
        mSteps = steps != null ? steps : new ArrayList<DrivingStep>();
    }

    public List<DrivingStep> getAllStep() {
        return mSteps;
    }
}

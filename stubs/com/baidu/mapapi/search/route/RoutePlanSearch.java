// Stand-in for the Baidu Map SDK: route search with no search service; every search answers RESULT_NOT_FOUND on the main looper.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;

public class RoutePlanSearch {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener mListener;
    private boolean mDestroyed;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        mListener = listener;
    }

    /** @return false if the search was not sent (destroyed, or no start/end) */
    public boolean drivingSearch(DrivingRoutePlanOption option) {
        if (mDestroyed || option == null || option.mFrom == null || option.mTo == null) {
            return false;
        }
        // Sends no request: unlike the SDK, which searches online, every search here answers
        // RESULT_NOT_FOUND with no route lines.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null && !mDestroyed) {
                    mListener.onGetDrivingRouteResult(new DrivingRouteResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null));
                }
            }
        });
        return true;
    }

    public void destroy() {
        mDestroyed = true;
        mHandler.removeCallbacksAndMessages(null);
    }
}

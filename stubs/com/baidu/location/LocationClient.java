// Stand-in for the Baidu Location SDK: LocationClient turns Android LocationManager fixes (GPS and network) into BDLocation results.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * start() asks the LocationManager for GPS and network updates every scan span on the main
 * looper, and posts the newest last-known fix if there is one. Each fix goes to every registered
 * listener. A scan span below 1000 ms means a single result, after which the client stops. Without
 * location permission the listeners get one TypeCriteriaException result instead.
 */
public class LocationClient {

    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    private final LocationManager mLocationManager;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> mListeners = new ArrayList<>();
    private LocationClientOption mOption = new LocationClientOption();
    private boolean mStarted;

    private final LocationListener mLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(new BDLocation(location, mOption.coorType));
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public LocationClient(Context context) {
        mLocationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        mListeners.remove(listener);
    }

    public void start() {
        if (mStarted) {
            return;
        }
        mStarted = true;
        try {
            Location last = null;
            List<String> available = mLocationManager.getAllProviders();
            for (String provider : PROVIDERS) {
                if (!available.contains(provider)) {
                    continue;
                }
                // GPS is requested whenever the device has that provider, since setOpenGps is
                // ignored; the Baidu SDK uses GPS only after setOpenGps(true), and otherwise
                // locates through its network service.
                mLocationManager.requestLocationUpdates(provider, Math.max(mOption.scanSpan, 0), 0f,
                        mLocationListener, Looper.getMainLooper());
                Location known = mLocationManager.getLastKnownLocation(provider);
                if (known != null && (last == null || known.getTime() > last.getTime())) {
                    last = known;
                }
            }
            if (last != null) {
                final BDLocation result = new BDLocation(last, mOption.coorType);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(result);
                    }
                });
            }
        } catch (SecurityException e) {
            mLocationManager.removeUpdates(mLocationListener);
            final BDLocation result = new BDLocation(BDLocation.TypeCriteriaException, mOption.coorType);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    deliver(result);
                }
            });
        }
    }

    public void stop() {
        mStarted = false;
        mHandler.removeCallbacksAndMessages(null);
        mLocationManager.removeUpdates(mLocationListener);
    }

    private void deliver(BDLocation location) {
        if (!mStarted) {
            return;
        }
        if (mOption.scanSpan < 1000) {
            stop();
        }
        for (BDAbstractLocationListener listener : new ArrayList<>(mListeners)) {
            listener.onReceiveLocation(location);
        }
    }
}

// Stand-in for the Dahua play SDK: a real-time DPSDK camera source.
package com.mm.Api;

public class DPSRTCamera extends Camera {

    private final DPSRTCameraParam mParam;

    public DPSRTCamera(DPSRTCameraParam param) {
        mParam = param;
    }

    public DPSRTCameraParam getCameraParam() {
        return mParam;
    }
}

/*
 * Shows the back camera's preview on a SurfaceView and reads a QR or bar code from it one frame at
 * a time. onResume opens the camera at once when the surface already exists; otherwise
 * surfaceCreated opens it. openCamera asks for a single preview frame, onPreviewFrame decodes it
 * on a pool thread, and the UI thread then either asks for the next frame or passes the code to
 * onScanned. The camera, hasSurface and scanned are changed only on the UI thread, and onPause
 * releases the camera so that each resume opens it again.
 */
package com.evrobex.activity;

import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.evrobex.R;
import com.evrobex.base.BaseActivity;
import com.evrobex.tool.thread.ThreadFactory;
import com.evrobex.util.YHToastUtil;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Scans a QR or bar code with the back camera. Started with extra isWeb = 1 (by an H5 page) it
 * returns the code as result RESULT_CODE with extra "resultString"; started alone it opens the pole
 * device screen for the code. The caller asks for the camera permission first.
 */
public class ScanAct extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * Preview size asked for, in the camera's landscape orientation; the nearest supported one is
     * used.
     */
    private static final int WANTED_WIDTH = 1280;
    private static final int WANTED_HEIGHT = 720;

    /**
     * Only read after the static block fills it, so all decoding threads share it; TRY_HARDER
     * makes the reader spend more time on each frame.
     */
    private static final Map<DecodeHintType, Object> HINTS = new EnumMap<>(DecodeHintType.class);

    static {
        HINTS.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        HINTS.put(DecodeHintType.CHARACTER_SET, "UTF-8");
    }

    private SurfaceView surfaceView;
    private Camera camera;
    private int previewWidth;
    private int previewHeight;
    /**
     * True between surfaceCreated and surfaceDestroyed; the preview can only be shown while it is
     * true.
     */
    private boolean hasSurface;
    /**
     * Set once a code is found, so late frames are ignored.
     */
    private boolean scanned;

    @Override
    protected void setLayoutAndInit() {
        setAbContentView(R.layout.activity_scan);
        getTitleBar().setTitleText("扫一扫");
        setToBack();
    }

    @Override
    protected void initView() {
        surfaceView = (SurfaceView) findViewById(R.id.scan_surface);
    }

    @Override
    protected void setViewOper() {
    }

    @Override
    protected void setOtherOper() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // null when BaseActivity closed the screen before initView
        if (surfaceView == null) {
            return;
        }
        SurfaceHolder holder = surfaceView.getHolder();
        // A surface kept across a pause lets the camera reopen at once; otherwise surfaceCreated
        // opens it when the surface arrives.
        if (hasSurface) {
            openCamera(holder);
        } else {
            holder.addCallback(this);
        }
    }

    @Override
    protected void onPause() {
        closeCamera();
        // While a surface exists the callback stays registered, so surfaceDestroyed can still
        // clear hasSurface.
        if (surfaceView != null && !hasSurface) {
            surfaceView.getHolder().removeCallback(this);
        }
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            openCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    private void openCamera(SurfaceHolder holder) {
        // Prevents a second open while a camera is held, and prevents reopening after a code was
        // found but before the screen closed.
        if (camera != null || scanned) {
            return;
        }
        try {
            Camera.CameraInfo info = new Camera.CameraInfo();
            int id = findBackCamera(info);
            camera = Camera.open(id);
            camera.setDisplayOrientation(getDisplayOrientation(info));
            Camera.Parameters params = camera.getParameters();
            if (params.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            Camera.Size size = choosePreviewSize(params.getSupportedPreviewSizes());
            params.setPreviewSize(size.width, size.height);
            camera.setParameters(params);
            previewWidth = size.width;
            previewHeight = size.height;
            // The preview needs the surface before it starts, and the one-shot callback delivers
            // only the next frame, so at most one frame is being decoded at a time.
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            camera.setOneShotPreviewCallback(this);
        } catch (Exception e) {
            e.printStackTrace();
            closeCamera();
            YHToastUtil.YIHOMEToast(context, "无法打开相机，请检查相机权限");
            closeAct();
        }
    }

    private void closeCamera() {
        if (camera != null) {
            // The pending one-shot request is cleared before the preview stops; camera becoming
            // null then keeps a decode result that arrives later from asking for another frame.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Id of the first back camera (0 when there is none), with its info filled in.
     */
    private static int findBackCamera(Camera.CameraInfo info) {
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                return i;
            }
        }
        // With no back camera the loop left info holding the last camera's data, so it is refilled
        // for camera 0, which is used instead.
        Camera.getCameraInfo(0, info);
        return 0;
    }

    /**
     * Rotation that shows the camera image upright in the current screen orientation.
     */
    private int getDisplayOrientation(Camera.CameraInfo info) {
        // getRotation gives 0 to 3 quarter turns. Adding 360 keeps the result non-negative: camera
        // orientation 90 gives 90 in portrait (rotation 0) and 0 at rotation 1; orientation 0 at
        // rotation 3 gives (0 - 270 + 360) % 360 = 90.
        int degrees = getWindowManager().getDefaultDisplay().getRotation() * 90;
        return (info.orientation - degrees + 360) % 360;
    }

    private static Camera.Size choosePreviewSize(List<Camera.Size> sizes) {
        // Picks the size whose pixel count is closest to 1280 x 720 = 921600 and ignores aspect
        // ratio; ties keep the earlier size, and the list must not be empty. Example: 1920 x 1080
        // is 1152000 away but 1024 x 768 only 135168, so 1024 x 768 wins.
        Camera.Size best = sizes.get(0);
        long wanted = (long) WANTED_WIDTH * WANTED_HEIGHT;
        for (Camera.Size size : sizes) {
            if (Math.abs((long) size.width * size.height - wanted) < Math.abs((long) best.width * best.height - wanted)) {
                best = size;
            }
        }
        return best;
    }

    /**
     * One preview frame (NV21, previewWidth x previewHeight). It is decoded on a pool thread; when
     * no code is found the next frame is asked for.
     */
    @Override
    public void onPreviewFrame(final byte[] data, Camera cam) {
        // A frame that arrives after a code was found or after closeCamera is dropped, and no
        // further frame is asked for.
        if (scanned || camera == null || data == null) {
            return;
        }
        final int width = previewWidth;
        final int height = previewHeight;
        ThreadFactory.getDefaultNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                final String code = decode(data, width, height);
                // Back on the UI thread, where camera and scanned are changed; if the camera was
                // closed meanwhile, no frame is asked for, and the next openCamera sets up its own
                // request.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (code != null) {
                            onScanned(code);
                        } else if (camera != null && !scanned) {
                            camera.setOneShotPreviewCallback(ScanAct.this);
                        }
                    }
                });
            }
        });
    }

    /**
     * Decodes a QR or bar code from a camera frame in a YUV format whose first width x height
     * bytes are the luminance (NV21, YV12 ...). The frame is also tried turned by 90 degrees,
     * because a phone held upright sees a horizontal bar code standing on end.
     *
     * @return the code's text, or null when the frame holds no readable code
     */
    public static String decode(byte[] data, int width, int height) {
        String text = decodeLuminance(data, width, height);
        if (text == null) {
            // The rotated plane is height wide and width high, hence the swapped sizes; it is only
            // built when the upright try fails.
            text = decodeLuminance(rotateLuminance(data, width, height), height, width);
        }
        return text;
    }

    private static String decodeLuminance(byte[] data, int width, int height) {
        // The whole frame is the crop and it is not mirrored; only its first width x height bytes
        // are read, so the chroma bytes are ignored.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
        try {
            return new MultiFormatReader().decode(bitmap, HINTS).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }

    /**
     * The luminance plane turned clockwise by 90 degrees; the result is height x width.
     */
    private static byte[] rotateLuminance(byte[] data, int width, int height) {
        byte[] rotated = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Source pixel (x, y) becomes row x, column height - 1 - y. With width 3 and
                // height 2, the bottom-left pixel (0, 1) lands at index 0, the top-left of the
                // result, which is a clockwise turn.
                rotated[x * height + (height - 1 - y)] = data[y * width + x];
            }
        }
        return rotated;
    }

    private void onScanned(String code) {
        // Set first, so that decode results still in flight and any later openCamera are ignored.
        scanned = true;
        closeCamera();
        // An isWeb of 1 returns the code to the caller; any other value, including a missing
        // extra, opens DeviceAct with it.
        if (getIntent().getIntExtra("isWeb", 0) == 1) {
            Intent data = new Intent();
            data.putExtra("resultString", code);
            setResult(RESULT_CODE, data);
        } else {
            Intent intent = new Intent(context, DeviceAct.class);
            intent.putExtra("resultString", code);
            startActivity(intent);
        }
        closeAct();
    }
}

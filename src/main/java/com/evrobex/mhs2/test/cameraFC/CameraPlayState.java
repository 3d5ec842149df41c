/*
 * Playback states reported as old/new pairs through ICameraPlayEventListener.onPlayStateChanged.
 */
package com.evrobex.mhs2.test.cameraFC;

public enum CameraPlayState {
    Started,
    Playing,
    Stoped,
    Failed,
    Pause,
    Exception
}

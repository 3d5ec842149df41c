// Stand-in for the Dahua play manager: no video decoding; playing a camera reports eStreamPlayed then ePlayFirstFrame for its window.
package com.android.dahua.playmanager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.mm.Api.Camera;
import com.mm.uc.PlayWindow;

/**
 * playBatch puts camera i in window i and reports its states on the main looper. Audio can be
 * opened and closed on a playing window. Stopping reports nothing.
 */
public class PlayManager {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /** The camera that each playing window shows. */
    private final Map<Integer, Camera> mPlaying = new HashMap<>();
    private final Set<Integer> mAudioOpen = new HashSet<>();
    private IMediaPlayListener mListener;

    /**
     * Empty body: nothing is bound to the PlayWindow and no video ever shows, whereas the Dahua
     * play manager renders each window's stream into it.
     */
    public void init(Context context, int maxWindowCount, int pageCellNumber, PlayWindow playWindow) {
    }

    public void setOnMediaPlayListener(IMediaPlayListener listener) {
        mListener = listener;
    }

    /**
     * Always 0 here; the Dahua play manager returns the window the user selected.
     */
    public int getSelectedWindowIndex() {
        return 0;
    }

    public void playBatch(List<Camera> cameras) {
        for (int i = 0; i < cameras.size(); i++) {
            final int index = i;
            mPlaying.put(index, cameras.get(i));
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mListener != null && mPlaying.containsKey(index)) {
                        mListener.onPlayeStatusCallback(index, IMediaPlayListener.PlayStatusType.eStreamPlayed);
                        mListener.onPlayeStatusCallback(index, IMediaPlayListener.PlayStatusType.ePlayFirstFrame);
                    }
                }
            });
        }
    }

    public boolean isPlaying(int index) {
        return mPlaying.containsKey(index);
    }

    public boolean isOpenAudio(int index) {
        return mAudioOpen.contains(index);
    }

    /** @return 0 on success, -1 if the window is not playing */
    public int openAudio(int index) {
        if (!mPlaying.containsKey(index)) {
            return -1;
        }
        mAudioOpen.add(index);
        return 0;
    }

    /** @return 0 on success, -1 if the window's audio is not open */
    public int closeAudio(int index) {
        return mAudioOpen.remove(index) ? 0 : -1;
    }

    public void stop(int index) {
        mPlaying.remove(index);
        mAudioOpen.remove(index);
    }

    public void stopAll(boolean isRecycle) {
        mPlaying.clear();
        mAudioOpen.clear();
    }

    public void uninit() {
        stopAll(true);
        mHandler.removeCallbacksAndMessages(null);
        mListener = null;
    }
}

// Stand-in for the Dahua play manager: receives the play state of each window.
package com.android.dahua.playmanager;

public interface IMediaPlayListener {

    enum PlayStatusType {
        eStreamPlayed,
        ePlayFirstFrame,
        eNetworkaAbort,
        ePlayFailed
    }

    void onPlayeStatusCallback(int winIndex, PlayStatusType type);
}

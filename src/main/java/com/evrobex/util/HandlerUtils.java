/*
 * Provides a Handler bound to the main looper that forwards each message to a listener it holds
 * only weakly; once the listener has been collected, queued messages are dropped.
 */
package com.evrobex.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 主线程 Handler，只弱引用消息接收者，避免泄漏界面
 */
public class HandlerUtils {

    public interface OnReceiveMessageListener {
        void handlerMessage(Message msg);
    }

    /**
     * 绑定主线程 Looper，可以在任意线程发送消息
     */
    public static class HandlerHolder extends Handler {

        private final WeakReference<OnReceiveMessageListener> listenerRef;

        public HandlerHolder(OnReceiveMessageListener listener) {
            super(Looper.getMainLooper());
            // The caller must keep its own strong reference to the listener, or the listener may
            // be collected and messages will be ignored.
            listenerRef = new WeakReference<>(listener);
        }

        @Override
        public void handleMessage(Message msg) {
            OnReceiveMessageListener listener = listenerRef.get();
            if (listener != null) {
                listener.handlerMessage(msg);
            }
        }
    }
}

/*
 * Keeps one app-wide Handler bound to the main looper, built on the first getInstance call;
 * whatever thread sends to it, handleMessage runs on the main thread and passes each message to
 * the one registered listener.
 */
package com.alretro.factoryhouse.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** Main-thread handler singleton that hands every message to its listener. */
public class GlobalHandler extends Handler {
    private static GlobalHandler instance;
    /**
     * Holds a single listener; a later setHandleMsgListener call replaces the earlier one, and
     * passing null stops delivery.
     */
    private HandleMsgListener listener;

    private GlobalHandler() {
        super(Looper.getMainLooper());
    }

    /**
     * Synchronized so two threads making the first call at the same time cannot build two
     * handlers.
     */
    public static synchronized GlobalHandler getInstance() {
        if (instance == null) {
            instance = new GlobalHandler();
        }
        return instance;
    }

    public void setHandleMsgListener(HandleMsgListener listener) {
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        // A message that arrives with no listener set is dropped without error.
        if (listener != null) {
            listener.handleMsg(msg);
        }
    }

    public interface HandleMsgListener {
        void handleMsg(Message msg);
    }
}

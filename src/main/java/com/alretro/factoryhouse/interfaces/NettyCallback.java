/*
 * Callback that delivers one string message; it is a separate type from Callback.
 */
package com.alretro.factoryhouse.interfaces;

public interface NettyCallback {
    void onNettyCallback(String msg);
}

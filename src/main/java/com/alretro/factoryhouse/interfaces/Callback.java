/*
 * Single-method callback that hands a string message back to its caller.
 */
package com.alretro.factoryhouse.interfaces;

public interface Callback {
    void onCallback(String msg);
}

/*
 * Callback with one method, startLocation, whose behaviour implementers define.
 */
package com.zenbeno.listener;

public interface AutoServiceListener {
    void startLocation();
}

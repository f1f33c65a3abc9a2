/*
 * Callback with one method, toUserFragment, whose behaviour implementers define.
 */
package com.zenbeno.listener;

public interface IndexListener {
    void toUserFragment();
}

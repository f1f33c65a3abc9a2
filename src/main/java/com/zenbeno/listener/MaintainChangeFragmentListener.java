/*
 * Callback with three methods; getLocationInfo returns a string map that implementers fill.
 */
package com.zenbeno.listener;

import java.util.Map;

public interface MaintainChangeFragmentListener {
    Map<String, String> getLocationInfo();

    void toUserFragment();

    void changeMaintainFragment();
}

package com.zenbeno.api

import xe.r_2

/**
 * Mapper used by ApiServiceManager.getTestHostObservable to read the host of the request behind a response.
 */
internal object ApiServiceManagerTestHostBodyMapper : (r_2<*>) -> Any? {
    /**
     * Returns the request host taken from the response, not the body, so it works even when the
     * body is empty.
     */
    override fun invoke(response: r_2<*>): Any? {
        return response.a.a.a.i
    }

}

package com.zenbeno.api

import xe.r_2

/**
 * Predicate used by ApiServiceManager.getTestHostObservable: a response counts as successful when its status code is 200.
 */
internal object ApiServiceManagerTestHostSuccessCheck : (r_2<*>) -> Boolean {
    /**
     * Only exactly 200 passes; any other status, including other 2xx codes, fails this check.
     */
    override fun invoke(response: r_2<*>): Boolean {
        return response.a.d == 200
    }

}

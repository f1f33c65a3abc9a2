package com.zenbeno.api

import retrofit2.Response

/**
 * Predicate used by ApiServiceManager.getTestHostObservable: a response counts as successful when its status code is 200.
 */
internal object ApiServiceManagerTestHostSuccessCheck : (Response<*>) -> Boolean {
    /**
     * Only exactly 200 passes; any other status, including other 2xx codes, fails this check.
     */
    override fun invoke(response: Response<*>): Boolean {
        return response.raw().code == 200
    }

}

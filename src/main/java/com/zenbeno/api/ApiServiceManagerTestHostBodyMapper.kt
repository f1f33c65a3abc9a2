package com.zenbeno.api

import retrofit2.Response

/**
 * Mapper used by ApiServiceManager.getTestHostObservable to read the host of the request behind a response.
 */
internal object ApiServiceManagerTestHostBodyMapper : (Response<*>) -> Any? {
    /**
     * Returns the request host taken from the response, not the body, so it works even when the
     * body is empty.
     */
    override fun invoke(response: Response<*>): Any? {
        return response.raw().request.url.host
    }

}

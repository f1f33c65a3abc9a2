package com.zenbeno.api

/**
 * Error callback created by ApiServiceManager.post; hands the failure to ApiClient.handleError.
 */
internal class ApiServiceManagerPostErrorHandler(url: String) : (Throwable) -> Unit {
    /**
     * The url argument is ignored here too, so post and get failures are handled identically.
     */
    override fun invoke(error: Throwable) {
        ApiClient.handleError(error)
    }

}

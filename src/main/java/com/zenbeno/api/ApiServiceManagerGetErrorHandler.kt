package com.zenbeno.api

/**
 * Error callback created by ApiServiceManager.get; hands the failure to ApiClient.handleError.
 */
internal class ApiServiceManagerGetErrorHandler(url: String) : (Throwable) -> Unit {
    /**
     * The url argument is taken but never read, so every failure goes to ApiClient.handleError the
     * same way.
     */
    override fun invoke(error: Throwable) {
        ApiClient.handleError(error)
    }

}

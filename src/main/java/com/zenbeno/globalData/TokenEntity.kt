package com.zenbeno.globalData

/**
 * The API token that the landing sequence obtains; ApiServiceManager.buildHeaders reads it at call
 * time. Empty until the token request succeeds.
 */
object TokenEntity {
    /**
     * Never null: empty means no token yet, so check for empty rather than null.
     */
    var token: String = ""
}

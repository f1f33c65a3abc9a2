package com.zenbeno.model.Base

/**
 * Common type of the ad and banner entries; every value is already defaulted for display.
 */
abstract class BaseAdData {
    /**
     * All string members are non-null; only the score has a default here.
     */
    abstract val displayImg: String
    // Ads without a score read as 0.0.
    open val displayScore: Double get() = 0.0
    abstract val displayTitle: String
    abstract val displayUrl: String
    abstract val displayUrl2: String
}

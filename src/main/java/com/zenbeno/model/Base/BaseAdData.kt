package com.zenbeno.model.Base

/**
 * Common type of the ad and banner entries; every value is already defaulted for display.
 */
abstract class BaseAdData {
    abstract val displayImg: String
    abstract val displayScore: Double
    abstract val displayTitle: String
    abstract val displayUrl: String
    abstract val displayUrl2: String
}

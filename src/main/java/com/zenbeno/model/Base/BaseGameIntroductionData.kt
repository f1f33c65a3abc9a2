package com.zenbeno.model.Base

/**
 * Common type of the feed entries of the square and category pages; app2 is the app name.
 */
abstract class BaseGameIntroductionData {
    /**
     * Unlike the other base types these members are non-null; the lists may still be empty.
     */
    abstract val app2: String
    abstract val content: String
    abstract val essence: Int
    abstract val image: List<String>
    abstract val picon: String
    abstract val poster: String
    abstract val tag: List<String>
    abstract val time: String
}

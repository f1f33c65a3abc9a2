package com.zenbeno.model.Base

/**
 * Common type of the games that a post shows with their images.
 */
abstract class BaseGameX {
    /**
     * The id, the list and its images may each be null.
     */
    abstract val id: Int?
    abstract val imgs: List<String>?
    abstract val title: String?
}

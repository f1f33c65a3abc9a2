package com.zenbeno.model.Base

/**
 * Common type of the editors (posters) of the home, square and editor pages.
 */
abstract class BaseEditor {
    /**
     * All members may be null, counts and score included.
     */
    abstract val gameCount: Int?
    abstract val icon: String?
    abstract val id: Int?
    abstract val introduce: String?
    abstract val name: String?
    abstract val postCount: Int?
    abstract val score: Double?
}

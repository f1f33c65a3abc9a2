package com.zenbeno.model.Base

/**
 * Common type of the ranking entries; position and selected are view state, not JSON.
 */
abstract class BaseDay {
    /**
     * All members may be null; position and selected are vars so a list can change them in place.
     */
    abstract val icon: String?
    abstract val id: Int?
    abstract val name: String?
    abstract var position: Int?
    abstract var selected: Boolean?
    // Set after construction by the generated adapter when the JSON has them.
    var clickRate: Int? = null
    var isRecommend: Boolean? = null
}

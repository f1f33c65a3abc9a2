package com.zenbeno.model.Base

/**
 * Common type of a post: who wrote it and what it says.
 */
abstract class BasePost {
    /**
     * Both parts may be null: a post may come without editor or body.
     */
    abstract val editor: BaseEditor?
    abstract val post: BasePostX?
}

package com.zenbeno.model.Base

/**
 * Common type of the game entries of the home, editor and tag pages.
 */
abstract class BaseGame {
    /**
     * Every member may be null, type included, so callers need a default.
     */
    abstract val icon: String?
    abstract val id: Int?
    abstract val image: String?
    abstract val name: String?
    abstract val subtitle: String?
    abstract val type: Int?
}

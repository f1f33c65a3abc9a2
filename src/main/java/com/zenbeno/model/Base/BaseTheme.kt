package com.zenbeno.model.Base

/**
 * Common type of the theme entries; games are the theme's short game entries.
 */
abstract class BaseTheme {
    /**
     * Every member may be null, the games list and its entries too.
     */
    abstract val desc: String?
    abstract val games: List<BaseGame2?>?
    abstract val id: Int?
    abstract val img: String?
    abstract val title: String?
}

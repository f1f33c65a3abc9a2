package com.zenbeno.model.Base

/**
 * Common type of the short game entries (icon, id, name) of themes and rankings.
 */
abstract class BaseGame2 {
    /**
     * All three may be null; callers supply their own fallback.
     */
    abstract val icon: String?
    abstract val id: Int?
    abstract val name: String?
}

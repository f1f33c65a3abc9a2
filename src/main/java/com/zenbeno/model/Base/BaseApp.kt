package com.zenbeno.model.Base

/**
 * Common type of the apps that a theme's articles point at.
 */
abstract class BaseApp {
    /**
     * Every member may be null; callers supply their own fallback.
     */
    abstract val icon: String?
    abstract val id: Int?
    abstract val name: String?
}

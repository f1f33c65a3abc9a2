package com.zenbeno.ui.composeModel

import com.zenbeno.model.Base.BaseTag

/**
 * Common type of the recommended apps of the adult pages (overview blocks and app lists).
 */
abstract class BaseRecommendation {
    /**
     * Every field is nullable, so each screen must choose what to show when a value is missing.
     */
    abstract val desc: String?
    abstract val downloads: Int?
    abstract val icon: String?
    abstract val id: Int?
    abstract val name: String?
    abstract val score: Double?
    abstract val tags: List<BaseTag>?
    abstract val urls: BaseUrls?

    /**
     * The download links of a recommended app; android is the one the app opens.
     */
    abstract class BaseUrls {
        abstract val android: String?
    }
}

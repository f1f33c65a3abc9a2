package com.zenbeno.model.Base

/**
 * Common type of a post's body: its text, the games it shows and its tags.
 */
abstract class BasePostX {
    /**
     * Both the lists and their entries may be null; tagIds holds BaseTag entries.
     */
    abstract val games: List<BaseGameX?>?
    abstract val postContent: String?
    abstract val tagIds: List<BaseTag?>?
}

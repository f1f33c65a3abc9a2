package com.zenbeno.ui.components.GameDetail

/** One piece of a game's history text: a run of text, or an image placed between the runs. */
sealed class DetailItem {
    data class Text(val text: String) : DetailItem()
    /**
     * GameDetailSection creates this only for a non-empty path from contentimg.
     */
    data class Image(val url: String) : DetailItem()
}

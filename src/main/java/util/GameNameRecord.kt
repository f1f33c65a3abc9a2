package util

/** The name of the last game opened from a post, for the pages that report where a game came from. */
var lastGameName: String? = null
    private set

fun recordGameName(name: String) {
    lastGameName = name
}

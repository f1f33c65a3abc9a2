/*
 * Holds one game-details record as plain Kotlin data classes: a top-level holder with an optional
 * app record and optional lists, plus nested types for each list element and for the app's own
 * parts. Nullable fields may be absent; non-null ones must be supplied at construction.
 */
package com.zenbeno.model

/**
 * Every field except forever is nullable, and otherapp is a list of lists, so its entries come in
 * nested groups.
 */
data class GameDetailsData(
    val app: App?,
    val cmtsposters: List<CmtsPoster>?,
    val donate: List<Donate>?,
    val forever: String,
    val hotdownload: List<Hotdownload>?,
    val otherapp: List<List<Otherapp>>?
) {
    /**
     * info and remind are typed Any, so callers must check their runtime type before using them.
     */
    data class App(
        val id: Int,
        val lan: String,
        val icon: String,
        val avg: Double,
        val banner: List<Banner>,
        val poster: Poster?,
        val content: String?,
        val contentimg: Map<String, String>,
        val info: Any,
        val lastime: String,
        val location: Int,
        val name: String,
        val path: Path,
        val remind: Any,
        val size: String,
        val slogen: String,
        val tag: List<List<String>>
    )

    data class CmtsPoster(
        val id: Int,
        val icon: String,
        val name: String,
        val introduce: String,
        val fraction: Double,
        val games: Int
    )

    data class Donate(
        val app: String?,
        val image: String,
        val title: String,
        val url: String?
    )

    data class Hotdownload(
        val icon: String,
        val id: Int,
        val label: List<List<String>>,
        val name: String,
        val slogen: String
    )

    data class Otherapp(
        val icon: String,
        val id: Int,
        val name: String
    )

    data class Banner(
        val image: String,
        val media: String
    )

    data class Poster(
        val id: Int,
        val icon: String,
        val avg: Double,
        val discript: String,
        val name: String,
        val content: String?,
        val games: Int
    )

    /**
     * Either adr or ios may be null, so check each before reading its code or vip.
     */
    data class Path(
        val adr: Adr?,
        val ios: Ios?,
    )

    /**
     * Adr and Ios have the same fields but are separate types, so one cannot be passed where the
     * other is expected.
     */
    data class Adr(
        val code: String,
        val vip: Int
    )

    data class Ios(
        val code: String,
        val vip: Int
    )

    data class Pc(
        val code: String,
        val vip: Int
    )
}

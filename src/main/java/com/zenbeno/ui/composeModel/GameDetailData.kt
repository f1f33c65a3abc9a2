/*
 * Describes a game detail JSON response as immutable classes that Moshi reads through generated
 * adapters. GameDetailData is the root, and each nested class maps one JSON object inside it.
 * Every property except App.contentimg is nullable, so a missing or null key becomes null instead
 * of failing the parse. Several nested types extend base types from the model package, so shared
 * UI code can use them without this response's own types.
 */
package com.zenbeno.ui.composeModel

import com.zenbeno.model.Base.BaseAdData
import com.zenbeno.model.Base.BaseDownloadLink
import com.zenbeno.model.Base.BaseEditor
import com.zenbeno.model.Base.BasePath
import com.zenbeno.model.Base.BaseGame2
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * otherapp is a list of lists, so its JSON must be an array of arrays of objects.
 */
@JsonClass(generateAdapter = true)
data class GameDetailData(
    val ads: List<Ad>?,
    val app: App?,
    val cmtsposters: List<Editor>?,
    val forever: String?,
    val hotdownload: List<Hotdownload>?,
    val otherapp: List<List<Otherapp>>?,
) {
    @JsonClass(generateAdapter = true)
    data class Ad(
        val img: String?,
        val score: Int?,
        val sort: Int?,
        val title: String?,
        val url: String?,
        val url2: String?,
    ) : BaseAdData() {
        /**
         * Each null field maps to an empty string, so callers of the base members never see null
         * from an ad; the integer score widens to Double, a missing score reads as 0.0.
         */
        override val displayImg: String get() = img ?: ""
        override val displayScore: Double get() = score?.toDouble() ?: 0.0
        override val displayTitle: String get() = title ?: ""
        override val displayUrl: String get() = url ?: ""
        override val displayUrl2: String get() = url2 ?: ""
    }

    /**
     * An absent contentimg key yields an empty map, but an explicit JSON null fails the parse
     * because the type is not nullable. info, remind and tag entries are typed Any, so Moshi
     * returns them as its plain maps, lists, strings, numbers or booleans.
     */
    @JsonClass(generateAdapter = true)
    data class App(
        val avg: Double?,
        val banner: List<Banner>?,
        val content: String?,
        @Json(name = "contentimg")
        val contentimg: Map<String, String> = mapOf(),
        val icon: String?,
        val id: Int?,
        val info: Any?,
        val lan: String?,
        val lastime: String?,
        val location: Int?,
        val name: String?,
        val path: Path?,
        val poster: EditorX?,
        val remind: Any?,
        val size: String?,
        val slogen: String?,
        val tag: List<List<Any?>>?
    )

    @JsonClass(generateAdapter = true)
    data class Editor(
        override val gameCount: Int?,
        override val icon: String?,
        override val id: Int?,
        override val introduce: String?,
        override val name: String?,
        override val postCount: Int?,
        override val score: Double?
    ) : BaseEditor()

    @JsonClass(generateAdapter = true)
    data class Hotdownload(
        val id: Int?,
        val icon: String?,
        val name: String?,
        val slogen: String?,
        val label: List<List<String>>?
    )

    /**
     * Unlike its siblings this is a plain class, so two instances with equal fields are not equal.
     */
    @JsonClass(generateAdapter = true)
    class Otherapp(
        override val id: Int?,
        override val name: String?,
        override val icon: String?
    ) : BaseGame2()

    @JsonClass(generateAdapter = true)
    data class Banner (
        val image : String?,
        val media : String?,
    )

    /**
     * Each platform key holds its own download entry, and a platform missing from the JSON reads
     * as null.
     */
    @JsonClass(generateAdapter = true)
    data class Path (
        val adr : PathX?,
        val ios : PathX?,
        val pc : PathX?
    ) : BasePath()

    @JsonClass(generateAdapter = true)
    data class PathX (
        val code : String?,
        val vip : Int?
    ) : BaseDownloadLink()
    @JsonClass(generateAdapter = true)
    data class EditorX(
        val avg: Double?,
        val content: String?,
        val discript: String?,
        val games: Int?,
        val icon: String?,
        val id: Int?,
        val name: String?
    )
}

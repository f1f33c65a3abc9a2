package com.zenbeno.ui.composeModel

import com.zenbeno.model.Base.BaseAdData
import com.zenbeno.model.Base.BaseDownloadLink
import com.zenbeno.model.Base.BaseEditor
import com.zenbeno.model.Base.BaseEditorX
import com.zenbeno.model.Base.BasePath
import com.zenbeno.model.Base.BaseGame2
import com.zenbeno.model.Base.BaseHotdownload
import com.zenbeno.model.Base.BasePost
import com.zenbeno.model.Base.BasePost.BaseBanner
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field is nullable, so missing keys decode to null instead of failing the whole response.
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
         * Each null field maps to an empty string, so callers of the base accessors never see null
         * from an ad.
         */
        override fun a(): String {
            return img ?: ""
        }
        override fun b(): Double {
            // The integer score widens to Double, so 4 becomes 4.0, and a missing score reads as
            // 0.0.
            return score?.toDouble() ?: 0.0
        }
        override fun c(): String {
            return title ?: ""
        }
        override fun d(): String {
            return url ?: ""
        }
        override fun e(): String {
            return url2 ?: ""
        }
    }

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
    ) : BasePost() {
        override fun a(): String? {
            return content
        }
        override fun b(): Map<String, String> {
            return contentimg
        }
        override fun c(): String? {
            return slogen
        }
        override fun d(): List<BaseBanner>? {
            // A List<Banner> is returned as List<BaseBanner> through list covariance, without
            // copying.
            return banner
        }
        override fun e(): String? {
            return icon
        }
        override fun f(): Int? {
            return id
        }
        override fun g(): String? {
            return name
        }
        override fun h(): Path? {
            return path
        }
        override fun i(): Double? {
            return avg
        }
        override fun j(): List<List<Any?>>? {
            return tag
        }

        // Wraps each entry of the second tag group together with its index.
        override fun k(): List<IndexedItem> {
            return buildList {
                // getOrNull keeps this from throwing when tag is null or has fewer than two
                // groups; the result is then empty. Null entries in that group are still wrapped,
                // so indices stay aligned with the raw group.
                tag?.getOrNull(1)?.forEachIndexed { tagIndex, any ->
                    add(IndexedItem(this@App, tagIndex, any))
                }
            }
        }
    }

    @JsonClass(generateAdapter = true)
    data class Editor(
        val gameCount: Int?,
        val icon: String?,
        val id: Int?,
        val introduce: String?,
        val name: String?,
        val postCount: Int?,
        val score: Double?
    ) : BaseEditor() {
        override fun a(): Int? {
            return gameCount
        }
        override fun b(): String? {
            return icon
        }
        override fun c(): Int? {
            return id
        }
        override fun d(): String? {
            return introduce
        }
        override fun e(): String? {
            return name
        }
        override fun f(): Int? {
            return postCount
        }

        override fun g(): Double? {
            return score
        }
    }

    @JsonClass(generateAdapter = true)
    data class Hotdownload(
        val id: Int?,
        val icon: String?,
        val name: String?,
        val slogen: String?,
        val label: List<List<String>>?
    ) : BaseHotdownload() {
        override fun a(): String? {
            return icon
        }
        override fun b(): Int? {
            return id
        }
        override fun c(): String? {
            return name
        }
        override fun d(): String? {
            return slogen
        }
        override fun e(): List<List<String>>? {
            return label
        }
    }

    /**
     * This is not a data class, so two decoded instances with equal fields are still unequal and
     * hash by identity.
     */
    @JsonClass(generateAdapter = true)
    class Otherapp(
        val id: Int?,
        val name: String?,
        val icon: String?
    ) : BaseGame2() {
        override fun a(): String? {
            return name
        }
        override fun b(): Int? {
            return id
        }
        override fun c(): String? {
            return icon
        }
    }

    @JsonClass(generateAdapter = true)
    data class Banner (
        val image : String?,
        val media : String?,
    ) : BaseBanner() {
        override fun a(): String? {
            return image
        }
    }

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
    ) : BaseEditorX() {
        override fun a(): Int? {
            return games
        }
        override fun b(): String? {
            return icon
        }
        override fun c(): Int? {
            return id
        }
        override fun d(): String? {
            return discript
        }
        override fun e(): String? {
            return name
        }

        /**
         * This always returns null, because no field of this payload backs it.
         */
        override fun f(): Int? {
            return null
        }
        override fun g(): Double? {
            return avg
        }
        override fun h(): String? {
            return content
        }
    }
}

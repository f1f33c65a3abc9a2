/*
 * Defines the Moshi-annotated model for a tag result: lists of latest and hot games, plain label
 * strings, label tags and featured apps, any of which may be absent. Its Game and Tag types extend
 * BaseGame and BaseTag, providing fixed or renamed members so they can be used wherever those base
 * types are expected.
 */
package com.zenbeno.ui.composeModel

import com.zenbeno.model.Base.BaseTag
import com.zenbeno.ui.composeApi.MoshiAdapter.SafeString
import com.squareup.moshi.JsonClass
import com.zenbeno.model.Base.BaseGame

@JsonClass(generateAdapter = true)
data class TagResultData(
    var latest: List<Game>?,
    var hot: List<Game>?,
    var labels: List<String>?,
    val label_ids: List<Tag>?,
    val featured: List<App>?
) {
    /**
     * id, icon, image and name are the BaseGame members; a tag-result game has no subtitle or type.
     */
    @JsonClass(generateAdapter = true)
    data class Game(
        override val id: Int?,
        override val icon: String?,
        @SafeString override val image: String?,
        override val name: String?,
        val url: String?,
        val labels: List<List<Any?>>?
    ) : BaseGame(){
        override val subtitle: String? get() = null

        override val type: Int? get() = null

        /**
         * For example, labels [["a"],["x","y"]] gives two GameLabels, one for "x" at index 0 and
         * one for "y" at index 1. Null labels, or fewer than two groups, give an empty list, and
         * the first group is never read.
         */
        fun indexedLabels(): List<GameLabel> {
            // Wraps each entry of the second label group together with its position.
            return buildList {
                labels?.getOrNull(1)?.forEachIndexed { index, label ->
                    add(GameLabel(this@Game, index, label))
                }
            }
        }

        // Hashing and printing follow the order id, icon, image, labels, name, url.
        override fun hashCode(): Int {
            // Data class equals still compares these same six properties, so this hash stays
            // consistent with it. With only id = 1 set, the result is 1 × 31^5 = 28629151.
            var result = id?.hashCode() ?: 0
            result = result * 31 + (icon?.hashCode() ?: 0)
            result = result * 31 + (image?.hashCode() ?: 0)
            result = result * 31 + (labels?.hashCode() ?: 0)
            result = result * 31 + (name?.hashCode() ?: 0)
            result = result * 31 + (url?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String =
            "Game(id=$id, icon=$icon, image=$image, labels=$labels, name=$name, url=$url)"
    }

    @JsonClass(generateAdapter = true)
    data class Tag(
        val id: Int,
        val name: String
    ) : BaseTag(){
        /**
         * Exposes id and name under the BaseTag member names. Both are non-null here, so tagId and
         * tagName never return null.
         */
        override val tagId: Int get() = id

        override val tagName: String get() = name
    }

    @JsonClass(generateAdapter = true)
    data class App(
        val id: Int?,
        val icon: String?,
        @SafeString val image: String?,
        val labels: List<List<String>>?,
        val name: String?,
        val url: Url?
    )

    @JsonClass(generateAdapter = true)
    data class Url(
        val android: String?,
        val ios: String?,
        val pc: String?
    )
}

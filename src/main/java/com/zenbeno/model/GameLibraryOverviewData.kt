/*
 * Models the game-library overview response for Moshi: a nullable list of Ad entries and a
 * nullable Filters block whose categories, game tags and sorts are lists of Tag. The JSON adapters
 * for GameLibraryOverviewData and Ad build instances through these constructors, so each
 * constructor parameter name is the JSON key it is read from. Ad and Tag expose their fields
 * through the BaseAdData and BaseTag contracts, and Ad's display properties replace null with an
 * empty string or 0.0. Each class implements field-based equals, a 31-based hashCode in which null
 * adds 0, and toString.
 */
package com.zenbeno.model

import com.zenbeno.model.Base.BaseAdData
import com.zenbeno.model.Base.BaseTag

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GameLibraryOverviewData(val ads: List<Ad>?,
                              val filters: Filters?) {

    @JsonClass(generateAdapter = true)
    class Ad(val img: String?,
             val score: Double?,
             val sort: Int?,
             val title: String?,
             val url: String?,
             val url2: String?): BaseAdData() {

        /**
         * A missing img reads as an empty string, but the raw img stays null, so equals still
         * tells a missing image from an empty one.
         */
        override val displayImg: String get() = img ?: ""

        /**
         * A missing score reads as 0.0, the same as a real score of 0.
         */
        override val displayScore: Double get() = score ?: 0.0

        override val displayTitle: String get() = title ?: ""

        override val displayUrl: String get() = url ?: ""

        override val displayUrl2: String get() = url2 ?: ""

        /**
         * sort has no display accessor here and counts only in equals, hashCode and toString.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Ad) return false
            if (img != other.img) return false
            if (score != other.score) return false
            if (sort != other.sort) return false
            if (title != other.title) return false
            if (url != other.url) return false
            if (url2 != other.url2) return false
            return true
        }

        override fun hashCode(): Int {
            var result = 0x00
            result = result * 0x1f + (img?.hashCode() ?: 0x00)
            result = result * 0x1f + (score?.hashCode() ?: 0x00)
            result = result * 0x1f + (sort?.hashCode() ?: 0x00)
            result = result * 0x1f + (title?.hashCode() ?: 0x00)
            result = result * 0x1f + (url?.hashCode() ?: 0x00)
            result = result * 0x1f + (url2?.hashCode() ?: 0x00)
            return result
        }

        override fun toString(): String {
            val sb = StringBuilder("Ad(")
            sb.append("img=$img").append(", ")
            sb.append("score=$score").append(", ")
            sb.append("sort=$sort").append(", ")
            sb.append("title=$title").append(", ")
            sb.append("url=$url").append(", ")
            sb.append("url2=$url2").append(")")
            return sb.toString()
        }

    }

    @JsonClass(generateAdapter = true)
    class Filters(categories: List<Tag>?,
                  gameTags: List<Tag>?,
                  val sorts: List<Tag>?) {

        /**
         * The argument must be an ArrayList even though the constructor accepts any List, and
         * passing null clears the categories. Because equals and hashCode read this field,
         * changing it while the object is a key in a hash-based collection breaks lookups.
         */
        fun setCategories(categories: ArrayList<Tag>?) {
            this.categories = categories
        }

        /**
         * Starts from the constructor parameter; outside code can replace it only through
         * setCategories.
         */
        var categories: List<Tag>? = categories
            private set

        /**
         * Same ArrayList-only rule and hashing caveat as setCategories, applied to gameTags.
         */
        fun setGameTags(gameTags: ArrayList<Tag>?) {
            this.gameTags = gameTags
        }

        var gameTags: List<Tag>? = gameTags
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Filters) return false
            if (categories != other.categories) return false
            if (gameTags != other.gameTags) return false
            if (sorts != other.sorts) return false
            return true
        }

        /**
         * If all three lists are null, every step adds 0 and the hash is 0.
         */
        override fun hashCode(): Int {
            var result = 0x00
            result = result * 0x1f + (categories?.hashCode() ?: 0x00)
            result = result * 0x1f + (gameTags?.hashCode() ?: 0x00)
            result = result * 0x1f + (sorts?.hashCode() ?: 0x00)
            return result
        }

        override fun toString(): String {
            val sb = StringBuilder("Filters(")
            sb.append("categories=$categories").append(", ")
            sb.append("gameTags=$gameTags").append(", ")
            sb.append("sorts=$sorts").append(")")
            return sb.toString()
        }

    }

    @JsonClass(generateAdapter = true)
    class Tag(val id: Int,
              val name: String): BaseTag() {

        /**
         * Wraps the non-null id as Int?, so this class never returns null through it.
         */
        override val tagId: Int? get() = id

        override val tagName: String? get() = name

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Tag) return false
            // Compares id through tagId but name directly, so only a subclass override of tagId
            // would make the two paths differ.
            if (tagId != other.tagId) return false
            if (name != other.name) return false
            return true
        }

        override fun hashCode(): Int {
            var result = 0x00
            // The hash and toString go through tagId, so an override of it in a subclass
            // would change both.
            result = result * 0x1f + tagId.hashCode()
            result = result * 0x1f + name.hashCode()
            return result
        }

        override fun toString(): String {
            val sb = StringBuilder("Tag(")
            sb.append("id=${tagId}").append(", ")
            sb.append("name=$name").append(")")
            return sb.toString()
        }


    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GameLibraryOverviewData) return false
        if (ads != other.ads) return false
        if (filters != other.filters) return false
        return true
    }

    /**
     * A null ads or filters adds 0; both null give a hash of 0.
     */
    override fun hashCode(): Int {
        var result = 0x00
        result = result * 0x1f + (ads?.hashCode() ?: 0x00)
        result = result * 0x1f + (filters?.hashCode() ?: 0x00)
        return result
    }

    override fun toString(): String {
        val sb = StringBuilder("GameLibraryOverviewData(")
        sb.append("ads=$ads").append(", ")
        sb.append("filters=$filters").append(")")
        return sb.toString()
    }

}

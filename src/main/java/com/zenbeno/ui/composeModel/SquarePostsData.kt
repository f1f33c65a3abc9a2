/*
 * Declares the data shapes for a JSON payload that holds a list of posts plus a next value. Each
 * Post pairs an Editor with a PostX, and a PostX carries games, content, tag names and Tag
 * objects. The nested classes supply members declared by base types in com.zenbeno.model.Base
 * through override properties. @JsonClass(generateAdapter = true) makes Moshi look for a generated
 * adapter named Outer_InnerJsonAdapter, the naming SquarePostsData_EditorJsonAdapter follows.
 */
package com.zenbeno.ui.composeModel

import com.zenbeno.model.Base.BaseTag
import com.squareup.moshi.JsonClass
import com.zenbeno.model.Base.BaseGameX
import com.zenbeno.model.Base.BaseEditor
import com.zenbeno.model.Base.BasePost
import com.zenbeno.model.Base.BasePostX

/**
 * Both posts and next are nullable, so a payload missing either one still parses.
 */
@JsonClass(generateAdapter = true)
data class SquarePostsData(
        val posts: List<Post>?,
        val next: Int?
) {
    @JsonClass(generateAdapter = true)
    data class Post(
            override val editor: Editor?,
            override val post: PostX?
    ) : BasePost()

    /**
     * tags is the only var in these classes, so it can be reassigned after parsing.
     */
    @JsonClass(generateAdapter = true)
    data class PostX(
            val id: Int?,
            override val games: List<Game>?,
            override val postContent: String?,
            var tags: List<String>?,
            override val tagIds: List<Tag>?
    ) : BasePostX() {
        /**
         * The text form labels tagIds as tag_ids.
         */
        override fun toString(): String =
                "PostX(id=$id, games=$games, postContent=$postContent, tags=$tags, tag_ids=$tagIds)"
    }

    @JsonClass(generateAdapter = true)
    data class Game(
            override val id: Int?,
            override val imgs: List<String>?,
            override val title: String?
    ) : BaseGameX()

    @JsonClass(generateAdapter = true)
    data class Tag(
            val name: String?,
            val id: Int?
    ) : BaseTag() {
        /**
         * These getters expose id and name under the base type's tagId and tagName names.
         */
        override val tagId: Int?
            get() = id
        override val tagName: String?
            get() = name

        // id comes first in hash and text form, unlike the constructor order
        override fun hashCode(): Int = (id?.hashCode() ?: 0) * 31 + (name?.hashCode() ?: 0)

        /**
         * For Tag(name = null, id = 2), the hash above gives 2 * 31 + 0 = 62, and this method
         * prints Tag(id=2, name=null).
         */
        override fun toString(): String = "Tag(id=$id, name=$name)"
    }

    /**
     * SquarePostsData_EditorJsonAdapter reads and writes these seven properties by their own
     * names.
     */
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
}

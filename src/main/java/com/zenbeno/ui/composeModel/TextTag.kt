package com.zenbeno.ui.composeModel

import com.zenbeno.model.Base.BaseTag

/** A tag made from a label: a theme game's label has a name only, a game's label its id too. */
class TextTag(private val text: String, private val id: Int? = null) : BaseTag() {
    /**
     * This is null when the tag is built without an id; clicking such a tag then navigates
     * nowhere.
     */
    override val tagId: Int? get() = id
    override val tagName: String get() = text
}

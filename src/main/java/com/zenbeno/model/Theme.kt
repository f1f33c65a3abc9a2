/*
 * Exposes a theme record through the BaseThemeData.Theme accessors: id becomes themeId, title
 * becomes themeName and image becomes themeIcon, while type is not exposed.
 */
package com.zenbeno.model

import com.zenbeno.model.Base.BaseThemeData

data class Theme(
    private var id: Int,
    private var image: String,
    private var title: String,
    private var type: String
) : BaseThemeData.Theme() {
    override val themeId: Int
        get() = id

    override val themeName: String?
        get() = title

    override val themeIcon: String?
        get() = image

}

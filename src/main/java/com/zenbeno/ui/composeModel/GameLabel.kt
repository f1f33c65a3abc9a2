package com.zenbeno.ui.composeModel

import com.zenbeno.model.Base.BaseGame

/**
 * One entry of a game's label group together with its position in the group.
 */
data class GameLabel(
    val game: BaseGame,
    val index: Int,
    val label: Any?
)

package com.zenbeno.ui.components.GameDetail

import com.zenbeno.model.Base.BaseTag
import com.zenbeno.ui.composeModel.GameDetailData
import com.zenbeno.ui.composeModel.TextTag

/**
 * A game's tags on its detail page: the names of its second tag group, each with the id at the
 * same place in the third group (a tag without an id is shown but opens nothing).
 */
val GameDetailData.App.tags: List<BaseTag>
    get() = tag?.getOrNull(1).orEmpty().mapIndexed { index, name ->
        TextTag(name?.toString() ?: "", (tag?.getOrNull(2)?.getOrNull(index) as? Number)?.toInt())
    }

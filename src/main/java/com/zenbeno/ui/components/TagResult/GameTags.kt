package com.zenbeno.ui.components.TagResult

import com.zenbeno.model.Base.BaseTag
import com.zenbeno.ui.composeModel.TagResultData
import com.zenbeno.ui.composeModel.TextTag

/**
 * A tag-result game's tags: the names of its second label group, each with the id at the same
 * place in the third group (a tag without an id is shown but opens nothing).
 */
val TagResultData.Game.tags: List<BaseTag>
    get() = indexedLabels().map { label ->
        TextTag(label.label?.toString() ?: "", (labels?.getOrNull(2)?.getOrNull(label.index) as? Number)?.toInt())
    }

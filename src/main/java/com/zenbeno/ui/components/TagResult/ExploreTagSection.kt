/*
 * Lays out a titled block of tag chips that wrap onto as many rows as they need. Each chip passes
 * its tag back through the click callback.
 */
package com.zenbeno.ui.components.TagResult

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zenbeno.model.Base.BaseTag
import com.zenbeno.ui.components.titleItem

/** "探索更多标签": the related tags as chips; a null list (still loading) shows the title's placeholder. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ExploreTagSection(
    modifier: Modifier = Modifier,
    tags: List<BaseTag>?,
    onTagClick: (BaseTag) -> Unit,
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(10.dp)) {
        // Null tags give titleItem a null title, which draws its grey bar in place of the title.
        // An empty list still shows the title, with no chips under it.
        titleItem(title = if (tags == null) null else "探索更多标签")
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // With null tags nothing is added, so the flow row stays empty under the placeholder
            // bar.
            tags?.forEach { tag ->
                TagResultTagItem(onClick = onTagClick, tag = tag)
            }
        }
    }
}

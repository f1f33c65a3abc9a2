/*
 * Shows a post's tags as one row of SquareTagItem entries, or a rounded placeholder bar when the
 * list itself is null. Each item's click goes to onTagClick.
 */
package com.zenbeno.ui.components.SquarePost

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.zenbeno.R
import com.zenbeno.model.Base.BaseTag
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Arrangement
import com.zenbeno.ui.components.SquareTagItem

/**
 * onTagClick defaults to a no-op, so callers that only display tags can leave it out.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun PostTagList(
    tags: List<BaseTag?>?,
    onTagClick: (BaseTag) -> Unit = {}
) {
    // Only a null list shows the placeholder. An empty list takes this branch and draws an empty
    // row.
    if (tags != null) {
        // maxLines = 1 keeps the row to one line, so tags that don't fit are dropped rather than
        // wrapped.
        FlowRow(
            modifier = Modifier
                .width(1000.dp)
                .heightIn(max = 1000.dp)
                .fillMaxWidth()
                .wrapContentHeight(),
            maxLines = 1,
            horizontalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            // Null entries are skipped: [tagA, null, tagB] shows two items, 4dp apart.
            tags.filterNotNull().forEach { tag ->
                SquareTagItem(tag = tag, onClick = { onTagClick(it) })
            }
        }
    } else {
        // 占位UI
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(20.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(colorResource(R.color.default_bg3))
        )
    }
}

/*
 * Shows a filter title followed by either a fixed-height rounded box, while tags is null, or a
 * scrollable row of FilterItem chips that marks the one matching selectedTag. Taps on any chip go
 * straight to onTagSelected, and this composable holds no selection state of its own, so the
 * caller must update selectedTag for the highlight to move.
 */
package com.zenbeno.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenbeno.R
import com.zenbeno.model.Base.BaseTag

@Composable
fun FilterList(
    filterTitle: String,
    tags: List<BaseTag>?,
    selectedTag: BaseTag?,
    listState: LazyListState,
    onTagSelected: (BaseTag) -> (Unit)
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = filterTitle,
            color = colorResource(id = R.color.black_333),
            fontSize = 14.sp,
            modifier = Modifier
                .padding(start = 4.dp)
        )
        if (tags == null) {
            // With no tags, this box takes the width left after the title and is 32dp high, with
            // 12dp of end padding.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = 12.dp)
                    .height(32.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(Color(0x33787880))
            )
        } else {
            // The LazyListState comes from the caller, who therefore owns the scroll position of
            // the chips and can keep or reset it.
            LazyRow(
                state = listState,
                contentPadding = PaddingValues(top = 6.dp, bottom = 11.dp),
                horizontalArrangement = Arrangement.spacedBy(6.dp)
            ) {
                items(tags.size) {
                    val tag = tags[it]
                    FilterItem(
                        selected = selectedTag?.tagId == tag.tagId,
                        tag = tag,
                        onTagSelected = onTagSelected
                    )
                }
            }
        }

    }
}

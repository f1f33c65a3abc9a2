/*
 * Builds a panel with rounded bottom corners and a white-to-themed vertical gradient, holding
 * three filter rows for sorts, categories and game tags from the overview filters. Each row looks
 * up its current selection in the tags map using its title. It also reports picks back together
 * with that title. The titles therefore act as keys shared by the rows, the selection map and the
 * callback.
 */
package com.zenbeno.ui.components.GameLibrary

import com.zenbeno.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.zenbeno.model.Base.BaseTag
import com.zenbeno.model.GameLibraryOverviewData
import com.zenbeno.ui.components.FilterList
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

@Composable
fun FilterSection(
    modifier: Modifier = Modifier,
    filterTitles: List<String>,
    filters: GameLibraryOverviewData.Filters?,
    tags: Map<String, BaseTag>?,
    filterRowStates: List<LazyListState>,
    onTagSelected: (String, BaseTag) -> Unit
) {
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(bottomEnd = 20.dp, bottomStart = 20.dp))
            .background(Brush.verticalGradient(listOf(Color.White, colorResource(id = R.color.filter_bg_end))))
            .fillMaxWidth()
            .padding(start = 12.dp, top = 20.dp, bottom = 20.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Always three filter rows, matched by index to the titles and row states
        for (index in 0 until 3) {
            // Both filterTitles and filterRowStates must hold at least three entries, or this
            // indexing throws.
            val title = filterTitles[index]
            // If filters is null, every row gets a null tag list, and FilterList receives that
            // null unchanged.
            val filterTags = when (index) {
                0 -> filters?.sorts
                1 -> filters?.categories
                else -> filters?.gameTags
            }
            // When the map is null or has no entry for this title, the row shows no selected tag.
            val selectedTag = tags?.get(filterTitles[index])
            FilterList(
                filterTitle = title,
                tags = filterTags,
                selectedTag = selectedTag,
                listState = filterRowStates[index],
                onTagSelected = { tagId -> onTagSelected(filterTitles[index], tagId) })
        }
    }
}

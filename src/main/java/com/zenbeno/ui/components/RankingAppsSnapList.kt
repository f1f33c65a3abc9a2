/*
 * Shows a horizontally scrolling row of two ranking pages built from rankings that may be null,
 * and sends taps from either page to one onClick callback. The list state is shared by the row and
 * its snap fling behaviour, so flings come to rest on a page.
 */
package com.zenbeno.ui.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zenbeno.ui.composeModel.AdultOverviewData
import com.zenbeno.ui.composeModel.BaseRecommendation

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun RankingAppsSnapList(rankings: AdultOverviewData.Rankings?, onClick: (String, BaseRecommendation) -> Unit) {
    val itemPaddingValues = PaddingValues(start = 12.dp, top = 12.dp, end = 12.dp, bottom = 24.dp)
    val state = rememberLazyListState()
    // Built from the same state the row uses, so snapping measures the row's own items.
    val snapFlingBehaviour = rememberSnapFlingBehavior(lazyListState = state)
    // Scrolling is off while rankings is null, though both pages still render with null lists. The
    // aspect ratio sets height from width: 360dp wide gives about 447dp tall.
    LazyRow(
        state = state,
        contentPadding = itemPaddingValues,
        flingBehavior = snapFlingBehaviour,
        userScrollEnabled = rankings != null,
        reverseLayout = false,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .aspectRatio(0.80536914f),
    ) {
        // Two ranking pages: the first and second app lists of the rankings
        items(2) {
            // The page index picks the list (0 for whoKnows, 1 for bestForTonight) and is also
            // passed on to RankingAppsList.
            if (it == 0) {
                RankingAppsList(
                    it,
                    rankings?.whoKnows,
                    { appListTitle, app -> onClick(appListTitle, app) },
                )
            } else if (it == 1) {
                RankingAppsList(it, rankings?.bestForTonight, { appListTitle, app -> onClick(appListTitle, app) })
            }
        }
    }
}

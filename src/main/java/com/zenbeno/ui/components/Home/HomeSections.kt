/*
 * Composes three home feed sections from shared pieces: a titled horizontal list of the latest
 * games, a grid of type tags with a refresh button, and a two-column grid of featured games with a
 * button to more. Each section only passes clicks up through its lambdas and keeps no state, so
 * the caller decides what is shown and what the buttons do. The two game sections treat a null
 * list as not loaded yet: they pass a null title and draw no games. Null entries inside a list are
 * dropped.
 */
package com.zenbeno.ui.components.Home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import com.zenbeno.model.Base.BaseGame
import com.zenbeno.model.Base.BaseTag
import com.zenbeno.ui.components.titleItem

// The home feed's sections that its item classes name, built from the section pieces of this
// folder.

/** "最新上架": the latest games in a row, and "看更多". */
@Composable
fun LatestGamesSection(
    games: List<BaseGame?>?,
    onViewMoreClick: () -> Unit,
    onGameClick: (BaseGame) -> Unit,
) {
    // Each latest-game card is 42% of the screen width in dp. On a 360 dp screen that is 151.2 dp,
    // so two cards plus part of a third are visible.
    val screenWidth = LocalConfiguration.current.screenWidthDp
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        titleItem(
            modifier = Modifier.padding(horizontal = 12.dp),
            title = if (games == null) null else "最新上架",
            onClick = onViewMoreClick,
            actionText = "看更多",
        )
        LazyRow(
            contentPadding = PaddingValues(horizontal = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            items(games?.filterNotNull() ?: emptyList()) { game ->
                LatestGame(Modifier.width((screenWidth * 0.42f).dp), game, onGameClick)
            }
        }
    }
}

/** "游戏类型": the game-type tags, and the button that shows the next ones ("换一换"). */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun TagList(
    tags: List<BaseTag>,
    onMore: () -> Unit,
    onTagClick: (BaseTag) -> Unit,
) {
    Column(
        modifier = Modifier.padding(horizontal = 12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        titleItem(title = "游戏类型")
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            maxItemsInEachRow = 3,
        ) {
            // maxItemsInEachRow 3 with weight 1 on each item splits a row into three equal cells;
            // a last row with fewer tags spreads them over the full width.
            tags.forEach { tag ->
                CategoryItem(Modifier.weight(1f), tag, CategoriesSectionTagClick(onTagClick))
            }
        }
        RefreshCategoriesButton(Modifier.align(Alignment.CenterHorizontally), CategoriesSectionClick(onMore))
    }
}

/** "福利手游": the featured games two to a row, and the button to the game library. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun WelfareSection(
    games: List<BaseGame?>?,
    onGameSelected: (BaseGame) -> Unit,
    onMoreClick: () -> Unit,
) {
    Column(
        modifier = Modifier.padding(horizontal = 12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        titleItem(title = if (games == null) null else "福利手游")
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            maxItemsInEachRow = 2,
        ) {
            // Each game sits in a weighted Column, so two games in a row share the width equally,
            // and an odd last game fills its row alone.
            games?.filterNotNull()?.forEach { game ->
                Column(modifier = Modifier.weight(1f)) {
                    FeaturedGame(game, FeaturedGameClick(onGameSelected))
                }
            }
        }
        MoreGamesButton(Modifier.align(Alignment.CenterHorizontally), onMoreClick)
    }
}

/*
 * Renders a titled card that lays out every supplied game as a RecommendationSmallItem in a
 * wrapping grid of at most four per row. A null list keeps the card but hides the title, and each
 * item's click hands that game back through onGameClick.
 */
package com.zenbeno.ui.components.GameDetail

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.draw.clip
import com.zenbeno.R
import com.zenbeno.ui.components.RecommendationSmallItem
import com.zenbeno.ui.components.titleItem
import com.zenbeno.ui.composeModel.GameDetailData.Otherapp as BaseGame2

/**
 * Unlike the hot-games card, this one puts no cap on the list length, so the card grows one row
 * for every four games.
 */
@Composable
fun OtherGamesSection(
    modifier: Modifier = Modifier,
    sectionTitle: String,
    games: List<BaseGame2>?,
    onGameClick: (BaseGame2) -> Unit
) {
    // With maxItemsInEachRow set to four and Start arrangement, seven games give one full row and
    // a second row of three. That second row is left-aligned rather than spread across the width.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Section Title
        titleItem(
            title = if (games == null) null else sectionTitle,
            modifier = Modifier.padding(0.dp, 0.dp, 12.dp)

        )
        // Game List
        FlowRow(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .background(Color.White)
                .border(
                    width = 1.dp,
                    color = colorResource(R.color.ui_gray_line),
                    shape = RoundedCornerShape(12.dp)
                )
                .padding(start = 18.dp, top = 24.dp, end = 18.dp, bottom = 24.dp),
            maxItemsInEachRow = 4,
            horizontalArrangement = Arrangement.Start,
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            games?.forEach {
                // The lambda captures the current element it, so each item reports its own game
                // rather than whichever game was iterated last.
                RecommendationSmallItem(game = it, onItemClick = { onGameClick(it) })
            }
        }
    }
}

/*
 * Renders a titled card of up to four hot-download games, each drawn by HotGameItem with its list
 * position as its rank. The title is passed only when a list exists, and a click on an item goes
 * straight back out through onGameClick.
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
import com.zenbeno.ui.components.titleItem
import com.zenbeno.ui.components.GameDetail.HotGameItem
import com.zenbeno.ui.composeModel.GameDetailData.Hotdownload as GameInfo

/**
 * When games is null, titleItem receives a null title, but the bordered white card is still drawn
 * with no items inside.
 */
@Composable
fun HotGamesSection(
    modifier: Modifier = Modifier,
    sectionTitle: String,
    games: List<GameInfo>?,
    onGameClick: (GameInfo) -> Unit
) {
   // The card's modifier chain depends on its order: clip comes before background so the white
   // fill follows the 12dp rounded corners, and padding comes after border so the inset sits
   // inside the outline.
   Column(
       modifier = modifier,
       verticalArrangement = Arrangement.spacedBy(12.dp),
       horizontalAlignment = Alignment.Start
   ){
       // Section Title
       titleItem(
           title = if (games==null) null else sectionTitle,
           modifier = Modifier.padding(0.dp, 0.dp, 12.dp),
       )
       // Hot Games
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
               .padding(start = 8.dp, top = 20.dp, end = 8.dp, bottom = 24.dp),
           horizontalArrangement = Arrangement.Start,
           verticalArrangement = Arrangement.spacedBy(8.dp)
       ) {
           // Only the first four entries are shown, and rank is the zero-based index, so a list of
           // six gives ranks 0 to 3 and drops the last two.
           games?.take(4)?.forEachIndexed { index, game ->
               HotGameItem(rank = index, game = game, onClick = { gameName -> onGameClick(gameName) })
           }
       }
   }

}

/*
 * Renders a list row for a tag-result game, and also serves as a skeleton row while no game is
 * there yet. With a game, the row shows its icon, its bold name and one line of tag chips. The
 * whole row and each chip report taps separately, to onGameClick and onTagClick. Without a game,
 * the same 56 dp icon slot shows the loading image and two grey bars stand in for the text.
 */
package com.zenbeno.ui.components.TagResult

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.zenbeno.R
import com.zenbeno.model.Base.BaseTag
import com.zenbeno.ui.components.GameDetail.MaxLinesFlowLayout
import com.zenbeno.ui.composeModel.TagResultData.Game

/**
 * One small row of a tag-result list: the game's icon, name and tags. A null game draws grey
 * placeholders of the same size.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun GameItem(
    game: Game?,
    onGameClick: (Game) -> Unit,
    onTagClick: (BaseTag) -> Unit,
) {
    // Clicks are switched off for a null game, so a skeleton row neither reacts nor calls
    // onGameClick. The let inside the lambda guards the same case.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = game != null) { game?.let(onGameClick) },
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null game and a game with a null icon both fall back to the loading drawable as the
        // model, so Glide is never handed a null model.
        GlideImage(
            model = game?.icon ?: placeholder(R.drawable.loading),
            contentDescription = null,
            modifier = Modifier
                .size(56.dp)
                .clip(RoundedCornerShape(12.dp)),
            contentScale = ContentScale.Crop,
            loading = placeholder(R.drawable.loading),
            failure = placeholder(R.drawable.loading),
        )
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            // The name and tags are only composed when a game is present; otherwise the two fixed
            // bars below take their place.
            if (game != null) {
                Text(
                    text = game.name ?: "",
                    color = colorResource(R.color.text_dark),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                // The tags are given a maxLines of 1 and 8 dp gaps, which keeps them to a single
                // line in the small row.
                MaxLinesFlowLayout(maxLines = 1, horizontalSpacing = 8.dp) {
                    // tags is the extension property built from the game's label groups. A chip
                    // whose tag has no id is still shown and still passed to onTagClick.
                    game.tags.forEach { tag ->
                        TagResultTagItem(onClick = { onTagClick(it) }, tag = tag)
                    }
                }
            } else {
                // The two bars are 120 dp and 80 dp wide and 20 dp high. They stand in for the
                // name line and the tag line, drawn in the card background colour.
                Box(
                    modifier = Modifier
                        .width(120.dp)
                        .height(20.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .background(colorResource(R.color.theme_card_bg2))
                )
                Box(
                    modifier = Modifier
                        .width(80.dp)
                        .height(20.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .background(colorResource(R.color.theme_card_bg2))
                )
            }
        }
    }
}

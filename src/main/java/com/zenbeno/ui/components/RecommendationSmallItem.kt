/*
 * Draws one cell of a recommended-games grid: a cropped, rounded icon loaded through Glide above a
 * one-line centred name. A tap anywhere in the cell goes to the caller's callback. The cell's
 * width comes from the current screen width, so four cells fill a row with some room left for
 * spacing.
 */
package com.zenbeno.ui.components

import com.zenbeno.R
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.zenbeno.ui.composeModel.GameDetailData

/** One game of a "more games" grid: its icon over its name, a quarter of the row wide. */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun RecommendationSmallItem(game: GameDetailData.Otherapp, onItemClick: () -> Unit) {
    // screenWidthDp is read from the composition's configuration, so the cell recomposes with a
    // new width when the screen width changes, for example on rotation.
    val screenWidth = LocalConfiguration.current.screenWidthDp
    // 60 dp is taken off the screen width before it is split four ways: on a 360 dp screen each
    // cell is (360 - 60) / 4 = 75 dp wide. The division is on integers, so a 361 dp screen still
    // gives 75 dp.
    Column(
        modifier = Modifier
            .width(((screenWidth - 60) / 4).dp)
            .clickable { onItemClick() },
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        // A null icon URL makes the placeholder itself the model, so the ball image shows instead
        // of a failed load. The same drawable stands in while loading and on error. The icon takes
        // 80% of the cell's width and is kept square.
        GlideImage(
            model = game.icon ?: placeholder(R.drawable.ball_placeholder),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth(0.8f)
                .aspectRatio(1f)
                .clip(RoundedCornerShape(12.dp)),
            contentScale = ContentScale.Crop,
            loading = placeholder(R.drawable.ball_placeholder),
            failure = placeholder(R.drawable.ball_placeholder),
        )
        // A missing name shows as empty text, so the cell keeps its layout. A long name is cut to
        // one line with an ellipsis.
        Text(
            text = game.name ?: "",
            color = colorResource(R.color.text_dark),
            fontSize = 12.sp,
            textAlign = TextAlign.Center,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

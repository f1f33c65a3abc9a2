/*
 * Draws one game card with ConstraintLayout: a cropped, rounded cover image loaded with Glide, an
 * optional badge pinned to the card's top-left corner, and a one-line title below the image. A
 * null game gives a disabled card showing the placeholder drawable and an empty title. The outer
 * card and the image both call onGameClick with the non-null game and share one interaction
 * source, but only the image declares a ripple indication.
 */
package com.zenbeno.ui.components.Home

import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.coerceIn
import androidx.compose.ui.unit.times
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.zenbeno.R
import com.zenbeno.tools.customClickable
import com.zenbeno.model.Base.BaseGame

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun FeaturedGame(
    game: BaseGame?,
    onGameClick: (BaseGame) -> Unit
) {
    // Screen width in dp drives both the image inset and the badge size; for example a 360dp
    // screen gives a 3dp inset and a 720dp screen gives 6dp.
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    // Shared by both clickable modifiers, so presses on the outer card are emitted into the same
    // source that the image's ripple observes.
    val interactionSource = remember { MutableInteractionSource() }
    // Image inset scales with the screen width, kept between 3dp and 12dp
    val imagePadding = remember(screenWidth) {
        (0.008333333f * screenWidth).coerceIn(3.dp, 12.dp)
    }
    // Passing a null indication here keeps the outer card from drawing its own press effect, and
    // clicks are disabled while game is null.
    ConstraintLayout(
        modifier = Modifier
                  .customClickable(
                      enabled = game != null,
                      indication = null,
                      interactionSource = interactionSource
                  ) { game?.let { onGameClick(it) } }
    ) {
        val (badge, image, title) = createRefs()

        // The same placeholder drawable is used as the fallback model, the loading image and the
        // failure image, so a missing game, a pending load and a failed load all look alike.
        GlideImage(
            model = game?.image ?: placeholder(R.drawable.ic_wmzl),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(image) {
                    // The image is inset from the top-left by imagePadding, and aspectRatio
                    // 1.6703297 sets its height from its width.
                    top.linkTo(parent.top, margin = imagePadding)
                    start.linkTo(parent.start, margin = imagePadding)
                }
                .aspectRatio(1.6703297f)
                .clip(RoundedCornerShape(4.dp))
                .customClickable(
                    enabled = game != null,
                    indication = ripple(color = Color.Unspecified),
                    interactionSource = interactionSource
                ) { game?.let { onGameClick(it) } },
            contentScale = ContentScale.Crop,
            loading = placeholder(R.drawable.ic_wmzl),
            failure = placeholder(R.drawable.ic_wmzl)
        )

        // Badge shown in the top-left corner for hot games
        if (game?.type == 1) {
            // Shown only when type equals 1, and linked to the parent corner rather than the
            // image, so it ignores the inset; on a 360dp screen it is 38dp wide and 40dp tall.
            Image(
                painter = painterResource(id = R.drawable.ic_reyou),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(badge) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    }
                    .width(screenWidth * 0.10555556f)
                    .aspectRatio(0.95f)
            )
        }

        Text(
            text = game?.name ?: "",
            modifier = Modifier.constrainAs(title) {
                // Both start and end link to the parent, which centres the title horizontally 8dp
                // below the image; maxLines 1 with Ellipsis cuts off long names.
                top.linkTo(image.bottom, margin = 8.dp)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

/*
 * Renders one game as a card whose size is derived from the screen width. A background image fills
 * the card, and the game's icon, name and subtitle pill are placed in a ConstraintLayout relative
 * to that background and to each other. Glide loads the icon from the game's icon URL, with a
 * local drawable as fallback. A tap on the card or on the icon passes the same game to onClick.
 */
package com.zenbeno.ui.components.Home

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.zenbeno.R
import com.zenbeno.model.Base.BaseGame

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun LatestGame(modifier: Modifier, game: BaseGame, onClick: (BaseGame) -> Unit) {
    // The card width is a fixed fraction of the screen width in dp. For example, a 360dp screen
    // gives about 110dp, and the 0.74025977 aspect ratio then makes the card about 148.6dp tall.
    val screenWidth = LocalConfiguration.current.screenWidthDp.toFloat()
    // Shared between the card and the icon so both react to the same press state
    val interactionSource = remember { MutableInteractionSource() }
    // A null name becomes an empty string, so the title Text always has a value.
    val title = game.name ?: ""
    ConstraintLayout(
        modifier = modifier
            .width((screenWidth * 0.30555555f).dp)
            .aspectRatio(0.74025977f)
            .clickable(interactionSource = interactionSource, indication = null) { onClick(game) }
    ) {
        val (background, gameIcon, titleText, subtitleBox) = createRefs()
        // This image gets the same width and aspect ratio as the card and is linked on all four
        // sides, so it covers the card and serves as the anchor for the icon and title.
        Image(
            painterResource(R.drawable.image_clip_game_item_background),
            modifier = Modifier
                .constrainAs(background) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                }
                .width((screenWidth * 0.30555555f).dp)
                .aspectRatio(0.74025977f),
            contentDescription = null
        )
        // If icon is null, the model itself is the placeholder drawable. The loading and failure
        // slots use that same drawable, so one image shows while loading, on error and when there
        // is no URL.
        val url = game.icon
        GlideImage(
            model = url ?: placeholder(R.drawable.ic_account_bg),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(gameIcon) {
                    // With a 0.2 vertical bias, the icon sits a fifth of the way down the free
                    // vertical space. Its width is 0.19 of the screen, about 68.4dp on a 360dp
                    // screen.
                    linkTo(
                        start = background.start,
                        top = background.top,
                        end = background.end,
                        bottom = background.bottom,
                        verticalBias = 0.2f
                    )
                }
                .width((screenWidth * 0.19f).dp)
                .aspectRatio(1f)
                .clip(RoundedCornerShape(9.dp))
                .clickable(
                    interactionSource = interactionSource,
                    indication = ripple(color = Color.Cyan)
                ) { onClick(game) },
            contentScale = ContentScale.Crop,
            loading = placeholder(R.drawable.ic_account_bg),
            failure = placeholder(R.drawable.ic_account_bg)
        )
        Text(
            text = title,
            modifier = Modifier.constrainAs(titleText) {
                // The title is laid out between the icon's bottom and the card's bottom, biased
                // toward the icon. It is cut to one line with an ellipsis.
                linkTo(
                    start = background.start,
                    top = gameIcon.bottom,
                    end = background.end,
                    bottom = background.bottom,
                    verticalBias = 0.1f
                )
            },
            color = colorResource(R.color.latest_game_accent),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        // This is the pill-shaped subtitle badge below the title. The 999dp corner radius exceeds
        // half its height, so the ends are fully round.
        Box(
            modifier = Modifier
                .constrainAs(subtitleBox) {
                    linkTo(
                        start = gameIcon.start,
                        top = titleText.bottom,
                        end = gameIcon.end,
                        bottom = background.bottom,
                        verticalBias = 0.335f
                    )
                    // Linking start and end again adds a 4dp inset on each side. With
                    // fillToConstraints, the width becomes the icon width minus 8dp, for example
                    // 60.4dp, which gives a height of about 20.8dp.
                    start.linkTo(gameIcon.start, margin = 4.dp)
                    end.linkTo(gameIcon.end, margin = 4.dp)
                    width = Dimension.fillToConstraints
                }
                .aspectRatio(2.909091f)
                .clip(RoundedCornerShape(999.dp))
                .background(colorResource(R.color.latest_game_accent))
        ) {
            // A null subtitle shows as empty text centered in the pill.
            Text(
                text = game.subtitle ?: "",
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(horizontal = 10.dp, vertical = 3.dp),
                color = Color.White,
                fontSize = 12.sp
            )
        }
    }
}

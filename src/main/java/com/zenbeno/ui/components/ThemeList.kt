/*
 * Draws a theme showcase column with ConstraintLayout: a blurred backdrop, a cover image, a title,
 * an invited-count line, a looping Lottie ripple, a row of games, a gradient divider and a grid of
 * up to six smaller themes. When theme is null, the same slots are filled with plain boxes and
 * null-item placeholders, so the page keeps its shape while loading. The three click callbacks are
 * only wired to real items; placeholder items get empty lambdas. Every child is anchored to refs
 * created once, so the vertical order comes from the constraints below and not from the order of
 * the calls.
 */
package com.zenbeno.ui.components

import com.zenbeno.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.zenbeno.model.Base.BaseTheme
import com.zenbeno.model.Base.BaseGame2

@OptIn(ExperimentalLayoutApi::class, ExperimentalGlideComposeApi::class)
@Composable
fun ThemeList(
    theme: BaseTheme?,
    themes: List<BaseTheme>?,
    randomValue: String,
    onLargeThemeClick: (BaseTheme) -> Unit,
    onSmallThemeClick: (BaseTheme) -> Unit,
    onGameClick: (BaseTheme, BaseGame2) -> Unit
) {
    // Read once per composition and used only to size the filler cells in the small-theme grid.
    val screenWidth = LocalConfiguration.current.screenWidthDp
    // The composition is loaded from an asset and may be null until it is parsed; LottieAnimation
    // simply draws nothing until then.
    val composition by rememberLottieComposition(LottieCompositionSpec.Asset("lottie_anim_square_theme_ripple_effect.json"))
    // IterateForever keeps progress looping, so the ripple never stops while the composable is
    // shown.
    val lottieProgress by animateLottieCompositionAsState(composition, iterations = LottieConstants.IterateForever)
    ConstraintLayout(modifier = Modifier) {
        // All eight refs are created every time, even in the null branch where lines and lottie
        // are never attached; nothing anchors to them in that case.
        val (background, themeHead, title, lines, lottie, divider, games, smallThemes) = createRefs()
        if (theme != null) {
            // Clicking the 380dp backdrop opens the large theme; a missing img falls back to an
            // empty string.
            BlurredGlideImageFixedSize(
                theme.img ?: "",
                Modifier
                    .constrainAs(background) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .height(380.dp)
                    .clipToBounds()
                    .background(colorResource(R.color.theme_card_bg)),
                { onLargeThemeClick(theme) }
            )
            // Titles longer than 10 characters are cut with take(10), and Clip with maxLines 1
            // drops anything that still overflows, so there is never an ellipsis.
            Text(
                theme.title?.take(10) ?: "",
                modifier = Modifier.constrainAs(title) {
                    // Anchors to the cover image declared further down; the constraint refs
                    // resolve no matter which order the children are composed in.
                    top.linkTo(themeHead.bottom, 24.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
                color = colorResource(R.color.text_dark),
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Clip,
                maxLines = 1
            )
            // randomValue is inserted as-is before the fixed suffix; this composable does not
            // format or validate it.
            Text(
                "${randomValue}已受邀",
                modifier = Modifier.constrainAs(lines) {
                    top.linkTo(title.bottom, 4.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
                color = Color.White,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
                maxLines = 1
            )
            // Passing progress as a lambda lets the animation advance without recomposing the
            // whole layout on each frame.
            LottieAnimation(
                composition = composition,
                progress = { lottieProgress },
                modifier = Modifier
                    .constrainAs(lottie) {
                        // Hangs from the bottom of the 380dp backdrop, so it overlaps whatever
                        // sits below the backdrop rather than pushing the game row down.
                        top.linkTo(background.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .aspectRatio(4.137931f),
            )
        } else {
            // A plain box of the same 380dp height as the blurred image, so the layout does not
            // jump when data arrives.
            Box(
                modifier = Modifier
                    .constrainAs(background) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .height(380.dp)
                    .background(colorResource(R.color.theme_card_bg))
            )
            // Stands in for the title text, reusing the title ref so the game row can anchor to
            // title.bottom in both branches.
            Box(
                modifier = Modifier
                    .widthIn(max = 1000.dp)
                    .heightIn(max = 1000.dp)
                    .constrainAs(title) {
                        top.linkTo(themeHead.bottom, 24.dp)
                        // The 4dp margins are inset from the cover image's edges; the fixed 140dp
                        // width then centers the box between those bounds.
                        start.linkTo(themeHead.start, 4.dp)
                        end.linkTo(themeHead.end, 4.dp)
                    }
                    .width(140.dp)
                    .height(29.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(colorResource(R.color.theme_card_bg2))
            )
        }
        // Shown in both branches; with a null theme or a null img the model itself is the
        // placeholder, and loading or failure show the same drawable.
        GlideImage(
            model = theme?.img ?: placeholder(R.drawable.theme_img_placeholder),
            contentDescription = null,
            modifier = Modifier
                .widthIn(max = 1000.dp)
                .heightIn(max = 1000.dp)
                .constrainAs(themeHead) {
                    // The cover starts 42dp from the top and is 206dp tall, so its bottom sits at
                    // 248dp and the title starts at 272dp, all inside the 380dp backdrop.
                    top.linkTo(parent.top, 42.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .width(148.dp)
                .height(206.dp)
                .clip(RoundedCornerShape(12.dp))
                .shadow(8.dp, RoundedCornerShape(12.dp)),
            contentScale = ContentScale.Crop,
            loading = placeholder(R.drawable.theme_img_placeholder),
            failure = placeholder(R.drawable.theme_img_placeholder)
        )
        FlowRow(
            modifier = Modifier
                .constrainAs(games) {
                    // The game row sits below the invitation line, or below the title placeholder while loading
                    val anchor = if (theme != null) lines.bottom else title.bottom
                    // The larger 21dp gap while loading stands in for the missing invited line
                    // plus its 4dp spacing.
                    val margin = if (theme != null) 4 else 21
                    top.linkTo(anchor, margin.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .wrapContentHeight()
                .clip(RoundedCornerShape(bottomEnd = 16.dp, bottomStart = 16.dp))
                .padding(start = 24.dp, top = 12.dp, end = 24.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalArrangement = Arrangement.Top,
            maxItemsInEachRow = 4
        ) {
            // Only non-null games are shown, and they keep their list order; a null or all-null
            // list leaves the row empty.
            if (theme != null) {
                theme.games?.filterNotNull()?.forEach { game ->
                    RecommendationAppItem(game, { onGameClick(theme, game) })
                }
            } else {
                // Four null items fill one full row, matching maxItemsInEachRow.
                repeat(4) {
                    RecommendationAppItem(null as BaseGame2?, {})
                }
            }
        }
        // A 1dp line whose gradient runs from fully transparent at both ends to opaque in the
        // middle.
        Box(
            modifier = Modifier
                .constrainAs(divider) {
                    // Follows the game row directly, so the divider moves down as the game row
                    // wraps to more lines.
                    top.linkTo(games.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .fillMaxWidth()
                .height(1.dp)
                .background(
                    Brush.horizontalGradient(
                        listOf(Color(0x00FFCE00), Color(0xFFF6CD00), Color(0x00FFCE00))
                    )
                )
        )
        FlowRow(
            modifier = Modifier
                .constrainAs(smallThemes) {
                    top.linkTo(divider.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .wrapContentHeight()
                .padding(horizontal = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            maxItemsInEachRow = 3
        ) {
            // A non-null but empty list shows no items and no placeholders; only a null list falls
            // through to the six placeholders.
            themes?.let {
                val chunks = themes
                chunks
                    .take(6)
                    .forEach { theme ->
                        ThemeItem(
                            theme = theme,
                            onClick = { onSmallThemeClick(it) }
                        )
                    }
                // Fill the last row with empty cells of the item size
                val remainder = chunks.take(6).size % 3
                if (remainder > 0) {
                    repeat(3 - remainder) {
                        // Each filler must match a ThemeItem's footprint, otherwise
                        // SpaceEvenly-free spacedBy would leave the partial row left-packed at a
                        // different width; on a 360dp screen this is about 109dp wide.
                        Spacer(
                            modifier = Modifier
                                .width((screenWidth * 0.30277777f).dp)
                                .aspectRatio(0.71895427f)
                        )
                    }
                }
            } ?: run {
                // Six null items make two full rows of three, so no filler spacers are needed
                // here.
                repeat(6) {
                    ThemeItem(
                        theme = null,
                        onClick = {}
                    )
                }
            }
        }
    }
}

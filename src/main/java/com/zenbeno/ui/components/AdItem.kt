/*
 * Renders one ad card in a game list. With ad data it shows a background strip, the icon, a
 * recommend badge, the title, a score block and an arrow; with null data it keeps the same frame
 * but draws grey blocks in place of the text. A tap on a loaded card sends one analytics event and
 * hands the ad to BrowserLauncher. If the launcher calls back with an id and game name, a second
 * event is sent and the id goes to onInternal. Every inner element is placed relative to the 60 dp
 * icon or the score block.
 */
package com.zenbeno.ui.components

import analytics.EventBuilder
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import browser.BrowserLauncher
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.zenbeno.R
import com.zenbeno.model.Base.BaseAdData
import com.zenbeno.tools.clickableItem

/**
 * A null data is the loading state: no click, no background strip and no text; onInternal only
 * ever receives the id passed into the launcher callback.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun AdItem(modifier: Modifier=Modifier,data: BaseAdData?,onInternal:(Int)-> Unit ) {
    // The context is read here because the click lambda runs outside composition and cannot read
    // LocalContext itself.
    val context= LocalContext.current
    // Sizes the background strip to a fraction of the screen width; on a 360 dp screen, 360 ×
    // 0.7361111 gives about 265 dp.
    val screenWidthDp=LocalConfiguration.current.screenWidthDp.dp

    // Null data falls back to empty link and title, although the click is disabled in that state
    // anyway.
    val onClick = {
        val link = data?.displayUrl ?: ""
        val name = data?.displayTitle ?: ""
        EventBuilder().apply {
            // The key joins a fixed prefix with the ad title, so each title logs under its own
            // key, with the link as the value.
            put("\u6e38\u620f\u5e93\u5e7f\u544a_" + name, link)
            send("\u6e38\u620f\u5e93\u5e7f\u544a")
        }
        BrowserLauncher.launch(context,data){ id, gameName ->
            val param = "\u5e7f\u544a\u70b9\u6e38\u620f_\u6e38\u620f\u5e93\u5e7f\u544a_" + gameName
            // The second event's key is a fixed string with hyphens turned into underscores and
            // other punctuation stripped, while the value carries the game name from the callback.
            EventBuilder().apply {
                // Event keys keep only letters, digits, spaces and underscores
                put(
                    Regex("[^\\p{L}\\p{N} _]").replace(
                        "\u70b9\u6e38\u620f_\u5e7f\u544a_\u6e38\u620f\u5e93\u5e7f\u544a".replace("-", "_"),
                        ""
                    ),
                    param
                )
                send("\u6e38\u620f\u603b\u70b9\u51fb")
            }
            // The id is forwarded only after the event has been sent.
            onInternal(id)
        }

    }

    // The click is enabled only while data is non-null.
    ConstraintLayout(
        modifier=modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(Color.White)
            .clickableItem(data != null, null, null, onClick)
    ) {
        // The background is pinned to the content box's top, start and bottom, so its height
        // follows the content and never drives the card's height.
        val (background, content) = createRefs()

        if (data != null) {
            // ContentScale.None draws the drawable at its own size, and the start-side rounded
            // clip cuts whatever overflows the strip.
            Image(
                painter = painterResource(R.drawable.bg_top_round1),
                contentDescription = "background",
                modifier = Modifier
                    .constrainAs(background) {
                        top.linkTo(content.top)
                        start.linkTo(content.start)
                        bottom.linkTo(content.bottom)
                        height = Dimension.fillToConstraints
                    }
                    .width(screenWidthDp * 0.7361111f)
                    .clip(RoundedCornerShape(topStart = 12.dp, bottomStart = 12.dp)),
                contentScale = ContentScale.None
            )
        }

        // The content box spans the full card width and adds 12 dp of padding inside it.
        Box(
            modifier = Modifier
                .constrainAs(content) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                    width = Dimension.fillToConstraints
                }
                .padding(12.dp)
        ) {
            ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
                // titleRef is used only by the placeholder branch, while recommendRef and arrowRef
                // are used only when data is present.
                val (iconRef, titleRef, recommendRef, arrowRef, nameRef, scoreRef) = createRefs()

                // With null data the model itself is the placeholder drawable, and the same
                // drawable covers loading and failure.
                GlideImage(
                    model = data?.displayImg ?: placeholder(R.drawable.ic_game_placeholder),
                    contentDescription = "icon",
                    modifier = Modifier
                        .constrainAs(iconRef) {
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                            start.linkTo(parent.start)
                        }
                        .size(60.dp)
                        .clip(RoundedCornerShape(12.dp)),
                    contentScale = ContentScale.Crop,
                    loading = placeholder(R.drawable.ic_game_placeholder),
                    failure = placeholder(R.drawable.ic_game_placeholder)
                )

                if (data != null) {
                    Image(
                        painter = painterResource(R.drawable.ic_ad_recommend),
                        contentDescription = "recommend",
                        modifier = Modifier
                            .constrainAs(recommendRef) {
                                top.linkTo(iconRef.top, 4.dp)
                                start.linkTo(iconRef.end, 12.dp)
                            }
                            .width(109.dp)
                            .height(24.dp)
                    )
                    Image(
                        painter = painterResource(R.drawable.ic_ad_arrow),
                        contentDescription = "arrow",
                        modifier = Modifier
                            .constrainAs(arrowRef) {
                                // The arrow hangs 3 dp below the score block and is inset 8 dp
                                // from its end; ConstraintLayout resolves scoreRef even though it
                                // is declared later.
                                top.linkTo(scoreRef.bottom, 3.dp)
                                end.linkTo(scoreRef.end, 8.dp)
                            }
                            .width(39.dp)
                            .height(16.dp)
                    )
                    // The title stretches from 12 dp past the icon to 30 dp before the score
                    // block, sits 4 dp above the icon's bottom, and is cut to one line.
                    Text(
                        text = data.displayTitle,
                        modifier = Modifier.constrainAs(nameRef) {
                            start.linkTo(iconRef.end, 12.dp)
                            end.linkTo(scoreRef.start, 30.dp)
                            bottom.linkTo(iconRef.bottom, 4.dp)
                            width = Dimension.fillToConstraints
                        },
                        color = colorResource(R.color.text_title),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        maxLines = 1
                    )
                    // Both branches pin the score block identically, 4 dp below the icon's top at
                    // the parent's end, so the layout does not shift when data arrives.
                    ScoreBlock(
                        Modifier.constrainAs(scoreRef) {
                            top.linkTo(iconRef.top, 4.dp)
                            end.linkTo(parent.end)
                        },
                        data.displayScore
                    )
                } else {
                    // Grey blocks stand in for the title and name while no ad is loaded
                    Box(
                        modifier = Modifier
                            .constrainAs(titleRef) {
                                // The title placeholder takes the same start position as the
                                // recommend badge it replaces.
                                top.linkTo(iconRef.top)
                                start.linkTo(iconRef.end, 12.dp)
                            }
                            .width(112.dp)
                            .height(24.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .background(Color(0xFFE4E4E6))
                    )
                    Box(
                        modifier = Modifier
                            .constrainAs(nameRef) {
                                // The name placeholder sits 4 dp under the title block and spans
                                // the same width range as the real title text.
                                top.linkTo(titleRef.bottom, 4.dp)
                                start.linkTo(iconRef.end, 12.dp)
                                end.linkTo(scoreRef.start, 30.dp)
                                bottom.linkTo(iconRef.bottom, 4.dp)
                                width = Dimension.fillToConstraints
                            }
                            .height(24.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .background(Color(0xFFE4E4E6))
                    )
                    // In the placeholder state the score block is given null in place of a score.
                    ScoreBlock(
                        Modifier.constrainAs(scoreRef) {
                            top.linkTo(iconRef.top, 4.dp)
                            end.linkTo(parent.end)
                        },
                        null
                    )
                }
            }
        }

    }

}

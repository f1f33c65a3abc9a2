/*
 * Draws a draggable floating ad ball over the whole screen. By default it sits measured from the
 * bottom-right corner. Its offsets and visibility are kept in saveable state, so they survive
 * recreation. A drag gesture moves the ball and keeps it clamped to the screen. Tapping the ad
 * image sends an analytics event and passes the ad to BrowserLauncher, whose callback logs a game
 * click and hands the game id to onInternal. Tapping the exposed close artwork hides the ball.
 */
package com.zenbeno.ui.components

import analytics.EventBuilder
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.zenbeno.R
import com.zenbeno.model.Base.BaseAdData
import browser.BrowserLauncher

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun FloatingBall(
    initialX: Dp = 8.dp,
    initialY: Dp = 130.dp,
    ad: BaseAdData,
    onInternal: (Int) -> Unit,
) {
    val context = LocalContext.current
    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp.dp
    val screenHeight = configuration.screenHeightDp.dp

    // Dp is stored as its Float value and rebuilt with Dp(...) on restore, so the offsets can be
    // saved by rememberSaveable.
    val dpSaver = Saver<Dp, Float>(
        save = { it.value },
        restore = { Dp(it) },
    )

    val ballSize = 56.dp
    // initialX / initialY are measured from the right and bottom edges
    val defaultX = screenWidth - initialX - ballSize
    // Worked example: on a 360×800 dp screen with the default arguments, defaultX = 360 − 8 − 56 =
    // 296 dp and defaultY = 800 − 130 − 56 = 614 dp.
    val defaultY = screenHeight - initialY - ballSize

    // The defaults only seed the first composition; after that the saved offset is used, even if
    // the screen size changes.
    val offsetX = rememberSaveable(stateSaver = dpSaver) { mutableStateOf(defaultX) }
    val offsetY = rememberSaveable(stateSaver = dpSaver) { mutableStateOf(defaultY) }

    // Visibility is saved as well, so a closed ball stays hidden after recreation.
    var isVisible by rememberSaveable { mutableStateOf(true) }

    // The early return comes after every remember call, so those calls keep the same order whether
    // the ball is shown or hidden.
    if (!isVisible) return

    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        // The width of 56 dp and this aspect ratio give a height of about 74 dp (56 / 0.7567568 ≈
        // 74). Because the offset is applied before pointerInput, the touch area moves with the
        // ball.
        ConstraintLayout(
            modifier = Modifier
                .width(ballSize)
                .aspectRatio(0.7567568f)
                .offset(x = offsetX.value, y = offsetY.value)
                .pointerInput(Unit) {
                    // pointerInput(Unit) does not restart the detector on recomposition. It still
                    // sees current positions because it reads and writes the state objects, not
                    // copied values.
                    detectDragGestures { change, dragAmount ->
                        change.consume() // 消耗拖動事件以避免干擾

                        // dragAmount is in pixels and is converted with the pointer scope's
                        // density. The clamp keeps x in 0..304 dp on a 360 dp screen.
                        offsetX.value = (offsetX.value + dragAmount.x.toDp())
                            .coerceIn(0.dp, screenWidth - ballSize)

                        offsetY.value = (offsetY.value + dragAmount.y.toDp())
                            .coerceIn(0.dp, screenHeight - ballSize)
                    }
                },
        ) {
            // 創建引用對象
            val (glideImage, closeButton) = createRefs()

            // The close artwork fills the box. The ad image is declared later, so it is drawn on
            // top and takes taps where they overlap. That leaves strips of 21 dp at the top, 3 dp
            // at the bottom and 3 dp at each side that reach this close handler.
            Image(
                painter = painterResource(id = R.drawable.i_close),
                contentDescription = "關閉懸浮球",
                modifier = Modifier
                    .constrainAs(closeButton) {
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                    }
                    .width(56.dp)
                    .aspectRatio(0.7567568f)
                    .clickable { isVisible = false },
            )

            // The same placeholder is shown while the image loads and if loading fails.
            GlideImage(
                model = ad.displayImg,
                contentDescription = "懸浮球",
                modifier = Modifier
                    .constrainAs(glideImage) {
                        top.linkTo(parent.top, margin = 21.dp)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom, margin = 3.dp)
                        start.linkTo(parent.start)
                    }
                    .size(50.dp)
                    .clip(RoundedCornerShape(12))
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(color = Color.Transparent),
                    ) {
                        // The event key is the prefix plus the title, with hyphens turned into
                        // underscores and every character that is not a letter, digit, space or
                        // underscore removed. For example, "Spring-Sale!" becomes "Spring_Sale".
                        val adEvent = EventBuilder()
                        adEvent.put(
                            "全域悬浮球广告_" + ad.displayTitle.replace("-", "_")
                                .replace(Regex("[^\\p{L}\\p{N} _]"), ""),
                            ad.displayUrl,
                        )
                        adEvent.send("全域悬浮球广告")
                        // This lambda runs only if openLink invokes it. It logs the click and
                        // passes gameId on to the caller.
                        BrowserLauncher.openLink(context, ad) { gameId: Int, gameName: String ->
                            val gameEvent = EventBuilder()
                            gameEvent.put(
                                "点游戏_广告_全域悬浮球".replace("-", "_")
                                    .replace(Regex("[^\\p{L}\\p{N} _]"), ""),
                                "广告点游戏_全域悬浮球_$gameName",
                            )
                            // The game name is carried in the event value, for example
                            // "广告点游戏_全域悬浮球_<gameName>".
                            gameEvent.send("游戏总点击")
                            onInternal(gameId)
                        }
                    },
                contentScale = ContentScale.Crop,
                loading = placeholder(R.drawable.ball_placeholder),
                failure = placeholder(R.drawable.ball_placeholder),
            )
        }
    }
}

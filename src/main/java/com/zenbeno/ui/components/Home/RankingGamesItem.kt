/*
 * Draws a two-slot ranking banner for the first two games in the list. A tap on either slot's icon
 * or name only sets that slot's flag. The flag starts a one-shot orange or purple Lottie selection
 * animation. A LaunchedEffect keyed on the flag and the animation progress calls onClick with that
 * slot's game once the animation reports its end, then clears the flag. While a flag is set, that
 * slot's clickables are disabled, so repeated taps cannot stack. The ConstraintLayout takes its
 * height from its width through a fixed aspect ratio, and icon and label sizes scale with the
 * screen width.
 */
package com.zenbeno.ui.components.Home

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.zenbeno.R
import com.zenbeno.ui.components.OutlinedText
import com.zenbeno.model.Base.BaseDay

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun RankingGamesItem(
    games: List<BaseDay>,
    onClick: (BaseDay)-> Unit
    ) {

    // This is the configuration's screen width, not the width this composable is given. Icons and
    // winner labels scale from it: on a 360dp screen each icon is 48dp and each winner label is
    // 30dp tall.
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp

    // getOrNull returns null when the list is shorter. Each use below then falls back to empty
    // text or the placeholder image, and taps on that slot start nothing.
    val rankOne = games.getOrNull(0)

    val rankTwo = games.getOrNull(1)

    val composition= rememberLottieComposition(LottieCompositionSpec.Asset("lottie_anim_home_ranking_winner_label.json"))

    // With isPlaying false and speed 0, this progress stays where it starts, so both winner labels
    // show a still frame. Both labels share this one progress value.
    val progress by animateLottieCompositionAsState(composition.value, isPlaying = false, speed = 0f, iterations = LottieConstants.IterateForever)

    // Stays true from the tap until the effect below delivers the click. While true it plays the
    // orange animation and disables slot one's icon and name clickables.
    val isFirstClick = remember { mutableStateOf(false) }

    val isSecondClick = remember { mutableStateOf(false) }

    val orangeComposition = rememberLottieComposition(LottieCompositionSpec.Asset("lottie_anim_ranking_select_orange.json"))

    val purpleComposition = rememberLottieComposition(LottieCompositionSpec.Asset("lottie_anim_ranking_select_purple.json"))

    // isPlaying follows the slot flag, so setting the flag starts one pass at 1.5x speed. The
    // effect below then waits for isAtEnd.
    val orangeProgress = animateLottieCompositionAsState(orangeComposition.value, isPlaying = isFirstClick.value , speed = 1.5f, iterations = 1)

    val purpleProgress = animateLottieCompositionAsState(purpleComposition.value, isPlaying = isSecondClick.value, speed = 1.5f, iterations = 1)

    // The click is delivered once the selection animation has played to its end
    LaunchedEffect(key1 = isFirstClick.value, key2 = orangeProgress.progress) {
        // Progress is a key, so this check runs again as the animation advances. The flag test
        // keeps a finished animation from calling onClick when no tap is pending. Clearing the
        // flag re-enables the slot's clickables and stops the orange playback state.
        if (isFirstClick.value && orangeProgress.isAtEnd) {
            rankOne?.let { onClick.invoke(it) }
            isFirstClick.value = false
        }
    }
    // Same hand-off as above for the second slot, using the purple animation and rankTwo.
    LaunchedEffect(key1 = isSecondClick.value, key2 = purpleProgress.progress) {
        if (isSecondClick.value && purpleProgress.isAtEnd) {
            rankTwo?.let { onClick.invoke(it) }
            isSecondClick.value = false
        }
    }
    // The height is the width divided by 5.25, so a 360dp-wide banner is about 68.6dp tall.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(5.25f)
    ) {
        // createRefs supplies eleven references, one for each child that calls constrainAs below.
        val (rankIcon, rankOneWinnerLab, rankTwoWinnerLab, rankOneSelect, rankTwoSelect, rankOneIcon, rankOneName, rankTwoIcon, rankTwoName, pointLabOne, pointLabTwo) = createRefs()

        // The background label is centered in the parent at its own ratio of 6.4615383. That makes
        // it shorter than the container (about 55.7dp at 360dp wide), and it is centered
        // vertically. Both score labels are placed against this image, not against the parent.
        Image(
            painter = painterResource(id = R.drawable.home_icon_ranking_label),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(rankIcon) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                }
                .fillMaxWidth()
                .aspectRatio(6.4615383f)
        )
        // With no first game, the model itself is the default_img placeholder. Loading and failure
        // states also show default_img, so the slot never appears blank.
        GlideImage(
            model = rankOne?.icon ?: placeholder(R.drawable.default_img),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(rankOneIcon){
                    top.linkTo(parent.top, margin = 2.dp)
                    start.linkTo(parent.start, margin = 3.dp)
                    bottom.linkTo(parent.bottom, margin = 2.dp)
                }
                .clip(RoundedCornerShape(14.dp))
                .size(screenWidth * 0.13333333333333333f)
                .aspectRatio(1f)
                .clickable(enabled = !isFirstClick.value) {
                    // The null check stops a tap on an empty slot from setting the flag. Without
                    // it, the animation would play with no game to deliver.
                    if (rankOne != null && !isFirstClick.value){
                        isFirstClick.value = true
                    }
                },
            contentScale = ContentScale.Crop,
            loading = placeholder(R.drawable.default_img),
            failure = placeholder(R.drawable.default_img),
        )
        // The name fills the gap between the first icon and the first score label, because
        // fillToConstraints stretches it between those anchors. Names longer than two lines are
        // cut off rather than ellipsized.
        Text(
            text = rankOne?.name ?: "",
            modifier = Modifier
                .constrainAs(rankOneName){
                    top.linkTo(parent.top)
                    start.linkTo(rankOneIcon.end, margin = 4.dp)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(pointLabOne.start, margin = 12.dp)
                    width = Dimension.fillToConstraints
                }
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    enabled = !isFirstClick.value
                ) {
                    if (rankOne != null && !isFirstClick.value){
                        isFirstClick.value = true
                    }
                },
            color = colorResource(id = R.color.ranking_name),
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Clip,
            maxLines = 2,
        )
        // This mirrors the first icon, anchored 3dp in from the right edge instead of the left.
        GlideImage(
            model = rankTwo?.icon ?: placeholder(R.drawable.default_img),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(rankTwoIcon){
                    top.linkTo(parent.top, margin = 2.dp)
                    end.linkTo(parent.end, margin = 3.dp)
                    bottom.linkTo(parent.bottom, margin = 2.dp)
                }
                .clip(RoundedCornerShape(14.dp))
                .size(screenWidth * 0.13333333333333333f)
                .aspectRatio(1f)
                .clickable(enabled = !isSecondClick.value) {
                    if (rankTwo != null && !isSecondClick.value){
                        isSecondClick.value = true
                    }
                },
            contentScale = ContentScale.Crop,
            loading = placeholder(R.drawable.default_img),
            failure = placeholder(R.drawable.default_img),
        )
        // This mirrors the first name, but the text is end-aligned. It spans from the second score
        // label to the second icon, with a 6dp gap on the label side instead of 12dp.
        Text(
            text = rankTwo?.name ?: "",
            modifier = Modifier
                .constrainAs(rankTwoName){
                    top.linkTo(parent.top)
                    end.linkTo(rankTwoIcon.start, margin = 4.dp)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(pointLabTwo.end, margin = 6.dp)
                    width = Dimension.fillToConstraints
                }
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    enabled = !isSecondClick.value
                ) {
                    if (rankTwo != null && !isSecondClick.value){
                        isSecondClick.value = true
                    }
                },
            color = colorResource(id = R.color.ranking_name),
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.End,
            overflow = TextOverflow.Clip,
            maxLines = 2,
        )
        // The score is centered on the background label, with a horizontal bias of 0.38. That puts
        // 38% of the free horizontal space before it, placing it left of center. If clickRate is
        // null, no score is shown.
        OutlinedText(
            text = rankOne?.clickRate?.toString() ?: "",
            modifier = Modifier
                .constrainAs(pointLabOne){
                    linkTo(
                        start = rankIcon.start,
                        top = rankIcon.top,
                        end = rankIcon.end,
                        bottom = rankIcon.bottom,
                        horizontalBias = 0.38f
                    )
                },
            textSize = 28.sp,
            textColor = colorResource(id = R.color.ranking_score),
            strokeColor = Color.White,
            fontWeight = FontWeight.Bold,
        )

        // A bias of 0.65 places the second score right of center, mirroring the first score.
        OutlinedText(
            text = rankTwo?.clickRate?.toString() ?: "",
            modifier = Modifier
                .constrainAs(pointLabTwo){
                    linkTo(
                        start = rankIcon.start,
                        top = rankIcon.top,
                        end = rankIcon.end,
                        bottom = rankIcon.bottom,
                        horizontalBias = 0.65f
                    )
                },
            textSize = 28.sp,
            textColor = colorResource(id = R.color.ranking_score),
            strokeColor = Color.White,
            fontWeight = FontWeight.Bold,
        )
        // The selection overlay is stretched to cover the first icon exactly. Because it is drawn
        // after the icon, it sits on top. The progress lambda reads the animated state each time
        // the overlay draws.
        LottieAnimation(
            composition = orangeComposition.value,
            progress = { orangeProgress.progress },
            modifier = Modifier
                .constrainAs(rankOneSelect){
                    top.linkTo(rankOneIcon.top)
                    end.linkTo(rankOneIcon.end)
                    start.linkTo(rankOneIcon.start)
                    bottom.linkTo(rankOneIcon.bottom)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                },
            enableMergePaths = true,
        )
        // This is the purple overlay, covering the second icon in the same way.
        LottieAnimation(
            composition = purpleComposition.value,
            progress = { purpleProgress.progress },
            modifier = Modifier
                .constrainAs(rankTwoSelect){
                    top.linkTo(rankTwoIcon.top)
                    end.linkTo(rankTwoIcon.end)
                    start.linkTo(rankTwoIcon.start)
                    bottom.linkTo(rankTwoIcon.bottom)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                },
            enableMergePaths = true,
        )
        // Winner label only for flagged games scoring at least 90
        rankOne?.let {
            // A null clickRate counts as 0. isRecommend must be exactly true, so a null value
            // fails: a game with 95 and a null flag shows no label.
            if ((it.clickRate ?: 0) >= 90 && it.isRecommend == true) {
                // The label is pinned to the top-left corner. It is 30dp tall and 45dp wide on a
                // 360dp screen, from the 1.5 ratio.
                LottieAnimation(
                    composition = composition.value,
                    progress = { progress },
                    modifier = Modifier
                        .constrainAs(rankOneWinnerLab){
                            top.linkTo(parent.top)
                            start.linkTo(parent.start)
                        }
                        .height(screenWidth * 0.083333336f)
                        .aspectRatio(1.5f)
                )
            }
        }
        // The same test applies to the second game, whose label is pinned to the top-right corner.
        rankTwo?.let {
            if ((it.clickRate ?: 0) >= 90 && it.isRecommend == true) {
                LottieAnimation(
                    composition = composition.value,
                    progress = { progress },
                    modifier = Modifier
                        .constrainAs(rankTwoWinnerLab){
                            top.linkTo(parent.top)
                            end.linkTo(parent.end)
                        }
                        .height(screenWidth * 0.083333336f)
                        .aspectRatio(1.5f)
                )
            }
        }

    }
}

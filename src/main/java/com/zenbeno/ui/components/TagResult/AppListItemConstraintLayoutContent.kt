/*
 * Builds a card inside a ConstraintLayout: a banner image across the top, a Lottie animation and a
 * clickable text laid over that banner, and below it a FlowRow of app items with up to four per
 * row. The class holds the layout scope, the data and the callbacks, and invoke() is the
 * composable body. invoke() resets the scope before it creates the references. It then compares
 * the scope's helpers hash code from before and after, and calls onLayoutChanged only when that
 * hash code differs.
 */
package com.zenbeno.ui.components.TagResult

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.b_2
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionResultImpl
import com.zenbeno.R
import com.zenbeno.ui.components.RecommendationTagAppItem
import com.zenbeno.ui.composeModel.TagResultData
import y0.m_2
import y0.s_2
import y1.k_2

/**
 * Holds what the content body needs, including the shared ConstraintLayoutScope, which invoke()
 * resets and refills on every call; maxWidth is used as a dp value for the filler cells.
 */
internal class AppListItemConstraintLayoutContent(
    private val state: ConstraintLayoutScope,
    private val onLayoutChanged: () -> Unit,
    private val onMoreClick: () -> Unit,
    private val progressState: State<Float>,
    private val compositionState: LottieCompositionResultImpl,
    private val apps: List<TagResultData.App>?,
    private val onAppClick: (TagResultData.App) -> Unit,
    private val maxWidth: Float
) {
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun invoke() {
        // The hash code is read before reset() so that the check at the end can tell whether
        // building the content changed the helpers.
        val previousHelpersHashCode = state.helpersHashCode
        // The scope is reset before createRefs() so that each composition starts again from the
        // scope's cleared state.
        state.reset()
        with(state) {
            val (imageRef, lottieRef, moreRef, appsRef) = createRefs()
            Image(
                painter = painterResource(id = R.drawable.vip_button_bk_aleady_buy),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(imageRef) {
                        // Pinned to the top and to both sides, so the width comes from the parent
                        // and the height from the aspect ratio, for example 351 wide gives about
                        // 100 high.
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .aspectRatio(3.510204f)
            )
            Text(
                text = "看更多好物",
                modifier = Modifier
                    .constrainAs(moreRef) {
                        // A bias of 0.93 on both axes, within the image's bounds, puts the text
                        // near the image's bottom-end corner.
                        linkTo(
                            start = imageRef.start,
                            top = imageRef.top,
                            end = imageRef.end,
                            bottom = imageRef.bottom,
                            horizontalBias = 0.93f,
                            verticalBias = 0.93f
                        )
                    }
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) { onMoreClick() },
                color = s_2.e,
                fontSize = 12.sp,
                fontWeight = k_2.g
            )
            // Centred on the image with the same aspect ratio, so the animation covers the banner,
            // and the progress lambda reads progressState each time it is called.
            LottieAnimation(
                composition = compositionState.value,
                progress = { progressState.value },
                modifier = Modifier
                    .constrainAs(lottieRef) {
                        centerTo(imageRef)
                    }
                    .aspectRatio(3.510204f)
            )
            // Starts under the image and ends at the parent's bottom, with at most four items in
            // each row.
            FlowRow(
                modifier = Modifier
                    .constrainAs(appsRef) {
                        top.linkTo(imageRef.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                    }
                    .fillMaxWidth()
                    .background(
                        brush = m_2.a_2.b(
                            listOf(
                                s_2(o0.b_2.l(0xFFFCD8FC)),
                                s_2(o0.b_2.l(0x9CFFFFFF))
                            )
                        )
                    )
                    .clip(
                        RoundedCornerShape(
                            bottomEnd = 24.dp,
                            bottomStart = 24.dp
                        )
                    )
                    .padding(vertical = 30.dp),
                horizontalArrangement = b_2.f,
                verticalArrangement = b_2.g(28f),
                maxItemsInEachRow = 4
            ) {
                // When apps is null, no items are emitted and the remainder below is 0.
                apps?.forEach { app ->
                    RecommendationTagAppItem(app = app) { onAppClick(it) }
                }
                // Fill the last row with empty cells so every row has four slots
                val remainder = (apps?.size ?: 0) % 4
                // For example, 6 apps gives a remainder of 2, so 2 spacers are added, while 8 apps
                // gives 0 and adds none.
                if (remainder > 0) {
                    repeat(4 - remainder) {
                        // Each filler is 20% of maxWidth wide and 7/6 of that width high, so a
                        // maxWidth of 400 gives 80dp by about 93.3dp.
                        Spacer(
                            modifier = Modifier
                                .width((maxWidth * 0.2f).dp)
                                .aspectRatio(1f * 6f / 7f)
                        )
                    }
                }
            }
        }
        // onLayoutChanged is skipped when the helpers hash code is the same as before.
        if (state.helpersHashCode != previousHelpersHashCode) {
            onLayoutChanged()
        }
    }
}

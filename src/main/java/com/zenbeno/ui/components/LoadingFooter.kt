/*
 * Shows a full-width footer holding a looping Lottie progress spinner loaded from an asset file.
 * The composition loads asynchronously and is null until ready, during which nothing is drawn;
 * after that the animated progress cycles forever.
 */
package com.zenbeno.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

@Composable
fun LoadingFooter(modifier: Modifier = Modifier, size: Dp = 21.dp) {
    Box(modifier = modifier.fillMaxWidth()) {
        val composition by rememberLottieComposition(
            LottieCompositionSpec.Asset(
                "lottie_anim_circular_progress.lottie"
            )
        )
        val progress by animateLottieCompositionAsState(
            composition,
            iterations = LottieConstants.IterateForever
        )
        // Passing progress as a lambda defers the state read to drawing, so each animation frame
        // does not recompose the Box.
        LottieAnimation(
            composition,
            { progress },
            modifier = Modifier.size(size)
        )
    }
}

package com.zenbeno.tools

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

// The click and layout helpers that the Compose pages call on Modifier and PaddingValues.

/** A click with the given indication and interaction source (null: the defaults). */
fun Modifier.clickable(
    enabled: Boolean,
    indication: Indication?,
    interactionSource: MutableInteractionSource?,
    onClick: () -> Unit
): Modifier = composed {
    // composed is needed because remember may only run in composition; each element gets its own
    // source when none is passed.
    clickable(
        interactionSource = interactionSource ?: androidx.compose.runtime.remember { MutableInteractionSource() },
        indication = indication,
        enabled = enabled,
        onClick = onClick
    )
}

/** The same click, under the names that the item composables use. */
fun Modifier.customClickable(
    enabled: Boolean = true,
    indication: Indication? = null,
    interactionSource: MutableInteractionSource? = null,
    onClick: () -> Unit
): Modifier = clickable(enabled, indication, interactionSource, onClick)

/**
 * clickableGame and clickableItem behave exactly like clickable with the same arguments.
 */
fun Modifier.clickableGame(
    enabled: Boolean,
    indication: Indication?,
    interactionSource: MutableInteractionSource?,
    onClick: () -> Unit
): Modifier = clickable(enabled, indication, interactionSource, onClick)

/**
 * Like clickableGame, this only forwards; a change to the click belongs in clickable.
 */
fun Modifier.clickableItem(
    enabled: Boolean,
    indication: Indication?,
    interactionSource: MutableInteractionSource?,
    onClick: () -> Unit
): Modifier = clickable(enabled, indication, interactionSource, onClick)

/** A click that draws no ripple. */
fun Modifier.clickableWithoutRipple(enabled: Boolean = true, onClick: () -> Unit): Modifier =
    clickable(enabled, null, null, onClick)

/** A click that shrinks the element a little while it is pressed. */
fun Modifier.clickableWithScaleAnimation(
    enabled: Boolean,
    indication: Indication? = null,
    interactionSource: MutableInteractionSource,
    onClick: () -> Unit
): Modifier = composed {
    // Press state is read from the same source that the click below is given, so the two stay in
    // step.
    val pressed by interactionSource.collectIsPressedAsState()
    // 0.95 shrinks by 5%: a 100 dp wide element draws about 95 dp wide while pressed.
    val scale by animateFloatAsState(if (pressed) 0.95f else 1f, label = "press")
    // The scale changes only how the element is drawn, not its measured size, so neighbouring
    // elements don't move while it is pressed.
    graphicsLayer {
        scaleX = scale
        scaleY = scale
    }.clickable(enabled, indication, interactionSource, onClick)
}

/** A border drawn outside the content, in the content's shape (OuterBorderDraw). */
fun Modifier.coloredBorder(color: Color, width: Dp, shape: Shape, inset: Dp = 0.dp): Modifier =
    drawWithCache(OuterBorderDraw(width.value, inset.value, shape, color))

/** These paddings with the bottom one set to [bottom] dp. */
fun PaddingValues.withBottom(bottom: Int): PaddingValues = PaddingValues(
    start = calculateStartPadding(LayoutDirection.Ltr),
    top = calculateTopPadding(),
    end = calculateEndPadding(LayoutDirection.Ltr),
    bottom = bottom.dp
)

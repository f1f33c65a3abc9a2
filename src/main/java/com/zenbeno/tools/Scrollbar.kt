package com.zenbeno.tools

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Draws a vertical scrollbar for [scrollState] over the content, with its track. */
fun Modifier.verticalScrollbar(
    scrollState: ScrollState,
    trackColor: Color,
    thumbColor: Color,
    scrollbarWidth: Dp = 4.dp,
): Modifier = drawWithContent {
    // Both pixel values come from scrollbarWidth: the default 4 dp at density 2.5 gives 10 px and
    // half of that, 5 px.
    ScrollbarDraw(scrollState, true, scrollbarWidth.toPx() / 2, scrollbarWidth.toPx(), scrollbarWidth, trackColor, thumbColor)(this)
}

/** The same bar as [verticalScrollbar]. */
fun Modifier.scrollbar(scrollState: ScrollState, trackColor: Color, thumbColor: Color): Modifier =
    verticalScrollbar(scrollState, trackColor, thumbColor)

/*
 * Draws a vertical scrollbar over scrollable content. It sizes and places the thumb from the
 * ScrollState's value and maxValue relative to the viewport height, and it can draw a full-height
 * track behind the thumb.
 */
package com.zenbeno.tools

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.Dp

internal class ScrollbarDraw(
    val scrollState: ScrollState,
    val drawTrack: Boolean,
    val cornerRadius: Float ,
    val insetEnd: Float,
    val scrollbarWidth: Dp,
    val trackColor: Color,
    val thumbColor: Color,
) : (ContentDrawScope) -> Unit {
    override fun invoke(drawScope: ContentDrawScope) {
        drawScope.drawContent()
        val viewportSize = drawScope.size.height
        // The content height is the viewport height plus the scroll range; for example, a 400 px
        // viewport with a maxValue of 600 gives 1000.
        val contentSize = scrollState.maxValue + viewportSize

        // When maxValue is 0, only the content is drawn and no bar appears.
        if (contentSize <= viewportSize) return

        val scrollOffset = scrollState.value
        // With the numbers above, the thumb is 160 px tall, starts at 120 when the value is 300,
        // and ends at exactly 400 when the value is 600.
        val scrollbarHeight = viewportSize / contentSize * viewportSize
        val startY = scrollOffset / contentSize * viewportSize

        // Both bars start insetEnd px from the right edge and extend rightward by scrollbarWidth,
        // so they stay inside only when insetEnd is at least that width.
        if (drawTrack) {
            // 绘制滚动条轨道
            drawScope.drawRoundRect(
                color = trackColor,
                cornerRadius = CornerRadius(cornerRadius, cornerRadius),
                topLeft = Offset(
                    drawScope.size.width - insetEnd,
                    0f
                ),
                size = Size(
                    width = with(drawScope) { scrollbarWidth.toPx() },
                    height = viewportSize
                )
            )
        }
        // 绘制滚动条拖动条
        drawScope.drawRoundRect(
            color = thumbColor,
            cornerRadius = CornerRadius(cornerRadius, cornerRadius),
            topLeft = Offset(
                drawScope.size.width - insetEnd,
                startY
            ),
            size = Size(
                width = with(drawScope) { scrollbarWidth.toPx() },
                height = scrollbarHeight
            )
        )
    }
}

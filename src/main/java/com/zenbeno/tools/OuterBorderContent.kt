/*
 * Draws the content, then strokes a rounded rectangle on top of it at the given offset and size,
 * as the callback that OuterBorderDraw passes to onDrawWithContent.
 */
package com.zenbeno.tools

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

internal class OuterBorderContent(
    val color: Color,
    val offset: Offset,
    val size: Size,
    val fillColor: CornerRadius,
    val strokeWidth: Float,
) : (ContentDrawScope) -> Unit {
    /**
     * fillColor is the corner radius for the border, and strokeWidth is already in pixels.
     */
    override fun invoke(drawScope: ContentDrawScope) {
        // 绘制内容并添加外边框
        drawScope.drawContent()

        // 绘制边框
        drawScope.drawRoundRect(
            color = color,
            topLeft = offset,
            size = size,
            cornerRadius = fillColor,
            style = Stroke(width = strokeWidth)
        )
    }
}

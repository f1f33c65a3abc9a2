/*
 * Builds an outer border for a cached draw. It grows the layout box by an inset on every side,
 * asks the shape for an outline of that size, and returns OuterBorderContent to stroke that
 * outline after the content is drawn.
 */
package com.zenbeno.tools

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape

// 外边框：在内容外侧按形状绘制边框
internal class OuterBorderDraw(
    val borderWidth: Float,
    val borderInset: Float,
    val shape: Shape,
    val color: Color
) : (CacheDrawScope) -> DrawResult {
    override fun invoke(cacheScope: CacheDrawScope): DrawResult {
        // 计算实际的线宽和偏移
        val strokeWidthPx = cacheScope.density * borderWidth
        val insetPx = cacheScope.density * borderInset

        // 创建向外扩展后的新尺寸
        val width = cacheScope.size.width + 2 * insetPx
        val height = cacheScope.size.height + 2 * insetPx
        // Example: a 100 by 50 box with an insetPx of 8 becomes 116 by 66 and is drawn from (-8,
        // -8).
        val newSize = Size(width, height)

        // 计算左上角偏移
        val offset = Offset(-insetPx, -insetPx)

        // 按新尺寸生成形状轮廓
        val outline = shape.createOutline(
            newSize,
            cacheScope.layoutDirection,
            cacheScope
        )

        // 圆角轮廓时沿用其圆角半径
        val fillColor = if (outline is Outline.Rounded) {
            // 取左上角的圆角半径
            val bounds = outline.roundRect
            // Only the top-left radius is kept, and it is applied to all four corners.
            bounds.topLeftCornerRadius
        } else {
            // 其他形状不使用圆角
            CornerRadius.Zero
        }

        return cacheScope.onDrawWithContent(
            OuterBorderContent(
                color, offset, newSize, fillColor, strokeWidthPx
            )
        )
    }
}

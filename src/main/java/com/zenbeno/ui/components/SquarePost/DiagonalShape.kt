/*
 * Builds a four-cornered outline for clipping or drawing in Compose. The top, left and bottom
 * edges are straight, and the right edge leans inward by an amount worked out from the height and
 * the slant angle.
 */
package com.zenbeno.ui.components.SquarePost

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.tan

/** A pane whose right edge slants in towards the bottom (as DiagonalShapeLeft), at [angleDegrees]. */
class DiagonalShape(private val angleDegrees: Float = 85f) : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        // offset = height / tan(angle). At the default 85° and a 100 px tall pane, tan(85°) ≈
        // 11.43, so the bottom-right corner sits about 8.7 px left of the top-right one.
        val offset = (size.height / tan(Math.toRadians(angleDegrees.toDouble()))).toFloat()
        val path = Path().apply {
            moveTo(0f, 0f)
            lineTo(size.width, 0f)
            lineTo(size.width - offset, size.height)
            lineTo(0f, size.height)
            close()
        }
        return Outline.Generic(path)
    }
}

/*
 * Builds a Compose shape whose right edge slants inward from the top-right corner down to the
 * bottom edge; layoutDirection is ignored.
 */
package com.zenbeno.ui.components.SquarePost

import androidx.compose.foundation.shape.GenericShape
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.tan

internal val DiagonalShapeLeft =
    GenericShape { size: Size, layoutDirection: LayoutDirection ->
        val angleDegrees = 85f
        // Horizontal inset at the bottom is height / tan(85°), about 0.087 × height; for example,
        // a 100px-tall shape loses about 8.7px.
        val offset = (size.height / tan(Math.toRadians(angleDegrees / 1.toDouble())))
        moveTo(0f, 0f)
        lineTo(size.width, 0f)
        lineTo(size.width - offset.toFloat(), size.height)
        lineTo(0f, size.height)
        close()
    }

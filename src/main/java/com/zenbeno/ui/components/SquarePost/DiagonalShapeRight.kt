/*
 * Builds a Compose shape that traces the full rectangle of its bounds, with no slanted edge, and
 * ignores layoutDirection.
 */
package com.zenbeno.ui.components.SquarePost

import androidx.compose.foundation.shape.GenericShape
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.LayoutDirection

internal val DiagonalShapeRight =
    GenericShape { size: Size, layoutDirection: LayoutDirection ->
        moveTo(0f, 0f)
        lineTo(size.width, 0f)
        lineTo(size.width, size.height)
        lineTo(0f, size.height)
        close()
    }

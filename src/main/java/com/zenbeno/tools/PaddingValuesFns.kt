package com.zenbeno.tools

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

/** [paddingValues] with [bottomPadding] added below. */
fun bottomPadding(paddingValues: PaddingValues, bottomPadding: Dp): PaddingValues = PaddingValues(
    start = paddingValues.calculateStartPadding(LayoutDirection.Ltr),
    top = paddingValues.calculateTopPadding(),
    end = paddingValues.calculateEndPadding(LayoutDirection.Ltr),
    bottom = paddingValues.calculateBottomPadding() + bottomPadding
)

/** [paddingValues] with the bottom padding set to [bottom]. */
fun contentPadding(paddingValues: PaddingValues, bottom: Dp): PaddingValues = PaddingValues(
    start = paddingValues.calculateStartPadding(LayoutDirection.Ltr),
    top = paddingValues.calculateTopPadding(),
    end = paddingValues.calculateEndPadding(LayoutDirection.Ltr),
    bottom = bottom
)

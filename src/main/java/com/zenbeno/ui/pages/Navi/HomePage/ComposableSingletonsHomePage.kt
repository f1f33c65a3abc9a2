package com.zenbeno.ui.pages.Navi.HomePage

import androidx.compose.runtime.Composable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.j_2
import androidx.compose.ui.b_2
import resources.DrawableResources

/**
 * Back-to-top button image at a fixed 40-unit size; its description "回到頂部" is read aloud by
 * accessibility services.
 */
val backToTopLambda: @Composable () -> Unit = {
    Image(DrawableResources.resolve(2131165437), "回到頂部", j_2.i(b_2.a_2.b, 40f));
}

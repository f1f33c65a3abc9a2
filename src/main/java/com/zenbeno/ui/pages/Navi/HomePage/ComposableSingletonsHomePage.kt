/*
 * Defines reusable composable content that draws the to_top drawable as a fixed 40dp image.
 */
package com.zenbeno.ui.pages.Navi.HomePage

import com.zenbeno.R
import androidx.compose.runtime.Composable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * The string argument is the image's accessibility content description; having no receiver, this
 * lambda fits any plain composable slot.
 */
val backToTopLambda: @Composable () -> Unit = {
    Image(painterResource(R.drawable.to_top), "回到頂部", Modifier.size(40.dp))
}

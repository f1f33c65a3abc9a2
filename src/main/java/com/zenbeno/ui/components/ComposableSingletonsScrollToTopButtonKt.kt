/*
 * Reusable lambda that draws the scroll-to-top drawable at 40 dp; as an Image rather than an Icon,
 * it keeps the drawable's own colors.
 */
package com.zenbeno.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zenbeno.R

val scrollToTopIcon: @Composable () -> Unit = {
    Image(painter = painterResource(R.drawable.ic_scroll_to_top), contentDescription = "回到頂部", modifier = Modifier.size(40.dp))
}

/*
 * Draws a full-width section header that shows a fixed title through titleItem on a
 * light-grey-to-white gradient background.
 */
package com.zenbeno.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun AppListTitle()
{
    // The background is applied before the padding, so the gradient also fills the padded area.
    Box(
        modifier = Modifier
            .background(
                Brush.linearGradient(
                    colors = listOf(
                        Color(0xFFEEEEEE),
                        Color.White
                    )
                )
            )
            .padding(start = 12.dp, top = 12.dp, end = 16.dp, bottom = 4.dp)
            .fillMaxWidth(),
    ){
        titleItem(title = "全站涩涩软件")
    }
}

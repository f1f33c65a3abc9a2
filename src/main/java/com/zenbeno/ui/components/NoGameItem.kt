/*
 * Shows a placeholder for an empty result list: an illustration above a hint line, centered
 * horizontally with 21dp between them.
 */
package com.zenbeno.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenbeno.R

@Composable
fun NoGameItem(
    modifier: Modifier = Modifier,
) {
    // The caller's modifier sets the column's size and position; the column itself only arranges
    // its two children.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(21.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        //无资料
        Image(painter = painterResource(R.drawable.no_game_yet), contentDescription = "查無資料")

        // Color comes from the ft_02 color resource, so it resolves per configuration, such as
        // night-mode resource folders.
        Text(
            text = "查无资料，请试试看其他条件",
            color = colorResource(R.color.ft_02),
            fontSize = 14.sp,
        )
    }
}

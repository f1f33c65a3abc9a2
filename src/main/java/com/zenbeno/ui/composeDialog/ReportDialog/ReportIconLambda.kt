/*
 * Composable lambda that draws a white 24dp report icon with no content description, for use
 * wherever a composable icon slot is expected.
 */
package com.zenbeno.ui.composeDialog.ReportDialog

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zenbeno.R

val reportIconLambda: @Composable (() -> Unit) = {
    Icon(
        painter = painterResource(R.drawable.asset_1_c),
        contentDescription = null,
        modifier = Modifier.size(24.dp),
        tint = Color.White
    )
}

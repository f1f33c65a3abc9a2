package com.zenbeno.ui.components.Editor

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zenbeno.R

/**
 * Shared icon slot for the editor toolbar; it draws the close drawable at a fixed 24dp under the
 * "Back" description.
 */
val backIconLambda: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.btn_close_normal),
        contentDescription = "Back",
        modifier = Modifier.size(24.dp)
    )
}

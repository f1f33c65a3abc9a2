package com.zenbeno.ui.components.GameDetail

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.zenbeno.R

/**
 * A composable lambda rather than a function, so it can be passed directly as an icon slot value.
 */
val backIconLambda = @Composable {
    Icon(
        painter = painterResource(id = R.drawable.back),
        contentDescription = "Back",
        modifier = Modifier.size(24.dp),
        tint = Color.White
    )
}

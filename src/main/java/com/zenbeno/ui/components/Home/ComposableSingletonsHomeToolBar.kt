/*
 * Holds a shared composable lambda that draws the home logo at 24dp. The unspecified tint keeps
 * the drawable's own colors instead of recoloring it, and the null description leaves it out of
 * accessibility.
 */
package com.zenbeno.ui.components.Home

import com.zenbeno.R
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

public val homeToolBarIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.home_logo),
        contentDescription = null,
        modifier = Modifier.size(24.dp),
        tint = Color.Unspecified
    )
}

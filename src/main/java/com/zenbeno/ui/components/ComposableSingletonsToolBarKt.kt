/*
 * Reusable lambda that draws the back-arrow icon at 24 dp; it sets no tint, so Icon uses the
 * current content color.
 */
package com.zenbeno.ui.components

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zenbeno.R

val toolBarBackIcon: @Composable () -> Unit = {
    Icon(painter = painterResource(R.drawable.ic_arrow_back), contentDescription = "返回", modifier = Modifier.size(24.dp))
}

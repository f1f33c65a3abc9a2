/*
 * Draws one bottom-bar cell from a BottomNavItem. Ad items load their remote icon with Glide and
 * show the placeholder drawable while it loads or if it fails, while tabs paint a bundled
 * drawable. The caller decides selection and what a tap does; this composable only colours the
 * label and passes the tap on.
 */
package com.lorrivia.pandawebview.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.zenbeno.R

/** One item of the bottom bar: its icon over its title, in the accent colour when selected. */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun NavigationBarItem(
    modifier: Modifier = Modifier,
    item: BottomNavItem,
    selected: Boolean,
    onClick: () -> Unit,
) {
    // Only the label takes this colour, and neither icon is tinted, so the text alone marks the
    // selected tab.
    val color = if (selected) Color(0xFFFF6A3D) else Color(0xFF8A8A8A)
    Column(
        modifier = modifier.fillMaxHeight().clickable(onClick = onClick),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        if (item.isAd) {
            GlideImage(
                model = item.adIcon,
                contentDescription = item.adName,
                modifier = Modifier.size(26.dp),
                loading = placeholder(R.drawable.placeholder),
                failure = placeholder(R.drawable.placeholder),
            )
        } else {
            // A tab whose iconRes is null draws no icon, so its label sits alone at the vertical
            // centre.
            item.iconRes?.let {
                Image(painter = painterResource(it), contentDescription = null, modifier = Modifier.size(26.dp))
            }
        }
        // Tabs use titleRes; ad items have a null titleRes and fall back to adName, and an item
        // with neither shows an empty label.
        Text(
            text = item.titleRes?.let { stringResource(it) } ?: item.adName ?: "",
            color = color,
            fontSize = 12.sp,
        )
    }
}

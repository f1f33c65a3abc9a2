/*
 * Builds a fixed-height white top bar. The back button sits at the start, and the title is centred
 * across the full width rather than in the space after the button.
 */
package com.zenbeno.ui.components

import com.zenbeno.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** A page's top bar: the back button and, centred, the page's title [keyWords]. */
@Composable
fun toolBar(keyWords: String, back: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(46.dp)
            .background(Color.White)
    ) {
        // The button calls back directly, and toolBarBackIcon supplies what it shows.
        IconButton(onClick = back, modifier = Modifier.align(Alignment.CenterStart)) {
            toolBarBackIcon()
        }
        // 56 dp of padding on both sides keeps the centred title from running under the back
        // button and keeps it centred. A long title is cut to one line with an ellipsis.
        Text(
            text = keyWords,
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = 56.dp),
            color = colorResource(id = R.color.text_dark),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}

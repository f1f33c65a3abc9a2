/*
 * Draws a tag's name as a small, pill-shaped, single-line label and passes the tapped tag back
 * through onClick. A null name renders as empty text.
 */
package com.zenbeno.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenbeno.R
import com.zenbeno.model.Base.BaseTag

@Composable
fun SquareTagItem(
    modifier: Modifier = Modifier,
    onClick: (BaseTag) -> Unit,
    tag: BaseTag
) {
    // Remembered so that the same interaction source survives recomposition.
    val interactionSource = remember { MutableInteractionSource() }
    // A ripple with a transparent color keeps the click handling but shows no visible press
    // highlight.
    val indication = ripple(color = Color.Transparent)
    // Clipping comes before clickable and background, so both the touch bounds and the fill follow
    // the 999dp radius, which rounds the ends fully. Padding comes last, so the space falls inside
    // the fill. TextOverflow.Clip cuts off long names without an ellipsis.
    Text(
        text = tag.tagName ?: "",
        modifier = modifier
            .clip(RoundedCornerShape(999.dp))
            .clickable(
                interactionSource = interactionSource,
                indication = indication,
                onClick = { onClick(tag) }
            )
            .background(colorResource(R.color.recommend_tag_bg))
            .padding(horizontal = 6.dp, vertical = 2.dp),
        color = colorResource(R.color.recommend_tag_text),
        fontSize = 12.sp,
        overflow = TextOverflow.Clip,
        maxLines = 1
    )
}

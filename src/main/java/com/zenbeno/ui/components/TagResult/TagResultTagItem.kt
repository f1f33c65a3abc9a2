/*
 * Draws a tag as a single-line, pill-shaped outlined chip that reports a tap with the tag it
 * shows. One overload takes a BaseTag and the other a plain String. Both build the same modifier
 * chain and text style, so a visual change must be made in both.
 */
package com.zenbeno.ui.components.TagResult

import com.zenbeno.R
import androidx.compose.foundation.border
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
import com.zenbeno.model.Base.BaseTag

/**
 * Shows tag.tagName, or empty text when it is null, and passes the whole BaseTag to onClick.
 */
@Composable
fun TagResultTagItem(
    modifier: Modifier = Modifier,
    onClick: (BaseTag) -> Unit = {},
    enabled: Boolean = true,
    tag: BaseTag
) {
    // Modifier order matters here. Clipping first keeps the ripple inside the pill. The border
    // uses the same 999 dp shape, whose radius is clamped to half the height, which gives fully
    // round ends. Padding comes last, so the whole chip, padding included, takes taps. With
    // enabled false the chip ignores taps, and long names are cut off without an ellipsis.
    Text(
        text = tag.tagName ?: "",
        modifier = modifier
            .clip(RoundedCornerShape(999.dp))
            .border(1.dp, colorResource(id = R.color.tag_result_tag), RoundedCornerShape(999.dp))
            .then(
                Modifier.clickable(
                    indication = ripple(color = Color.Unspecified),
                    interactionSource = remember { MutableInteractionSource() },
                    enabled = enabled,
                    onClick = { onClick(tag) }
                )
            )
            .padding(horizontal = 8.dp, vertical = 4.dp),
        color = colorResource(id = R.color.tag_result_tag),
        fontSize = 12.sp,
        overflow = TextOverflow.Clip,
        maxLines = 1
    )
}


/**
 * Same chain as the BaseTag overload, but the string itself is both the label and the value passed
 * to onClick.
 */
@Composable
fun TagResultTagItem(
    modifier: Modifier = Modifier,
    onClick: (String) -> Unit = {},
    enabled: Boolean = true,
    tag: String
) {
    Text(
        text = tag,
        modifier = modifier
            .clip(RoundedCornerShape(999.dp))
            .border(1.dp, colorResource(id = R.color.tag_result_tag), RoundedCornerShape(999.dp))
            .then(
                Modifier.clickable(
                    indication = ripple(color = Color.Unspecified),
                    interactionSource = remember { MutableInteractionSource() },
                    enabled = enabled,
                    onClick = { onClick(tag) }
                )
            )
            .padding(horizontal = 8.dp, vertical = 4.dp),
        color = colorResource(id = R.color.tag_result_tag),
        fontSize = 12.sp,
        overflow = TextOverflow.Clip,
        maxLines = 1
    )
}

/*
 * Draws one tag as a pill-shaped chip that reports its tag on click, with one look for the normal
 * state and another shared by selected and disabled.
 */
package com.zenbeno.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenbeno.R
import com.zenbeno.model.Base.BaseTag
import com.zenbeno.tools.clickableWithoutRipple

@Composable
fun FilterItem(
    selected: Boolean = false,
    disabled: Boolean =false,
    tag: BaseTag? = null,
    onTagSelected: (BaseTag) -> (Unit) = {}
) {
    // Normal means neither selected nor disabled, which gives a transparent fill, a gray_daa
    // border and gray_daa text; any other case gives a white fill, a transparent border and
    // black_333 text.
    val isNormal = selected.not() && disabled.not()
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(999.dp))
            .background(if (isNormal) Color.Transparent else colorResource(id = R.color.white))
            .border(
                width = 1.dp,
                color = if (isNormal) colorResource(id = R.color.gray_daa) else Color.Transparent,
                shape = RoundedCornerShape(999.dp)
            )
            .clickableWithoutRipple(enabled = tag != null) {
                // Clicks are enabled only when tag is non-null, so this let is a second guard
                // before the callback.
                tag?.let { onTagSelected(tag) }
            }
    ) {
        // A null tag leaves the text empty, so the chip keeps its padding but shows no name.
        Text(
            text = tag?.tagName ?: "",
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
            color = colorResource(if (isNormal) R.color.gray_daa else R.color.black_333),
            fontSize = 14.sp
        )
    }
}

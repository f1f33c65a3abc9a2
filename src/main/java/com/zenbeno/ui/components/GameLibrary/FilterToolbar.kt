/*
 * Shows a 40dp toolbar strip with the current filter tags in a horizontally scrolling row and a
 * tappable text label at the right end that calls onClick. The constraint layout pins the label to
 * the parent's end and stretches the tag row from the start up to the label. Because of this, long
 * tag lists scroll instead of overlapping the label.
 */
package com.zenbeno.ui.components.GameLibrary

import com.zenbeno.R
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.zenbeno.model.Base.BaseTag
import com.zenbeno.ui.components.FilterItem
import androidx.compose.ui.graphics.Color

@Composable
fun FilterToolbar(
    tags: List<BaseTag>,
    onClick: () -> Unit = {},
) {
    ConstraintLayout(
        modifier = Modifier
            .background(colorResource(id = R.color.page_bg))
            .padding(horizontal = 12.dp, vertical = 6.dp)
            .fillMaxWidth()
            .height(40.dp)
    ) {
        val (tagRow, resetButton) = createRefs()
        LazyRow(
            modifier = Modifier.constrainAs(tagRow) {
                start.linkTo(parent.start)
                top.linkTo(parent.top, 3.dp)
                bottom.linkTo(parent.bottom, 3.dp)
                // Linking the row's end to the label's start, together with fillToConstraints,
                // gives the row exactly the width left over after the label is placed.
                end.linkTo(resetButton.start)
                width = Dimension.fillToConstraints
            },
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Every tag is drawn as selected. Only positions 1 and 2 are checked for tagId 0, and
            // there they are replaced by AllOptionTag() and DefaultOptionTag() respectively. For
            // example, if the second entry has tagId 0, an AllOptionTag is shown in its place,
            // while a tagId 0 at index 0 or 3 is shown as given.
            items(tags.size) { index ->
                FilterItem(
                    selected = true,
                    tag = when {
                        index == 1 && tags[index].tagId == 0 -> AllOptionTag()
                        index == 2 && tags[index].tagId == 0 -> DefaultOptionTag()
                        else -> tags[index]
                    },
                )
            }
        }
        Text(
            text = "重设",
            modifier = Modifier
                .constrainAs(resetButton) {
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
                .clip(RoundedCornerShape(8.dp))
                .clickable(
                    indication = ripple(color = Color.Unspecified),
                    interactionSource = remember { MutableInteractionSource() },
                    onClick = { onClick() }
                )
                .padding(horizontal = 12.dp, vertical = 7.dp),
            color = colorResource(id = R.color.text_dark),
            fontSize = 14.sp
        )
    }
}

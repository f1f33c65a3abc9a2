/*
 * Draws one category tag as a full-width white card with an 8dp rounded border. The tag name sits
 * at the start in bold single-line text, and an arrow icon sits at the end. Tapping anywhere on
 * the card, padding included, passes the same tag to onClick.
 */
package com.zenbeno.ui.components.Home

import com.zenbeno.R
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenbeno.model.Base.BaseTag

/**
 * 分类标签卡片
 * @param tag 标签数据
 * @param onClick 标签点击回调
 */
@Composable
fun CategoryItem(
    modifier: Modifier,
    tag: BaseTag,
    onClick: (BaseTag) -> Unit
) {

    // Clipping comes before clickable so the ripple stays inside the rounded corners. Padding
    // comes after clickable so the padded area also takes taps. The ripple's unspecified color
    // falls back to the surrounding content color.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .fillMaxWidth()
            .border(
                width = 1.dp,
                color = colorResource(R.color.category_text),
                shape = RoundedCornerShape(8.dp)
            )
            .background(Color.White)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = Color.Unspecified)
            ) { onClick(tag) }
            .padding(
                start = 16.dp,
                top = 15.dp,
                end = 8.dp,
                bottom = 15.dp
            )
    ) {
        // A null tagName shows as empty text. With one line and Clip overflow, a long name is cut
        // off with no ellipsis.
        Text(
            text = tag.tagName.orEmpty(),
            modifier = Modifier.align(Alignment.CenterStart),
            color = colorResource(R.color.text_dark),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Clip,
            maxLines = 1
        )
        // The icon is decorative, so it has no content description, and it is tinted with the
        // accent color. The Box stacks it over the text at the vertical center of the end edge.
        Icon(
            painter = painterResource(R.drawable.category_arrow),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .size(20.dp),
            tint = colorResource(R.color.accent)
        )
    }
}

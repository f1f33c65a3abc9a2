/*
 * Draws a fixed-height white header row using one ConstraintLayout, which places each child by
 * constraint references: a head image on the left, a QR-code button on the right and a divider
 * along the bottom edge. Tapping the button only calls onClickQrCode, and the row keeps no state
 * of its own.
 */
package com.zenbeno.ui.components.Home

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.zenbeno.R

// 顶部工具栏
@Composable
fun HomeToolBar(
    onClickQrCode: () -> Unit
) {
    // Both the image and the button link their top and bottom to the parent, so the 58.dp height
    // is the box they are centred in vertically.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .height(58.dp)
            .background(Color.White)
    ) {
        val (icon, button, divider) = createRefs()
        Image(
            painter = painterResource(id = R.drawable.icon_head),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(icon) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                }
                .aspectRatio(3.2916667f)
        )

        IconButton(
            onClick = { onClickQrCode() },
            modifier = Modifier
                .constrainAs(button) {
                    // The 4.dp margin keeps the button slightly in from the right edge.
                    end.linkTo(parent.end, margin = 4.dp)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                },
            content = {
                Icon(
                    painter = painterResource(id = R.drawable.icon_qr_code),
                    contentDescription = null
                )
            }

        )

        Divider(
            modifier = Modifier.constrainAs(divider) {
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            thickness = 2.dp,
            color = colorResource(id = R.color.color_2B2B2B)
        )
    }
}

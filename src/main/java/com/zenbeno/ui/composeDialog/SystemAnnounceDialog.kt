/*
 * Shows a system announcement in a modal dialog drawn over a background image, with the
 * announcement's HTML content in a scrolling area and one button that calls onClose. All sizes
 * come from the screen width. A ConstraintLayout stacks a header spacer, the content, the button
 * and a tips line, and the content stretches to fill the space between the header and the button.
 * Outside taps and back presses do nothing, so the caller must stop composing the dialog when
 * onClose runs.
 */
package com.zenbeno.ui.composeDialog

import com.zenbeno.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ripple
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.zenbeno.model.SystemConfig
import com.zenbeno.tools.verticalScrollbar
import com.zenbeno.ui.components.HtmlText

@Composable
fun SystemAnnounceDialog(
    announcement: SystemConfig.SystemAnnounce,
    onClose: () -> Unit
) {
    val ratio = 0.8833f
    // screenWidthDp is already in dp, so scaling it by ratio gives the dialog width directly; a
    // 360dp screen gives 360 × 0.8833 ≈ 318dp.
    val maxWidth = LocalConfiguration.current.screenWidthDp.toFloat()
    // The scrollbar and the scroll modifier share this one state, so the indicator follows the
    // content's scroll offset.
    val scroll = rememberScrollState()
    // The dialog can only be closed through the button below
    Dialog(onDismissRequest = {}, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        // Height follows from the aspect ratio, so a 318dp width gives 318 / 0.7535545 ≈ 422dp.
        // The background image below uses the same size, so it fills the layout exactly.
        ConstraintLayout(Modifier.width((maxWidth * ratio).dp).aspectRatio(0.7535545f)) {
            val (bg,title,content,button,tips) = createRefs()
            val text = announcement.content
            Image(
                painterResource(R.drawable.announce_background),
                contentDescription = null,
                modifier = Modifier.constrainAs(bg) {
                    centerTo(parent)
                }.width((maxWidth * ratio).dp).aspectRatio(0.7535545f)
            )
            // Reserves the header area of the background image
            Box(Modifier.constrainAs(title) {
                // With fillMaxWidth and a 4.1621623 aspect ratio, the header is about 318 / 4.162
                // ≈ 76dp tall, and the content is anchored 17dp below it.
                top.linkTo(bg.top)
                centerHorizontallyTo(bg)
            }.fillMaxWidth().aspectRatio(4.1621623f))

            Box(Modifier.constrainAs(content){
                // The width spans the constraints. The height wraps the HTML but cannot exceed the
                // gap between the header and 18dp above the button, so longer text scrolls instead
                // of pushing the button down.
                width = Dimension.fillToConstraints
                height = Dimension.preferredWrapContent
                top.linkTo(title.bottom, 17.dp)
                bottom.linkTo(button.top, 18.dp)
                centerHorizontallyTo(bg)
            }.padding(16.dp)
                .verticalScrollbar(scroll, Color(0x14747480), colorResource(R.color.accent))
                .verticalScroll(scroll)){
                // This width is taken from the screen, not from the box: 360 × 0.6611111 ≈ 238dp,
                // centred at the top.
                HtmlText(
                    text,
                    modifier = Modifier.width((maxWidth * 0.6611111f).dp).align(Alignment.TopCenter),
                    2,
                    14.sp,
                    Color(0xFF646464),
                    22.sp
                )
            }
            // The button is placed 10dp above the tips line. Clipping comes before clickable so
            // the ripple stays inside the pill shape, and padding comes last so the padded area is
            // part of the click target.
            Text("知道了 稍后再来", modifier = Modifier.constrainAs(button){
                bottom.linkTo(tips.top, 10.dp)
                centerHorizontallyTo(bg)
            }.background(colorResource(R.color.accent), RoundedCornerShape(999.dp))
                .clip(RoundedCornerShape(999.dp))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(color = Color.Cyan)
                ) {
                    onClose()
                }
                .padding(horizontal = 51.dp, vertical = 6.dp),
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            // This line anchors the bottom of the chain, 45dp above the layout's bottom edge, so
            // the button's position does not depend on the content length.
            Text("将在此同步更新最新进度",modifier = Modifier.constrainAs(tips){
                bottom.linkTo(parent.bottom, 45.dp)
                centerHorizontallyTo(bg)
            },
                color = colorResource(R.color.gray_disabled),
                fontSize = 12.sp
            )
        }

    }

}

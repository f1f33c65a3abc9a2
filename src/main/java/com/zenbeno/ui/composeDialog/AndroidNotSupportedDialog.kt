/*
 * Shows a fixed-size overlay dialog with a two-line message, a divider and a tappable row, and
 * reports taps back to the caller through two callbacks. The card's width follows the screen width
 * and its height follows from a fixed aspect ratio, so the layout keeps its proportions on any
 * screen. A ConstraintLayout stacks the title, divider and action row, and a close icon is drawn
 * on top of it at the left edge. The dialog never closes itself; the caller must stop composing it
 * when it receives onDismiss or onGoOtherGame.
 */
package com.zenbeno.ui.composeDialog

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.zenbeno.R

@Composable
fun AndroidNotSupportedDialog(onDismiss: () -> Unit, onGoOtherGame: () -> Unit) {

    // Width in dp from the current configuration; with 360 dp this gives 360 × 0.70555556 ≈ 254 dp
    // for the card and 254 / 1.8142858 ≈ 140 dp for its height.
    val screenWidth = LocalConfiguration.current.screenWidthDp.toFloat()

    // The no-op dismiss request means back presses and outside taps leave the dialog open, so the
    // left icon's onDismiss is the only close path; turning off the platform default width lets
    // the Box set its own width.
    Dialog(
        onDismissRequest = { /* no-op */ },
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        )
    ) {

        // Inside Dialog content the view's parent is the dialog's window holder, which is why this
        // cast succeeds; it would throw if this content were composed outside a Dialog. The dim
        // amount is set again on every recomposition of this block.
        val dialogView = LocalView.current.parent as DialogWindowProvider
        dialogView.window.setDimAmount(0f) // 透明遮罩

        // A fill of 0xD9 alpha (about 85% opaque black) stands in for the removed window dim.
        Box(
            Modifier
                .width((screenWidth * 0.70555556f).dp)
                .aspectRatio(1.8142858f)
                .clip(RoundedCornerShape(12.dp))
                .background(Color(0xD9000000))
        ) {


            ConstraintLayout(
                modifier = Modifier
                    .matchParentSize()
                    .padding(horizontal = 15.dp)
            ) {

                val (
                    title,
                    divider,
                    button,
                    ) = createRefs()

                Text(
                    "无法下载\n未提供此版本",
                    Modifier
                        .constrainAs(title) {
                            // Centers the title between the card top and the divider's top, with a
                            // 0.6 bias pushing it slightly toward the divider.
                            linkTo(
                                start = parent.start,
                                top = parent.top,
                                end = parent.end,
                                bottom = divider.top,
                                verticalBias = 0.6f
                            )
                        },
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                    lineHeight = 22.sp
                )
                HorizontalDivider(
                    modifier = Modifier
                        .constrainAs(divider) {
                            // Anchored to both parent edges with a 0.7 bias, so the divider sits
                            // at about 70% of the padded height; the title and the row are both
                            // positioned relative to it.
                            linkTo(
                                start = parent.start,
                                top = parent.top,
                                end = parent.end,
                                bottom = parent.bottom,
                                verticalBias = 0.7f
                            )
                        }
                        .fillMaxWidth()
                        .padding(horizontal = 15.dp),
                    thickness = 1.dp,
                    color = Color(0x5C787880)
                )

                Row(
                    modifier = Modifier
                        .constrainAs(button) {
                            linkTo(
                                start = parent.start,
                                top = divider.bottom,
                                end = parent.end,
                                bottom = parent.bottom
                            )
                            // Stretches the row from the divider down to the card bottom, so the
                            // whole lower band is the touch target and not just the text.
                            height = Dimension.fillToConstraints
                        }
                        .fillMaxWidth()
                        .clickable(
                            indication = ripple(color = Color.Unspecified),
                            interactionSource = remember { MutableInteractionSource() },
                            onClick = { onGoOtherGame() }
                        ),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        "前往其他游戏",
                        color = colorResource(R.color.accent),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium
                    )
                    Spacer(Modifier.width(4.dp))
                    // The drawable keeps its own colors because the tint is unspecified, and it
                    // has no content description.
                    Icon(
                        painterResource(R.drawable.keyboard_arrow_left),
                        null,
                        Modifier.size(20.dp),
                        tint = Color.Unspecified
                    )
                }

            }

            // Declared after the ConstraintLayout, so it draws above it at the left edge.
            // Clickable comes before padding, so the full 40 dp square takes taps while the glyph
            // is inset to 24 dp, and no ripple is shown.
            Icon(
                painterResource(R.drawable.keyboard_arrow_left),
                null,
                Modifier
                    .align(Alignment.CenterStart)
                    .size(40.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() }, indication = null,
                        onClick = { onDismiss() }
                    )
                    .padding(8.dp),
                tint = colorResource(R.color.gray_disabled)
            )
        }

    }
}

/*
 * Builds the editor page header: a white, shadowed column below the status bar with a back-button
 * row, then a ConstraintLayout that places its children relative to each other. Those children are
 * an accent bar, a circular avatar overlapping the bar, a dice-and-quote line inside the bar, and
 * a name and introduction column beside the avatar. Avatar sizes are fractions of the screen width
 * from LocalConfiguration, so the header scales with device width. The reference names do not
 * match their roles: titleText is the bar, leftBox the quote row, divid the text column,
 * rightImage the avatar frame and subtitleText the avatar image.
 */
package com.zenbeno.ui.components.Editor

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.zenbeno.R
import com.zenbeno.model.Base.BaseEditor

/**
 * This top-level composable lambda draws the close drawable at 24dp with the content description
 * "Back".
 */
val backIconLambda: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.btn_close_normal),
        contentDescription = "Back",
        modifier = Modifier.size(24.dp)
    )
}

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun EditorToolBar(baseEditor: BaseEditor?,quote: String,onBackward: () -> Unit){

    // This is the screen width in dp as an Int, and both avatar sizes multiply it. For example, a
    // 360dp screen gives a 68dp frame and a 62dp image.
    val screenWidth = LocalConfiguration.current.screenWidthDp
    val cardRation = 0.18888889f

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .statusBarsPadding()
            .shadow(4.dp)
    ){
        // A fixed 46dp row sits above the constrained header, with the back button centered
        // vertically at its start. Each tap only calls onBackward.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(46.dp)
                .background(Color.White)
        ) {
            // 居左：返回图标
            IconButton(
                onClick = { onBackward() },
                modifier = Modifier.align(Alignment.CenterStart)
            ) {
                Icon(
                    imageVector = Icons.Filled.ArrowBack,
                    contentDescription = null
                )
            }
        }
        // The height wraps around the children plus 16dp of bottom padding. The tallest children
        // are the avatar frame and the text column.
        ConstraintLayout(
            modifier = Modifier
                .background(Color.White)
                .padding(bottom = 16.dp)
        ){
            // 定义引用
            val (leftBox, titleText, subtitleText, rightImage,divid) = createRefs()

            // 顶部色条
            Box(
                modifier = Modifier
                    .constrainAs(titleText) {
                        // The 41dp accent bar spans the parent's full width at the top. The quote
                        // row and the text column are both anchored to it.
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .fillMaxWidth()
                    .height(41.dp)
                    .background(colorResource(id = R.color.accent))
            )

            // 色条内：骰子图标与引言，位于头像右侧
            Row (
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .constrainAs(leftBox) {
                        // Linking top and bottom to the bar centers the dice and quote vertically
                        // inside it. The start sits 21dp after the avatar frame, so the quote
                        // never runs under the avatar. fillToConstraints and the 17dp end padding
                        // bound the width, and overflow is clipped to one line.
                        top.linkTo(titleText.top)
                        start.linkTo(rightImage.end, margin = 21.dp)
                        bottom.linkTo(titleText.bottom)
                        end.linkTo(titleText.end)
                        width = Dimension.fillToConstraints
                    }
                    .padding(end = 17.dp)) {

                // 骰子小图标
                Icon(
                    painter = painterResource(id = R.drawable.baseline_casino_24),
                    contentDescription = "Dice",
                    modifier = Modifier
                        .size(16.dp),
                    tint = Color.Unspecified
                )

                Text(
                    fontSize = 14.sp,
                    text = quote,
                    color = Color.White,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Clip,
                    maxLines = 1
                )
            }

            // 标题与子标题，位于色条下方、头像右侧
            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp),
                modifier = Modifier.constrainAs(divid) {
                    // The column starts 8dp below the bar and 12dp after the avatar frame, and
                    // ends 22dp before the parent end. fillToConstraints stretches it across that
                    // span.
                    top.linkTo(titleText.bottom, margin = 8.dp)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(rightImage.end, margin = 12.dp)
                    end.linkTo(parent.end, margin = 22.dp)
                    width = Dimension.fillToConstraints
                },
            ){
                // The name stays on one line with an ellipsis. The introduction below has no line
                // limit, so it can wrap and make the header taller.
                Text(
                    fontSize = 18.sp,
                    text = baseEditor?.name ?: "",
                    color = Color.Black,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Text(
                    fontSize = 14.sp,
                    text = baseEditor?.introduce ?: "",
                    color = colorResource(id = R.color.editor_quote_text)
                )
            }

            // 圆形头像底框
            Box(modifier = Modifier
                .constrainAs(rightImage) {
                    // All four sides link to the parent, so horizontalBias 0.08 places the frame
                    // 8% into the free width. On a 360dp screen the 68dp frame leaves 292dp free,
                    // which puts its start about 23dp from the left. Vertically it is centered
                    // with a 20dp top margin, so it overlaps the 41dp bar.
                    linkTo(
                        start = parent.start,
                        top = parent.top,
                        end = parent.end,
                        bottom = parent.bottom,
                        topMargin = 20.dp,
                        horizontalBias = 0.08f
                    )
                }
                .clip(CircleShape)
                .background(Color.White)
                .size((cardRation * screenWidth).dp)
                .border(1.dp, colorResource(id = R.color.qr_bg), CircleShape))

            // 头像图片，居于底框内并留出边框宽度
            GlideImage(
                model = baseEditor?.icon ?: R.drawable.character_001,
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(subtitleText) {
                        // Linking to all four frame edges with 1dp margins centers the image in
                        // the frame. At 360dp the image is 62dp against the 68dp frame, leaving
                        // 3dp per side inside the 1dp border. A null icon loads the character
                        // drawable, which is also shown while loading and on failure.
                        top.linkTo(rightImage.top, margin = 1.dp)
                        start.linkTo(rightImage.start, margin = 1.dp)
                        end.linkTo(rightImage.end, margin = 1.dp)
                        bottom.linkTo(rightImage.bottom, margin = 1.dp)
                    }
                    .size((screenWidth * 0.17222223f).dp)
                    .clip(CircleShape),
                loading = placeholder(R.drawable.character_001),
                failure = placeholder(R.drawable.character_001)
            )
        }
    }
}

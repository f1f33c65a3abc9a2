/*
 * Draws a rank badge made of a white outer box, square on its start side, that holds an inner
 * gradient panel. The panel is inset 2dp on the top, bottom and end, so a white rim shows on those
 * sides, and the rank number sits slightly right of centre. Ranks 1 to 3 get fixed gradients,
 * while any other value, including 0 or a negative, uses the two colour resources.
 */
package com.zenbeno.ui.components.GameLibrary

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.graphics.Color
import androidx.constraintlayout.compose.ConstraintLayout
import com.zenbeno.R

/**
 * Top10 排名标签
 * 前三名使用各自的渐变色
 */
@Composable
fun Top10Label(
    modifier: Modifier = Modifier,
    rank: Int,
) {
    val configuration = LocalConfiguration.current
    // The badge width is a fixed fraction of screenWidthDp, so a 360dp-wide screen gives about
    // 26dp and a 411dp screen about 29.7dp.
    val screenWidth = configuration.screenWidthDp

    Box(
        modifier
            .width((screenWidth*0.072222222222222f).dp)
            .wrapContentSize()
            .clip(RoundedCornerShape(topEnd = 4.dp, bottomEnd = 12.dp))
            .background(Color.White)
    ) {
        // Rank 1 blends top to bottom, while ranks 2 and 3 blend left to right.
        val brush = when (rank) {
            1 -> Brush.verticalGradient(listOf(Color(0xFFFCC101), Color(0xFFFF9900)))
            2 -> Brush.horizontalGradient(listOf(Color(0xFFB465DA), Color(0xFFEE609C)))
            3 -> Brush.horizontalGradient(listOf(Color(0xFF38C6EF), Color(0xFF6F86D6)))
            else -> Brush.horizontalGradient(
                listOf(
                    colorResource(R.color.top10_gradient_start),
                    colorResource(R.color.top10_gradient_end)
                )
            )
        }
        // The inner corner radii are each 2dp smaller than the outer ones, matching the 2dp inset.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxHeight()
                .wrapContentSize()
                .align(Alignment.Center)
                .padding(top = 2.dp, bottom = 2.dp, end = 2.dp)
                .clip(RoundedCornerShape(topEnd = 2.dp, bottomEnd = 10.dp))
                .then(Modifier.background(brush))
        ) {
            val (label) = createRefs()
            Text(
                modifier = Modifier.constrainAs(label) {
                    // A horizontalBias of 0.7 places the text 70% of the way across the free width
                    // instead of centring it. A wider number such as 10 leaves less free width, so
                    // it shifts less. The 3dp margins keep space above and below the digits.
                    linkTo(
                        start = parent.start,
                        top = parent.top,
                        end = parent.end,
                        bottom = parent.bottom,
                        topMargin = 3.dp,
                        bottomMargin = 3.dp,
                        horizontalBias = 0.7f
                    )
                },
                text = rank.toString(),
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
            )
        }
    }
}

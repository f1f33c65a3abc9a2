/*
 * Draws a white section header: a title box with 12 dp padding above a 2 dp full-width line whose
 * yellow fades to transparent at both ends.
 */
package com.zenbeno.ui.components.SquarePost

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.zenbeno.ui.components.titleItem

@Composable
fun PostTitle() {
    Column(modifier = Modifier.fillMaxWidth().background(Color.White)) {
        Box(modifier = Modifier.padding(12.dp)) {
            titleItem(title = "大神聊色吧")
        }
        // An endX of Float.POSITIVE_INFINITY makes the gradient end at the line's right edge, so
        // the six stops spread evenly across the width and the colour is strongest at the second
        // stop.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(2.dp)
                .background(

                    Brush.horizontalGradient(
                        colors = listOf(
                            Color(0x00FFCE00),
                            Color(0xFFF6CD00),
                            Color(0x99F6CD00),
                            Color(0x66F6CD00),
                            Color(0x33F6CD00),
                            Color(0x00FFCE00)

                        ), // 颜色列表
                        startX = 0f, // 起始点 X 坐标（0%）
                        endX = Float.POSITIVE_INFINITY
                    )
                )
        )
    }
}

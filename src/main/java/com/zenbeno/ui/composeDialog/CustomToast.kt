/*
 * Shows a timed message bubble in the middle of a full-screen box, then asks its caller to remove
 * it once the delay has passed. A LaunchedEffect keyed on Unit waits duration milliseconds and
 * then calls onDismiss. The composable keeps no visibility state of its own, so the caller must
 * stop composing it inside that callback. The bubble's width is a fixed fraction of the current
 * screen width.
 */
package com.zenbeno.ui.composeDialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay

@Composable
fun CustomToast(
    title: String,
    duration: Long = 2000L,
    onDismiss: () -> Unit
) {
    // 获取配置来计算宽度
    val configuration = LocalConfiguration.current
    // screenWidthDp is read on each recomposition, so a rotation resizes the bubble; for example,
    // a 360dp-wide screen gives 360 × 0.70555556 ≈ 254dp.
    val screenWidth = configuration.screenWidthDp.dp
    // 使用 LaunchedEffect 实现 duration 后自动销毁
    LaunchedEffect(Unit) {
        // Because the key is Unit, the timer starts once when the toast enters composition and
        // does not restart if duration changes later. If the toast leaves composition first, the
        // delay is cancelled and onDismiss is never called.
        delay(duration)
        onDismiss()
    }
    // The outer box only fills the parent so the bubble has a centred anchor; it draws nothing and
    // handles no clicks.
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // Padding comes after clip and background, so the 30dp horizontal and 28dp vertical inset
        // stays inside the dark rounded area.
        Box(
            modifier = Modifier
                .align(Alignment.Center)
                .width(screenWidth * 0.70555556f)
                .clip(RoundedCornerShape(12.dp))
                .background(Color(0xD9000000)) // 85% opacity black
                .padding(30.dp, 28.dp)
        ) {
            // fillMaxWidth combined with centre alignment centres each wrapped line within the
            // padded bubble.
            Text(
                text = title,
                modifier = Modifier.fillMaxWidth(),
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
                lineHeight = 22.sp
            )
        }
    }
}

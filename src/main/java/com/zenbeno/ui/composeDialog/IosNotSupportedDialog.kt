/*
 * Shows a fixed two-line notice in the same centred dark bubble layout as CustomToast, and asks
 * the caller to dismiss it after two seconds. Unlike CustomToast, both the message and the
 * duration are hard-coded, so the only input is onDismiss. The caller must use that callback to
 * stop composing the dialog. The sizing and styling are copied rather than shared, so changing one
 * file leaves the other as it was.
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

/**
 * iOS 不支援下载提示 Dialog
 * 与 CustomToast 样式相同，居中深色圆角气泡
 */
@Composable
fun IosNotSupportedDialog(
    onDismiss: () -> Unit
) {
    val configuration = LocalConfiguration.current
    // The width comes from screenWidthDp, so a 400dp screen gives a bubble about 282dp wide (400 ×
    // 0.70555556 ≈ 282.2).
    val screenWidth = configuration.screenWidthDp.dp

    // 2秒后自动销毁
    LaunchedEffect(Unit) {
        // The Unit key starts this single 2000ms wait on first composition only. Removing the
        // dialog earlier cancels the coroutine and skips onDismiss.
        delay(2000L)
        onDismiss()
    }

    // The full-size outer box exists only to centre the bubble; it draws no scrim and does not
    // intercept touches.
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        Box(
            modifier = Modifier
                .align(Alignment.Center)
                .width(screenWidth * 0.70555556f)
                .clip(RoundedCornerShape(12.dp))
                .background(Color(0xD9000000)) // 85% opacity black
                .padding(30.dp, 28.dp)
        ) {
            // The embedded \n splits the message into two centred lines, each spaced at a 22sp
            // line height.
            Text(
                text = "\u4e0d\u652f\u63f4\u8be5\u88c5\u7f6e\u4e0b\u8f7d\n\u8bf7\u4e0b\u8f7d\u6b63\u786e\u7248\u672c",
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

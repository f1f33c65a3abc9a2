/*
 * Shows a modal dialog with a QR code for a link, plus buttons that save or share a picture of it.
 * The link gets fixed tracking query parameters, is encoded with ZXing into a black-and-white
 * bitmap sized from the screen width, and is drawn over a background image inside a ComposeView
 * hosted by AndroidView. That ComposeView is kept in a Ref so both buttons can render it to a
 * bitmap: saving hands it to saveBitmapToGallery, and sharing passes it to shareQrCode, which
 * writes a PNG to the external cache and sends it with the link through a chooser. The close icon
 * becomes usable two seconds after the dialog appears, and the display time is stored in
 * QrCodeManager at that moment.
 */
package com.zenbeno.ui.composeDialog.QrCodeDialog

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.core.view.drawToBitmap
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.zenbeno.R
import com.zenbeno.sharedPreference.QrCodeManager
import gallery.saveBitmapToGallery
import analytics.EventBuilder
import util.ToStringHelper
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.delay

/**
 * Back presses and outside taps (through Dialog) and the close icon all end in onDismissRequest;
 * the dialog stays on screen until the caller stops composing it.
 */
@Composable
fun QrCodeDialog(context: Context,foreverLink:String,onDismissRequest: () -> Unit) {
    val configuration = LocalConfiguration.current
    val screenWidthDp = configuration.screenWidthDp.toFloat()
    val viewRef = remember { Ref<View>() }
    // The same string is encoded into the QR image and sent as the share text, so both carry the
    // tracking parameters.
    val content = "$foreverLink?channelCode=appqrcode&utm_source=qrcode&utm_medium=app"

    // Scales with screen width: at 400 dp wide this gives about 111.1 dp, the size the QR image is
    // drawn at below.
    val qrCodeSize = screenWidthDp * 0.2777778f
    val density = LocalDensity.current
    // Converts to pixels for the encoder; toInt truncates, so 111.1 dp at density 2.0 gives 222
    // px, not 223.
    val qrCodeSizePx = with(density) {
        qrCodeSize.dp.toPx().toInt()
    }

    // Keyed on content and pixel size, so encoding reruns only when the link or screen width
    // changes (for example on rotation), not on every recomposition.
    val qrCodeBitmap = remember(content, qrCodeSizePx) {
        val hints = HashMap<EncodeHintType, Any>()
        // MARGIN is ZXing's quiet zone in modules; 1 keeps a thin white border around the code.
        hints[EncodeHintType.MARGIN] = 1
        val writer = QRCodeWriter()
        // The writer scales the code to fit the requested size, so the loops below read the
        // matrix's own width and height instead of assuming qrCodeSizePx.
        val bitMatrix = writer.encode(content, BarcodeFormat.QR_CODE, qrCodeSizePx, qrCodeSizePx, hints)
        val width = bitMatrix.width
        val height = bitMatrix.height
        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            for (x in 0 until width) {
                val color = if (bitMatrix.get(x, y)) {
                    Color.Black.toArgb()
                } else {
                    Color.White.toArgb()
                }
                // Row-major index, matching the stride of width passed to setPixels below.
                pixels[y * width + x] = color
            }
        }
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply {
            setPixels(pixels, 0, width, 0, 0, width, height)
        }
    }

    // rememberSaveable keeps the flag across configuration changes once the delay has set it.
    var isCloseButtonVisible by rememberSaveable { mutableStateOf(false) }

    // 2秒后显示关闭按钮
    LaunchedEffect(Unit) {
        // Runs once when the dialog enters composition; if the dialog is dismissed within two
        // seconds the coroutine is cancelled, so neither the button nor the shown time is updated.
        delay(2000)
        isCloseButtonVisible = true
        // 记录二维码显示时间
        com.zenbeno.sharedPreference.QrCodeManager.lastQrCodeShownTime = System.currentTimeMillis()
    }

    Dialog(
        onDismissRequest = { onDismissRequest() },
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        // 获取Dialog的Window并设置背景透明度
        val dialogWindowProvider = LocalView.current.parent as? DialogWindowProvider
        // The safe cast yields null when the view is not hosted in a dialog window, and the dim
        // setting is then skipped.
        dialogWindowProvider?.window?.setDimAmount(0.3f) // 设置背景透明度
        
        // Needs usePlatformDefaultWidth = false above, otherwise the platform's dialog width would
        // override this explicit width (about 346.7 dp on a 400 dp screen).
        Column(
            modifier = Modifier
                .width((screenWidthDp * 0.8666667f).dp)
                .wrapContentHeight(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Alpha 0 plus enabled = false hides and disables the icon while keeping its space, so
            // the card does not shift when the icon appears.
            Icon(
                painter = painterResource(R.drawable.ic_close),
                contentDescription = "关闭",
                modifier = Modifier
                    .padding(end = 10.dp, bottom = 10.dp)
                    .align(Alignment.End)
                    .size((screenWidthDp * 0.044444446f).dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        enabled = isCloseButtonVisible
                    ) { onDismissRequest() }
                    .alpha(if (isCloseButtonVisible) 1f else 0f),
                tint = Color.Unspecified,
            )


            // Clipping here rounds the corners of both the captured card and the button row
            // beneath it.
            ConstraintLayout(
                modifier = Modifier
                    .width((screenWidthDp * 0.8666667f).dp)
                    .wrapContentHeight()
                    .clip(RoundedCornerShape(16.dp))
            ) {
                val (qrCodeViewRef, buttonsRef) = createRefs()

                // The card is built as a real Android View so drawToBitmap can capture it; the
                // buttons row sits outside this view and so never appears in the saved or shared
                // image.
                AndroidView(
                    factory = { ctx ->
                        ComposeView(ctx).apply {
                            setContent {
                                ConstraintLayout(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .background(Color.White)
                                        .padding(all = 0.dp)
                                ) {
                                    val (backgroundRef, qrCodeRef) = createRefs()

                                    // Height follows the aspect ratio: 346.7 dp wide divided by
                                    // 0.7464115 gives about 464.4 dp tall, which sets the card
                                    // height.
                                    Image(
                                        painter = painterResource(R.drawable.qr_share),
                                        contentDescription = null,
                                        modifier = Modifier
                                            .constrainAs(backgroundRef) {
                                                top.linkTo(parent.top)
                                                start.linkTo(parent.start)
                                                end.linkTo(parent.end)
                                            }
                                            .width((screenWidthDp * 0.8666667f).dp)
                                            .aspectRatio(0.7464115f)
                                    )

                                    // Biases share out the free space: with a 111.1 dp code on a
                                    // 346.7 by 464.4 dp background, the code sits about 205 dp
                                    // from the left (0.87 of 235.6) and about 293 dp from the top
                                    // (0.83 of 353.3).
                                    Image(
                                        bitmap = qrCodeBitmap.asImageBitmap(),
                                        contentDescription = "QR Code",
                                        modifier = Modifier
                                            .constrainAs(qrCodeRef) {
                                                // 二维码放在背景图右下区域
                                                linkTo(
                                                    start = backgroundRef.start,
                                                    top = backgroundRef.top,
                                                    end = backgroundRef.end,
                                                    bottom = parent.bottom,
                                                    horizontalBias = 0.87f,
                                                    verticalBias = 0.83f
                                                )
                                            }
                                            .size(qrCodeSize.dp)
                                            .background(Color.Transparent),
                                        contentScale = ContentScale.Fit // 确保二维码不变形
                                    )
                                }

                            }
                        }.also { viewRef.value = it }
                    },
                    modifier = Modifier
                        .constrainAs(qrCodeViewRef) {
                            top.linkTo(parent.top)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        }
                        .fillMaxWidth()
                        .background(Color.White)
                )
                // Constrained under the captured card so the two buttons form a strip below it,
                // spaced evenly across the width.
                Row(
                    modifier = Modifier
                        .constrainAs(buttonsRef) {
                            top.linkTo(qrCodeViewRef.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            bottom.linkTo(parent.bottom)
                        }
                        .fillMaxWidth()
                        .background(colorResource(R.color.page_bg))
                        .padding(top = 12.dp, bottom = 16.dp),
                    horizontalArrangement = Arrangement.SpaceEvenly
                ){
                    Button(
                        text = "保存二维码",
                        size=screenWidthDp
                    ) {
                        // The event is logged before the capture, so it is recorded even when the
                        // view reference is still empty.
                        ToStringHelper.logEvent("QRcode_", "保存二维码", EventBuilder(), "header功能_QRcode", "全站_功能点击")
                        // The Ref is filled only once the AndroidView factory has run; until then
                        // the tap does nothing beyond logging.
                        viewRef.value?.let { view ->

                            val bitmap: Bitmap = view.drawToBitmap()

                            saveBitmapToGallery(context, bitmap)

                        }
                    }
                    Button(
                        text = "分享给好友",
                        size=screenWidthDp
                    ) {
                        ToStringHelper.logEvent("QRcode_", "分享给好友", EventBuilder(), "header功能_QRcode", "全站_功能点击")
                        viewRef.value?.let { view ->
                            val bitmap: Bitmap = view.drawToBitmap()

                            // Passes the tracked link so it travels as text alongside the captured
                            // image.
                            shareQrCode(context, bitmap, content)
                        }
                    }

                }



            }

        }




    }
}

/**
 * Writes the bitmap as a PNG into the app's external cache, turns it into a content URI through
 * FileProvider, and opens the system share chooser with both image and link.
 */
private fun shareQrCode(context: Context, bitmap: Bitmap, shareLink: String) {
    // 保存图片到缓存目录
    val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
    // Names have one-second resolution, so two shares within the same second write to the same
    // file and the later one replaces the earlier.
    val fileName = "HYC_$timeStamp.png"

    val file = File(context.externalCacheDir, fileName)

    // Writing and URI creation share one try: a failed write, or a file outside the paths
    // configured for the "<package>.provider" authority, shows a toast and ends the share without
    // launching anything.
    val contentUri = try {
        // PNG is lossless, so the quality value of 100 has no effect on the output.
        FileOutputStream(file).use { out ->
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
        }

        // 创建图片URI
        FileProvider.getUriForFile(
            context,
            "${context.packageName}.provider",
            file
        )
    } catch (e: Exception) {
        // 简单的错误提示
        Toast.makeText(context, "分享失败: ${e.message}", Toast.LENGTH_SHORT).show()
        return
    }

    // 创建分享Intent并设置文本和图片
    val shareIntent = Intent().apply {
        action = Intent.ACTION_SEND
        putExtra(Intent.EXTRA_TEXT,shareLink) // 分享文本
        putExtra(Intent.EXTRA_STREAM, contentUri) // 分享图片
        type = "image/png"
        // Lets the receiving app read the content URI without the file being made public.
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }

    // Wrapping in a chooser makes the system show the app picker on every share instead of reusing
    // a default app.
    context.startActivity(Intent.createChooser(shareIntent, "分享二维码"))
}

/**
 * A pill-shaped text button whose width is a fixed fraction of the given screen width; in this
 * file, calls to Button resolve to this function because no other Button is imported.
 */
@Composable
fun Button(
    text: String,
    size:Float,
    onClick: () -> Unit
) {
    // Modifier order matters: clip before background gives the pill shape (a 999 dp radius exceeds
    // half the height), and padding after clickable keeps the whole padded area tappable inside
    // the ripple, about 146.7 dp wide on a 400 dp screen.
    Text(
        text = text,
        modifier = Modifier
            .clip(RoundedCornerShape(999.dp))
            .background(colorResource(R.color.qr_bg))
            .width((size * 0.36666667f).dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = Color.Unspecified)
            ) { onClick() }
            .padding(vertical = 8.5.dp),
        color = colorResource(R.color.text_dark),
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Center,
    )
}

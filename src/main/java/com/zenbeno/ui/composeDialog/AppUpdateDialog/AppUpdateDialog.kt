/*
 * Shows a full-width update dialog that cannot be dismissed, with a header image, release notes
 * and a button row driven by viewModel.eventFlow. Tapping buttons moves through
 * REQUEST_PERMISSION, ALLOW_INSTALL, DOWNLOADING and INSTALLING: the first two steps go through
 * viewModel.sendEvent, and the last is set directly on mutableEvent. Either download button calls
 * startDownload, which wires a DownloadManager to a DownloadListener holding the same
 * progressState the dialog watches. The dialog animates that progress and switches to INSTALLING
 * once the animation lands on 1f. The install button then passes the file from apkFileFlow to
 * ApkInstaller.
 */
package com.zenbeno.ui.composeDialog.AppUpdateDialog

import android.app.Activity
import android.content.Context
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ripple
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import browser.BrowserLauncher
import com.azhon.appupdate.manager.DownloadManager
import com.zenbeno.R
import com.zenbeno.model.VersionData
import com.zenbeno.tools.scrollbar
import com.zenbeno.ui.components.HtmlText
import installer.ApkInstaller
import java.net.URL
import update.DownloadListener
import update.UpdateViewModel

@Composable
fun AppUpdateDialog(
  versionData: VersionData,
  viewModel: UpdateViewModel
) {

  val screenWidthDp = LocalConfiguration.current.screenWidthDp.toFloat()
  val context = LocalContext.current
  // Requires the composition's context to be an Activity; the cast throws otherwise.
  val activity = context as Activity
  // Read only by the install button; it does nothing while this is null.
  val destinationFileState = viewModel.apkFileFlow.collectAsState()
  // Progress as a fraction from 0f to 1f. It is shown as value times 100, and 1f triggers the
  // install step.
  val progressState = remember { mutableFloatStateOf(0f) }
  val scrollState = rememberScrollState()

  // 获取当前的下载状态
  val downloadStatus = viewModel.eventFlow.collectAsState()

  // Smooths jumps in progressState so the percentage counts up instead of snapping.
  val animProgress = remember { Animatable(0f) }

  // Keyed on the progress value, so each new value cancels the running animation and starts a new
  // one. Only a run that is not cancelled reaches the check below.
  LaunchedEffect(progressState.floatValue) {
    animProgress.animateTo(progressState.floatValue, animationSpec = tween(200))
    // Exact equality holds because an animateTo that is not cancelled ends exactly on its target.
    if (animProgress.value == 1f) {
      // Writes the state directly rather than through sendEvent.
      viewModel.mutableEvent.value = UpdateEvent.INSTALLING
    }
  }

  // The empty dismiss handler makes back presses and outside taps do nothing. Turning off the
  // platform width lets the image set the dialog width.
  Dialog(
    onDismissRequest = {},
    properties = DialogProperties(
      usePlatformDefaultWidth = false
    )
  ) {
    ConstraintLayout {
      val (topimg, title, content, buttons, subTitle, website) = createRefs()

      // With screenWidthDp 360, the image is about 318dp wide and about 239.6dp tall. Every other
      // element is placed relative to it.
      Image(
        painter = painterResource(R.drawable.app_update_top),
        contentDescription = null,
        modifier = Modifier
          .constrainAs(topimg) { centerTo(parent) }
          .width((screenWidthDp * 0.8833f).dp)
          .height((screenWidthDp * 0.8833f * 0.7535545f).dp),
      )

      // The version title is drawn on top of the header image
      Text(
        text = versionData.ver ?: "",
        modifier = Modifier
          .constrainAs(title) {
            // A bias of 0.165 puts the title near the top of the image rather than at its centre.
            linkTo(top = topimg.top, bottom = topimg.bottom, bias = 0.165f)
            centerHorizontallyTo(topimg)
          },
        color = colorResource(R.color.update_text),
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
      )

      // With screenWidthDp 360, this gives 238dp. It is shared by the notes text and the button
      // row.
      val contentWidth = (screenWidthDp * 0.6611111f).dp
      Box(
        modifier = Modifier
          .constrainAs(content) {
            // The notes box spans from 20dp below the title to 16dp above the buttons. Long notes
            // scroll inside it rather than growing the dialog.
            width = Dimension.matchParent
            height = Dimension.fillToConstraints
            top.linkTo(title.bottom, 20.dp)
            bottom.linkTo(buttons.top, 16.dp)
            centerHorizontallyTo(topimg)
          }
          .padding(16.dp)
          .scrollbar(scrollState, Color(0x14747480), colorResource(R.color.update_theme))
          .verticalScroll(scrollState),
      ) {
        HtmlText(
          text = versionData.content ?: "",
          modifier = Modifier
            .width(contentWidth)
            .align(Alignment.TopCenter),
          fontSize = 14.sp,
          color = Color(0xFF646464),
          lineHeight = 22.sp,
        )
      }

      // The button row is part of an upward stack. The website link sits 32dp above the image
      // bottom, the subtitle sits above the link, and the buttons sit above the subtitle.
      Row(
        modifier = Modifier
          .width(contentWidth)
          .constrainAs(buttons) {
            bottom.linkTo(subTitle.top, 12.dp)
            centerHorizontallyTo(parent)
          },
        horizontalArrangement = if (downloadStatus.value == UpdateEvent.ALLOW_INSTALL) {
          Arrangement.spacedBy(8.dp)
        } else {
          Arrangement.Center
        },
        verticalAlignment = Alignment.CenterVertically,
      ) {
        // Any other event value leaves the row empty.
        when (downloadStatus.value) {
          UpdateEvent.REQUEST_PERMISSION -> Text(
            text = "允許下載安裝包儲存權限",
            modifier = Modifier
              .background(colorResource(R.color.update_theme), RoundedCornerShape(999.dp))
              .clip(RoundedCornerShape(999.dp))
              .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = Color.White)
              ) {
                // Tapping only advances the state to ALLOW_INSTALL.
                viewModel.sendEvent(UpdateEvent.ALLOW_INSTALL)
              }
              .padding(horizontal = 22.dp, vertical = 6.dp),
            color = colorResource(R.color.white),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
          )

          // Both buttons have weight 1, so they split contentWidth equally after the 8dp gap.
          UpdateEvent.ALLOW_INSTALL -> {
            Text(
              text = "下载地址一",
              modifier = Modifier
                .weight(1f)
                .background(colorResource(R.color.update_theme), RoundedCornerShape(999.dp))
                .padding(horizontal = 22.dp, vertical = 6.dp)
                .clickable(
                  interactionSource = remember { MutableInteractionSource() },
                  indication = ripple(color = Color.White)
                ) {
                  viewModel.sendEvent(UpdateEvent.DOWNLOADING)
                  // A null url1 is passed on as an empty string. The state is set to DOWNLOADING
                  // before the download starts, so the buttons disappear at once.
                  startDownload(activity, context, viewModel, progressState, versionData.url1 ?: "")
                },
              color = colorResource(R.color.white),
              fontSize = 14.sp,
              fontWeight = FontWeight.Medium,
              textAlign = TextAlign.Center,
            )
            Text(
              text = "下载地址二",
              modifier = Modifier
                .weight(1f)
                .background(colorResource(R.color.update_theme), RoundedCornerShape(999.dp))
                .padding(horizontal = 22.dp, vertical = 6.dp)
                .clickable(
                  interactionSource = remember { MutableInteractionSource() },
                  indication = ripple(color = Color.White)
                ) {
                  viewModel.sendEvent(UpdateEvent.DOWNLOADING)
                  // This is the same flow as the first button, using url2 instead.
                  startDownload(activity, context, viewModel, progressState, versionData.url2 ?: "")
                },
              color = colorResource(R.color.white),
              fontSize = 14.sp,
              fontWeight = FontWeight.Medium,
              textAlign = TextAlign.Center,
            )
          }

          // The percentage comes from the animated value, not the raw one. For example, 0.456 is
          // shown as 45%.
          UpdateEvent.DOWNLOADING -> Text(
            text = "正在下载最新版.. ${(animProgress.value * 100).toInt()}%",
            modifier = Modifier.padding(horizontal = 10.dp, vertical = 6.dp),
            color = colorResource(R.color.download_progress),
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
          )

          UpdateEvent.INSTALLING -> Text(
            text = "下载完成 点我安装",
            modifier = Modifier
              .background(colorResource(R.color.update_theme), RoundedCornerShape(999.dp))
              .clip(RoundedCornerShape(999.dp))
              .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = Color.White)
              ) {
                // Installation starts only when both the downloaded file and
                // ApkInstaller.authority are non-null. Otherwise the tap has no effect.
                destinationFileState.value?.let { file ->
                  ApkInstaller.authority?.let { authority ->
                    ApkInstaller.installApk(context, file, authority)
                  }
                }
              }
              .padding(horizontal = 52.dp, vertical = 6.dp),
            color = colorResource(R.color.white),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
          )

          else -> {}
        }
      }

      Text(
        text = "無法更新請卸載後至網站重新安裝",
        modifier = Modifier
          .constrainAs(subTitle) {
            bottom.linkTo(website.top, 2.dp)
            centerHorizontallyTo(topimg)
          },
        color = colorResource(R.color.tip_text),
        fontSize = 12.sp,
      )

      Text(
        text = buildAnnotatedString {
          withStyle(SpanStyle(textDecoration = TextDecoration.Underline)) {
            // For a well-formed URL, only the host is shown and the scheme and path are dropped.
            // If URL parsing throws, the raw updateurl text is shown instead.
            append(runCatching { URL(versionData.updateurl ?: "").host }.getOrDefault(versionData.updateurl ?: ""))
          }
        },
        modifier = Modifier
          .constrainAs(website) {
            bottom.linkTo(topimg.bottom, 32.dp)
            centerHorizontallyTo(topimg)
          }
          .clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null
          ) {
            // Opens the full updateurl, not the shortened host that is displayed.
            BrowserLauncher.launchIntentUri(context, versionData.updateurl)
          },
        color = colorResource(R.color.link_text),
        fontSize = 14.sp,
      )
    }
  }

}

/**
 * Builds a new DownloadManager on each call, so each tap of a download button starts its own
 * download.
 */
fun startDownload(
  activity: Activity,
  context: Context,
  viewModel: UpdateViewModel,
  progressState: MutableFloatState,
  apkUrl: String
) {
  val manager = DownloadManager.Builder(activity).apply {
    apkUrl(apkUrl)
    // The file name is taken from the app_name string resource with .apk appended.
    apkName("${activity.resources.getString(R.string.app_name)}.apk")
    smallIcon(R.mipmap.ic_launcher)
    // With this off, installation in this file starts only from the INSTALLING button.
    jumpInstallPage(false)
  }

  // The listener receives the dialog's progressState and viewModel, which link download callbacks
  // back to the UI.
  val downloadListener = DownloadListener(
    context,
    viewModel,
    progressState
  )

  // Registered on the builder before build() and download(), so the download runs with this
  // listener attached.
  manager.onDownloadListener(downloadListener)

  manager.build().download()
}

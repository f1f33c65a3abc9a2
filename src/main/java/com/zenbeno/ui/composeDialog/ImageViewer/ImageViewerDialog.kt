/*
 * Shows the images held by ImageViewerVM in a dialog that fills the screen. A dismiss request and
 * the viewer's close callback both hide it by setting isVisible to false.
 */
package com.zenbeno.ui.composeDialog.ImageViewer

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import com.zenbeno.ui.components.GameImageViewer
import imageviewer.ImageViewerVM

@Composable
fun ImageViewerDialog(imageViewerVM: ImageViewerVM) {
    Dialog(
        onDismissRequest = { imageViewerVM.isVisible.value = false },
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        // 手动设置对话框窗口的遮罩
        val parent = LocalView.current.parent as? DialogWindowProvider
        // The window comes from the view's parent cast to DialogWindowProvider; if the cast fails,
        // the default dim is kept.
        parent?.window?.setDimAmount(0.3f) // 遮罩透明度

        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            GameImageViewer(
                games = imageViewerVM.images,
                onClose = {
                    imageViewerVM.isVisible.value = false
                },
            )
        }
    }
}

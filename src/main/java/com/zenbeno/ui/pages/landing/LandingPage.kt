/*
 * Draws the landing screen from three of LandingVM's flows. The progress drives the bar, the
 * percentage and the move to home. The dialog flow picks what, if anything, shows on top. The
 * version data feeds the force-update dialog. A remembered flag keeps a closed announcement from
 * showing again, and the announcement's button action decides whether the sequence goes on through
 * speedTestApiHosts, the page stays, or the activity finishes.
 */
package com.zenbeno.ui.pages.landing

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.example.jetsnack.ui.navigation.AppNavController
import com.zenbeno.R
import com.zenbeno.sharedPreference.SystemSP
import com.zenbeno.ui.composeDialog.AppUpdateDialog.AppUpdateDialog
import com.zenbeno.ui.composeDialog.SystemAnnounceDialog
import update.UpdateViewModel

/**
 * The start route: shows the progress of [LandingVM]'s sequence and the version, then the
 * announcement or the force-update dialog when the sequence asks for one, and moves on to home
 * once the progress is complete.
 */
@Composable
fun LandingPage(landingVM: LandingVM, appNavController: AppNavController) {
    // Each new progress value recomposes the page and restarts the navigation effect below.
    val progress by landingVM.progressFlow.collectAsState()
    val dialog by landingVM.announcement.collectAsState()
    val versionData by landingVM.versionDataFlow.collectAsState()
    // The cast is safe: if the context is not an Activity, the announcement's finish case does
    // nothing.
    val activity = LocalContext.current as? Activity
    // remember keeps this flag only while the composable stays in the composition. It is not saved
    // across a configuration change, so after one the announcement can show again.
    var announceClosed by remember { mutableStateOf(false) }

    // Keyed on progress, the effect reruns for each new value and navigates once the value reaches
    // 1.0. For example, 0.95 does nothing and 1.0 goes home.
    LaunchedEffect(progress) {
        if (progress >= 1.0f) {
            appNavController.navigateToHome()
        }
    }

    Box(Modifier.fillMaxSize().background(colorResource(R.color.landing_background))) {
        Column(
            Modifier.align(Alignment.Center).fillMaxWidth().padding(horizontal = 48.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Text(
                stringResource(R.string.app_name),
                color = colorResource(R.color.update_theme),
                fontSize = 28.sp,
                fontWeight = FontWeight.Bold
            )
            LinearProgressIndicator(
                progress = { progress },
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(R.color.update_theme),
                trackColor = Color(0x14747480)
            )
            // The percentage is truncated, not rounded, so a progress of 0.999 shows 99%.
            Text("${(progress * 100).toInt()}%", color = colorResource(R.color.tip_text), fontSize = 14.sp)
        }
        // The version text; debug mode adds a marker
        Text(
            if (SystemSP.isDebugMode) "v1.4.5 ( 測試環境 )" else "v1.4.5",
            modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 24.dp),
            color = colorResource(R.color.tip_text),
            fontSize = 12.sp
        )
    }

    // The dialog is copied into a local val so the smart cast to Announcement holds, because a
    // delegated state property cannot be smart cast.
    when (val current = dialog) {
        is LandingDialog.Announcement -> if (!announceClosed) {
            SystemAnnounceDialog(current.announce) {
                announceClosed = true
                // The button action decides whether to go on, stay or leave
                when (current.announce.buttonAct) {
                    "enter" -> landingVM.speedTestApiHosts()
                    "cancel" -> {}
                    else -> activity?.finish()
                }
            }
        }

        // The force-update dialog waits for the version data and shows nothing while that is null.
        LandingDialog.ForceUpdate -> versionData?.let { AppUpdateDialog(it, viewModel<UpdateViewModel>()) }

        null -> {}
    }
}

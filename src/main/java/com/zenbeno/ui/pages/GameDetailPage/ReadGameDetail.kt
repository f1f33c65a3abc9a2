package com.zenbeno.ui.pages.GameDetailPage

import androidx.compose.runtime.State
import com.zenbeno.ui.composeModel.GameDetailData

/** The detail that the page's state holds now; reading it inside a composable subscribes to it. */
internal fun State<GameDetailData?>.readGameDetail(): GameDetailData? = value

package com.zenbeno.ui.components.Home

import model.BaseGame

/**
 * A no-op click handler; every game passed to it is dropped.
 */
internal val IgnoreGameClick: (BaseGame) -> Unit = {}

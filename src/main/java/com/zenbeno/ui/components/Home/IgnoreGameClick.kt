/*
 * Click handler that ignores the game it is given and does nothing.
 */
package com.zenbeno.ui.components.Home

import com.zenbeno.model.Base.BaseGame

internal val IgnoreGameClick: (BaseGame) -> Unit = {}

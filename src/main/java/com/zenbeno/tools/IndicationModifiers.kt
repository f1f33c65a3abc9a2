package com.zenbeno.tools

import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier

/** Clickable while [enabled], with [indication] shown through the shared [interactionSource]. */
fun Modifier.clickableWithIndication(
    enabled: Boolean,
    indication: Indication?,
    interactionSource: MutableInteractionSource,
    onClick: () -> Unit,
): Modifier = clickable(interactionSource = interactionSource, indication = indication, enabled = enabled, onClick = onClick)

/*
 * Wraps a Measurer as a one-argument function that passes each r_2 receiver, together with that
 * Measurer, to k_2.a.
 */
package com.zenbeno.ui.components.TagResult

import androidx.constraintlayout.compose.Measurer
import i2.k_2
import s1.r_2

internal class AppListItemConstraintLayoutSemantics(
    private val measurer: Measurer
) : (r_2) -> Unit {
    override fun invoke(receiver: r_2) {
        k_2.a(receiver, measurer)
    }
}

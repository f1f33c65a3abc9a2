package com.zenbeno.ui.pages.GameDetailPage

import composables.ComposeLayoutFns
import androidx.compose.foundation.layout.j_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Holds fixed composable lambdas for lazy list items, each emitting one spacer through
 * ComposeLayoutFns; as object fields, every use of a given field passes the same lambda instance.
 */
object ComposableSingletonsGameDetailPageKt {
    /**
     * Passes Modifier and 18 to j_2.f and gives the result to the spacer.
     */
    val spacerItem18: @Composable (LazyItemScope.() -> Unit) = {
        ComposeLayoutFns.spacer(
            j_2.f(Modifier, 18)
        )
    }

    /**
     * This and the four fields below share one body using 34; each is a separate lambda instance
     * with identical output.
     */
    val spacerItem34First: @Composable (LazyItemScope.() -> Unit) = {
        ComposeLayoutFns.spacer(
            j_2.f(Modifier, 34)
        )
    }

    val spacerItem34Second: @Composable (LazyItemScope.() -> Unit) = {
        ComposeLayoutFns.spacer(
            j_2.f(Modifier, 34)
        )
    }

    val spacerItem34Third: @Composable (LazyItemScope.() -> Unit) = {
        ComposeLayoutFns.spacer(
            j_2.f(Modifier, 34)
        )
    }

    val spacerItem34Fourth: @Composable (LazyItemScope.() -> Unit) = {
        ComposeLayoutFns.spacer(
            j_2.f(Modifier, 34)
        )
    }

    val spacerItem34Fifth: @Composable (LazyItemScope.() -> Unit) = {
        ComposeLayoutFns.spacer(
            j_2.f(Modifier, 34)
        )
    }
}

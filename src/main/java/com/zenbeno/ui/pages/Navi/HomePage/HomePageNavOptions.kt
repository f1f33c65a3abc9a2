package com.zenbeno.ui.pages.Navi.HomePage

import y3.k_2
import y3.n_2

/**
 * Reusable navigation options block applying the flags the home items set inline on navigate.
 */
class HomePageNavOptions(
    private val navigator: k_2
) : (n_2) -> Unit { // 明确实现字面量类型
    override fun invoke(builder: n_2) {
        builder.b = true
        builder.c = true
        builder.a(navigator.h().x) {
            b = true
        }
    }
}

/*
 * Callback that does nothing, visible only inside this file.
 */
package com.zenbeno.customView

private object CustomToastCallback : () -> Unit {
    override fun invoke() {}
}

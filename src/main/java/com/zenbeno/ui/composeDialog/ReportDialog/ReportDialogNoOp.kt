/*
 * Supplies a shared empty lambda for callbacks that need no action.
 */
package com.zenbeno.ui.composeDialog.ReportDialog

internal val reportDialogNoOp: () -> Unit = {}

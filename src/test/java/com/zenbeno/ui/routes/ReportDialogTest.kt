/*
 * Composes the report dialog for app 1001 with a view model the test holds. It then changes the
 * selected reason and types into the text field to see when the submit button turns enabled.
 * waitForIdle after each change lets recomposition reflect the new state before the button is
 * checked.
 */
package com.zenbeno.ui.routes

import androidx.activity.compose.setContent
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextInput
import com.zenbeno.ui.MainActivity
import com.zenbeno.ui.composeDialog.ReportDialog.ReportDialog
import com.zenbeno.ui.composeDialog.ReportDialog.ReportSubmitState
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import viewmodel.ReportDialogVM

@RunWith(RobolectricTestRunner::class)
class ReportDialogTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun theFreeTextReasonLeftEmptyKeepsSubmitDisabled() {
        val vm = ReportDialogVM()
        // The callbacks are empty, so no click leaves the dialog.
        rule.activity.setContent { ReportDialog(appId = 1001, onDismiss = {}, onConfirm = {}, viewModel = vm) }
        rule.waitForIdle()
        rule.onNodeWithText("确认送出").assertIsNotEnabled()
        // "其他" chosen with nothing typed: still disabled.
        vm.selectedReason.value = ReportSubmitState.ReasonSelected("")
        rule.waitForIdle()
        rule.onNodeWithText("确认送出").assertIsNotEnabled()
        // onNode needs exactly one editable field on screen; typing into it is what enables
        // submit.
        rule.onNode(hasSetTextAction()).performTextInput("闪退")
        rule.waitForIdle()
        rule.onNodeWithText("确认送出").assertIsEnabled()
    }
}

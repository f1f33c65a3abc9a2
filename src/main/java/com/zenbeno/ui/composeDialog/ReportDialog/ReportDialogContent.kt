/*
 * Draws the report dialog as a dark header with a title and close button, above a white body that
 * lists selectable reasons and a submit button. Each reason row and its radio button send clicks
 * to handleReasonClick. That function maps the row's text to a ReportSubmitState and writes it
 * into the view model's selectedReason, which the caller passes back in as selectedReason to drive
 * the radio marks and the button. The free-text row shares otherReasonText with the caller, and
 * edits keep a ReasonSelected state in step with it. Submitting passes the chosen state and
 * reportTargetId to viewModel.report.
 */
package com.zenbeno.ui.composeDialog.ReportDialog

import com.zenbeno.R
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ripple
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenbeno.ui.components.CustomBorderTextField
import com.zenbeno.ui.components.CustomRadioButton
import viewmodel.ReportDialogVM

/**
 * selectedReason is only read here, never written; every selection change goes through
 * viewModel.selectedReason, so clicks show only if the State passed in observes that value.
 */
@Composable
internal fun ReportDialogContent(
    maxWidth: Dp,
    onDismiss: () -> Unit,
    reasons: List<String>,
    interactionSource: MutableInteractionSource,
    viewModel: ReportDialogVM,
    otherReasonText: MutableState<String>,
    selectedReason: State<ReportSubmitState?>,
    reportTargetId: Int
) {
    // The card takes about 73% of the available width, e.g. a maxWidth of 360.dp gives a 264.dp
    // column.
    Column(
        modifier = Modifier
            .width(maxWidth * 0.73333335f),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Only the top corners are rounded here and only the bottom ones on the body column, so
        // the two stacked blocks read as one card.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp))
                .background(colorResource(id = R.color.text_dark)),
        ) {
            Text(
                text = "问题回报",
                modifier = Modifier
                    .align(Alignment.Center),
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            IconButton(
                onClick = { onDismiss() },
                modifier = Modifier.align(Alignment.CenterStart)
            ) {
                Icon(
                    imageVector = Icons.Filled.Close,
                    contentDescription = null,
                    tint = Color.White
                )
            }
        }
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(bottomStart = 12.dp, bottomEnd = 12.dp))
                .background(Color.White)
                .padding(
                    horizontal = 20.dp,
                    vertical = 24.dp
                )
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // All rows share the caller's interactionSource and draw no indication, so tapping
                // the row area gives no ripple.
                reasons.forEach { reason ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null
                            ) {
                                // The row and its radio button call the same handler, so a click
                                // anywhere on the line selects that reason.
                                handleReasonClick(
                                    viewModel = viewModel,
                                    reason = reason,
                                    otherReasonText = otherReasonText
                                )
                            },
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        CustomRadioButton(
                            selected = selectedReason.value?.reason == reason,
                            onClick = {
                                handleReasonClick(
                                    viewModel = viewModel,
                                    reason = reason,
                                    otherReasonText = otherReasonText
                                )
                            }
                        )
                        // The 其他 entry replaces its label with a text field; every other reason
                        // shows its own string as the label.
                        if (reason == "其他") {
                            CustomBorderTextField(
                                value = otherReasonText.value,
                                onValueChange = { text ->
                                    otherReasonText.value = text
                                    if (selectedReason.value is ReportSubmitState.ReasonSelected) {
                                        // Typing rewrites the selection only while a free-text
                                        // reason is already chosen; with a fixed reason selected,
                                        // the text is just stored and is picked up when the 其他 row
                                        // is clicked.
                                        viewModel.selectedReason.value = ReportSubmitState.ReasonSelected(text)
                                    }
                                },
                                label = "其他：请输入回报原因"
                            )
                        } else {
                            Text(
                                text = reason,
                                color = colorResource(id = R.color.text_dark),
                                fontSize = 14.sp
                            )
                        }
                    }
                }
            }
            Spacer(modifier = Modifier.height(24.dp))
            Text(
                text = "确认送出",
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(4.dp))
                    .background(
                        if (selectedReason.value == null ||
                            selectedReason.value == ReportSubmitState.ReasonSelected(otherReasonText.value) &&
                            otherReasonText.value.isEmpty()
                        ) {
                            Color(0x33787880)
                        } else {
                            colorResource(id = R.color.report_submit)
                        }
                    )
                    // Enabled once a reason is chosen; a free-text reason must not be empty
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(color = Color.Gray),
                        enabled = selectedReason.value != null &&
                            (selectedReason.value != ReportSubmitState.ReasonSelected(otherReasonText.value) ||
                                otherReasonText.value.isNotEmpty())
                    ) {
                        // The enabled condition requires a non-null selection, so this handler
                        // runs only once a reason has been chosen.
                        val reportType = selectedReason.value!!
                        viewModel.report(reportType, reportTargetId)
                    }
                    .padding(vertical = 11.dp),
                color = when {
                    // The label colour repeats the two disabled cases used by the background and
                    // the enabled flag; change all three together.
                    selectedReason.value == null -> colorResource(id = R.color.gray_disabled)
                    selectedReason.value == ReportSubmitState.ReasonSelected(otherReasonText.value) &&
                        otherReasonText.value.isEmpty() -> colorResource(id = R.color.gray_disabled)
                    else -> colorResource(id = R.color.text_dark)
                },
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Three fixed strings map to their own states, and any other text, including 其他, becomes
 * ReasonSelected with whatever otherReasonText holds at click time, e.g. typing "abc" and then
 * clicking gives ReasonSelected("abc").
 */
private fun handleReasonClick(
    viewModel: ReportDialogVM,
    reason: String,
    otherReasonText: MutableState<String>
) {
    val newState = when (reason) {
        "安卓无法下载" -> ReportSubmitState.AndroidDownloadFail
        "iOS无法下载" -> ReportSubmitState.IosDownloadFail
        "游戏下载页无法开启" -> ReportSubmitState.GamePageUnavailable
        else -> ReportSubmitState.ReasonSelected(otherReasonText.value)
    }
    viewModel.selectedReason.value = newState
}

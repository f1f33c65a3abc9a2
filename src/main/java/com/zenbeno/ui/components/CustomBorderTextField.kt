/*
 * Wraps BasicTextField as a controlled, single-line field: it always shows value, and edits go out
 * through onValueChange for the caller to store. The border and padding are added after the
 * caller's modifier. The label is drawn by the decoration box, not as text in the field.
 */
package com.zenbeno.ui.components

import com.zenbeno.R
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** A one-line text field in a thin rounded border; [label] shows while it is empty. */
@Composable
fun CustomBorderTextField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    modifier: Modifier = Modifier,
) {
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier
            .fillMaxWidth()
            .border(1.dp, Color(0xFFC7C7CC), RoundedCornerShape(4.dp))
            .padding(horizontal = 8.dp, vertical = 6.dp),
        singleLine = true,
        textStyle = TextStyle(color = colorResource(id = R.color.text_dark), fontSize = 14.sp),
        decorationBox = { inner ->
            Box {
                // The label sits under the inner field in the same Box and disappears as soon as
                // value holds any character.
                if (value.isEmpty()) {
                    Text(text = label, color = Color(0xFF8E8E93), fontSize = 14.sp)
                }
                // inner() draws the editable text itself; without it the field would show no text
                // and take no input.
                inner()
            }
        }
    )
}

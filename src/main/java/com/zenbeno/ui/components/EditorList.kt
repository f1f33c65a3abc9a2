/*
 * Lays out a titled, horizontally scrolling row of Editor items. While editors is null, it draws
 * four Editor entries with a null editor, no click action and a null title, so the same layout is
 * drawn whether or not the list is present.
 */
package com.zenbeno.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zenbeno.model.Base.BaseEditor

@Composable
fun EditorList(
    modifier: Modifier,
    sectionTitle: String,
    editors: List<BaseEditor>?,
    onClickEditor: (BaseEditor) -> (Unit)
) {
    Column(
        modifier = modifier.padding(vertical = 20.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        titleItem(
            modifier = Modifier.padding(horizontal = 12.dp),
            title = if (editors == null) null else sectionTitle
        )
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(360f / 197f),
            contentPadding = PaddingValues(start = 12.dp, top = 12.dp, bottom = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            if (editors == null) {
                items(4) {
                    Editor(editor = null, onClickEditor = {})
                }
            } else {
                items(editors.size) {
                    val editor = editors[it]
                    Editor(
                        editor = editor,
                        onClickEditor = { onClickEditor(editor) },
                    )
                }
            }
        }
    }

}

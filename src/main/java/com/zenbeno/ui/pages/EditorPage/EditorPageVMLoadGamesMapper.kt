/*
 * Identity transform: returns each item unchanged, so mapping it over PagingData changes nothing.
 */
package com.zenbeno.ui.pages.EditorPage

import com.zenbeno.ui.composeModel.EditorPageData

class EditorPageVMLoadGamesMapper : suspend (EditorPageData.Data) -> EditorPageData.Data {
    override suspend fun invoke(data: EditorPageData.Data) = data
}

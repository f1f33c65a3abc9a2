/*
 * Builds a factory that makes a new paging source on each call, because Paging needs a fresh one
 * after every invalidation.
 */
package com.zenbeno.ui.pages.Navi.AdultPage

fun pagingSourceFactory(viewModel: AdultVM): () -> AdultPagingSource = {
    AdultPagingSource(
        repository = viewModel.repository
    )
}

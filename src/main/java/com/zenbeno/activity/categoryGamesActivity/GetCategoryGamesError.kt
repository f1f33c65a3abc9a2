/*
 * Failure callback for a category games load: clears the loading flag so later loads can run, then
 * logs the error.
 */
package com.zenbeno.activity.categoryGamesActivity

import android.util.Log

class GetCategoryGamesError(
            private val viewModel: CategoryGamesViewModel
        ): (Throwable) -> Unit {
            override fun invoke(error: Throwable) {
                viewModel.loading = false
                Log.e(viewModel.tag, "getCategoryGames error: $error")
            }
        }

/*
 * Holds the theme page's state in flows that one fetch fills: fetchThemeData launches, in the view
 * model's scope, a two-argument fetchThemeData that is handed this view model and the theme id.
 */
package com.zenbeno.ui.pages.ThemePage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenbeno.enumObject.LoadingState
import com.zenbeno.model.GlobalAdData
import com.zenbeno.ui.composeModel.ThemePageData
import com.zenbeno.ui.composeRepository.ThemeRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** The theme page's state: the theme's article and games, one banner ad and the float ball. */
class ThemeVM : ViewModel() {
    val repository = ThemeRepository()
    val loadingState = MutableStateFlow(LoadingState.IDLE)
    val themeData = MutableStateFlow<ThemePageData?>(null)

    val adFlow = MutableStateFlow<ThemePageData.Ad?>(null)
    /**
     * bannerAd is the same flow object as adFlow, so a value set through either name shows through
     * both; floatingAd and ballFlow work the same way.
     */
    val bannerAd = adFlow

    val ballFlow = MutableStateFlow<GlobalAdData.Ball?>(null)
    val floatingAd = ballFlow

    fun fetchThemeData(themeId: Int) {
        // This call has two arguments, so it resolves to another fetchThemeData and not to this
        // member. The launched work is cancelled when the view model is cleared.
        viewModelScope.launch { fetchThemeData(this@ThemeVM, themeId) }
    }
}

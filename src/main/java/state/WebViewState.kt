package state

import com.lorrivia.pandawebview.ui.components.WebPages
import kotlinx.coroutines.flow.MutableStateFlow

/** Which web view page a "more" link asked for; AppNavController.navigateToWebView opens it. */
object WebViewState {
    val currentPage = MutableStateFlow<WebPages.Page?>(null)
}

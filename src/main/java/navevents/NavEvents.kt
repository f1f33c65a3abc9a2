package navevents

import com.zenbeno.model.Base.BaseTag
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Requests for the home page's bottom tabs from anywhere in the app: a tab to switch to, or a tab
 * switch that also selects a tag in the game library. MainPage carries them out and clears them.
 */
object NavEvents {
    val mutablePendingRoute = MutableStateFlow<String?>(null)
    val pendingRoute: StateFlow<String?> = mutablePendingRoute

    val mutablePendingTagEvent = MutableStateFlow<PendingTagEvent?>(null)
    val pendingTagEvent: StateFlow<PendingTagEvent?> = mutablePendingTagEvent

    /** A switch to the tab [route] that selects [tag] (id [tagId]) there. */
    data class PendingTagEvent(val route: String, val tagId: Int?, val tag: BaseTag?)
}

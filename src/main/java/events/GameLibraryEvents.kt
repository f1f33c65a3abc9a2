package events

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** A game type (category) that the game library is asked to select when it next shows. */
object GameLibraryEvents {
    val pendingTypeIdFlow = MutableStateFlow<Int?>(null)
    val pendingTypeId: StateFlow<Int?> = pendingTypeIdFlow
}

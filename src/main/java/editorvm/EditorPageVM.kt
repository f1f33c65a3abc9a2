package editorvm

import androidx.lifecycle.ViewModel
import androidx.paging.PagingData
import com.zenbeno.enumObject.LoadingState
import com.zenbeno.model.GlobalAdData
import com.zenbeno.ui.composeModel.EditorPageData
import com.zenbeno.ui.composeRepository.EditorPageRepository
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The editor page's state: the editor (poster) and the paged games that EditorPagingSource loads,
 * and the float ball picked when the first page arrives.
 */
class EditorPageVM : ViewModel() {
    val repository = EditorPageRepository()
    val loadingState = MutableStateFlow(LoadingState.IDLE)

    val pagingFlow = MutableStateFlow<PagingData<EditorPageData.Data>>(PagingData.empty())
    val games = pagingFlow

    val posterFlow = MutableStateFlow<EditorPageData.Poster?>(null)
    val editor = posterFlow

    val ballFlow = MutableStateFlow<GlobalAdData.Ball?>(null)
    val adData = ballFlow

    /** The page's title (the editor's name from the route). */
    var title = ""
}

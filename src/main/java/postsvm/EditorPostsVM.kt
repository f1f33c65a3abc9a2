/*
 * Holds the editor posts page's state in state flows. loadPosts starts one coroutine in the view
 * model's scope that builds a Pager from a source factory given the editor id and this view model,
 * caches its flow in that scope, and hands every emission to a collector given this view model. A
 * call for another editor cancels the running coroutine first, so only one pager is collected at a
 * time.
 */
package postsvm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.zenbeno.enumObject.LoadingState
import com.zenbeno.model.GlobalAdData
import com.zenbeno.ui.composeModel.SquarePostsData
import com.zenbeno.ui.composeRepository.EditorPostsRepository
import com.zenbeno.ui.pages.EditorPostResult.EditorPostsVMLoadPostsCollector
import com.zenbeno.ui.pages.EditorPostResult.EditorPostsVMLoadPostsFactory
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** The editor posts page's state: one editor's square posts, paged, and the float ball. */
class EditorPostsVM : ViewModel() {
    val repository = EditorPostsRepository()
    val ballLoadingState = MutableStateFlow(LoadingState.IDLE)

    val ballFlow = MutableStateFlow<GlobalAdData.Ball?>(null)

    val postsFlow = MutableStateFlow<PagingData<SquarePostsData.Post>>(PagingData.empty())
    /**
     * The same flow object as postsFlow under a second name, so writes to either are seen through
     * both.
     */
    val posts = postsFlow

    private var loading: Job? = null
    private var loadedId: Int? = null

    /** Pages the posts of editor [id]; asking again for the same editor keeps the pages loaded. */
    fun loadPosts(id: Int) {
        // loading is never set back to null. Once a load has started for an id, later calls with
        // that id return here even after its coroutine has ended; any other id goes on.
        if (loadedId == id && loading != null) return
        loadedId = id
        loading?.cancel()
        loading = viewModelScope.launch {
            // pageSize 5 is the number of posts the source is asked for per page.
            Pager(
                config = PagingConfig(pageSize = 5),
                pagingSourceFactory = EditorPostsVMLoadPostsFactory(id, this@EditorPostsVM)
            ).flow.cachedIn(viewModelScope).collect(EditorPostsVMLoadPostsCollector(this@EditorPostsVM))
        }
    }
}

package imageviewer

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.zenbeno.model.Base.BaseGameX

/** The full-screen image viewer: the games whose images it shows, and whether it is open. */
class ImageViewerVM : ViewModel() {
    var images: List<BaseGameX> = emptyList()
    val isVisible: MutableState<Boolean> = mutableStateOf(false)
}

package update

import androidx.lifecycle.ViewModel
import com.zenbeno.ui.composeDialog.AppUpdateDialog.UpdateEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.io.File

/**
 * The state of the force-update dialog: which step it is at (permission, pick a download address,
 * downloading, install) and the downloaded APK.
 */
class UpdateViewModel : ViewModel() {
    val mutableEvent = MutableStateFlow(UpdateEvent.REQUEST_PERMISSION)
    val eventFlow: StateFlow<UpdateEvent> = mutableEvent.asStateFlow()

    private val _apkFileFlow = MutableStateFlow<File?>(null)
    val apkFileFlow: StateFlow<File?> = _apkFileFlow.asStateFlow()

    fun sendEvent(event: UpdateEvent) {
        mutableEvent.value = event
    }

    fun setApkFile(file: File) {
        _apkFileFlow.value = file
    }
}

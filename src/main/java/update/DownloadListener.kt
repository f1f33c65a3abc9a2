package update

import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.compose.runtime.MutableFloatState
import com.azhon.appupdate.listener.OnDownloadListener
import com.zenbeno.ui.composeDialog.AppUpdateDialog.UpdateEvent
import java.io.File

/**
 * Carries the APK download into the update dialog: the progress (0..1) into [progressState], the
 * file into the view model. A failed download goes back to the choice of download address.
 */
class DownloadListener(
    private val context: Context,
    private val viewModel: UpdateViewModel,
    private val progressState: MutableFloatState
) : OnDownloadListener {

    override fun start() {
        progressState.floatValue = 0f
    }

    override fun downloading(max: Int, progress: Int) {
        if (max > 0) {
            progressState.floatValue = progress.toFloat() / max
        }
    }

    override fun done(apk: File) {
        viewModel.setApkFile(apk)
        progressState.floatValue = 1f
    }

    override fun error(e: Throwable) {
        Log.e("DownloadListener", "download failed", e)
        Toast.makeText(context, e.message ?: e.toString(), Toast.LENGTH_SHORT).show()
        viewModel.sendEvent(UpdateEvent.ALLOW_INSTALL)
    }
}

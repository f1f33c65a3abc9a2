package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenbeno.ui.composeDialog.ReportDialog.ReportSubmitState
import com.zenbeno.ui.composeDialog.ReportDialog.submitReport
import com.zenbeno.ui.composeModel.CommonResponse
import com.zenbeno.ui.composeRepository.ReportRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** The report dialog's state: the chosen reason and the server's answer to the last report. */
class ReportDialogVM : ViewModel() {
    val repository = ReportRepository()
    val selectedReason = MutableStateFlow<ReportSubmitState?>(null)

    val result = MutableStateFlow<CommonResponse?>(null)
    val reportResult = result

    /** Sends the report of game [appId] with the chosen reason. */
    fun report(reason: ReportSubmitState, appId: Int) {
        viewModelScope.launch { submitReport(reason, appId) }
    }
}

/*
 * Sets the SystemSP install-day-visit flag to true, ignoring its argument.
 */
package com.zenbeno.activity.mainActivity

import com.zenbeno.sharedPreference.SystemSP

object RecordInstallDayVisitAction : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        SystemSP.instance.mktIsRecordedInstallDayVisit = true
    }
}

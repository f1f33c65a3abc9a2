package analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.zenbeno.HYCApplication

/**
 * Builds one analytics event: parameters are collected by key, then [send] logs the event under
 * its name with them. The event helpers of every page (event.EventBuilder, q8.EventBuilder, ...)
 * are this one class.
 */
class EventBuilder {
    /**
     * Parameters collect in one Bundle. A key put twice keeps only its last value.
     */
    private val params = Bundle()

    fun put(key: String, value: String): EventBuilder {
        params.putString(key, value)
        return this
    }

    /**
     * Another name for put that writes the same string parameter.
     */
    fun setEvent(key: String, value: String): EventBuilder = put(key, value)

    /**
     * The collected parameters stay in the builder, so sending again logs the same values.
     */
    fun send(event: String) {
        FirebaseAnalytics.getInstance(HYCApplication.getContext()).logEvent(event, params)
    }
}

package util

import analytics.EventBuilder

/** Shapes analytics keys and values before an [EventBuilder] sends them. */
object ToStringHelper {

    /**
     * Sends [event] with one parameter: the key [param], the value [prefix] + [label]. Hyphens in
     * the key become underscores and anything but letters, digits, spaces and underscores is
     * dropped, as for the other event keys.
     */
    fun logEvent(prefix: String, label: String, builder: EventBuilder, param: String, event: String) {
        val key = Regex("[^\\p{L}\\p{N} _]").replace(param.replace("-", "_"), "")
        builder.put(key, prefix + label).send(event)
    }
}

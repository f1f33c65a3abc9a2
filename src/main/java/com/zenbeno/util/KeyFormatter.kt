package com.zenbeno.util

/** Shapes an analytics key: what [regexRemove] matches is dropped from [input], then [prefix] and [suffix] go around it. */
object KeyFormatter {
    fun format(regexRemove: String, input: String, suffix: String, prefix: String): String =
        prefix + Regex(regexRemove).replace(input, "") + suffix
}

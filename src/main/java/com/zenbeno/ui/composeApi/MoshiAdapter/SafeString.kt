/*
 * Runtime-retained Moshi qualifier that selects the lenient String reading in SafeStringAdapter.
 */
package com.zenbeno.ui.composeApi.MoshiAdapter

import com.squareup.moshi.JsonQualifier

@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
annotation class SafeString

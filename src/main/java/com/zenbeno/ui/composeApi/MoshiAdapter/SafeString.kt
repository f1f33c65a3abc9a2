package com.zenbeno.ui.composeApi.MoshiAdapter

import y9.k_2

/**
 * Runtime retention is needed so Moshi can match this qualifier to SafeStringAdapter at runtime.
 */
@Retention(AnnotationRetention.RUNTIME)
@k_2
annotation class SafeString

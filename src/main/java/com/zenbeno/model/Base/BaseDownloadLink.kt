package com.zenbeno.model.Base

/**
 * Common type of one platform's download link; it asks nothing of it.
 */
abstract class BaseDownloadLink

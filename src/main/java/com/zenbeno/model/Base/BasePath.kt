package com.zenbeno.model.Base

/**
 * Common type of the per-platform download paths; it asks nothing of them.
 */
abstract class BasePath

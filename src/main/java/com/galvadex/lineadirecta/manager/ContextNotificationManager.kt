package com.galvadex.lineadirecta.manager

/**
 * This key is private to this file, so code in other files cannot use it.
 */
private const val TICKER = "ticker"

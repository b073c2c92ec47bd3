package com.galvadex.lineadirecta.data.utils

import com.galvadex.lineadirecta.BuildConfig

private const val FLAVOR_BRAND_PENELOPE = "penelope"

/**
 * True when the app is built for the Penelope brand, read from the brand flavor of the build.
 */
fun isPenelope(): Boolean = BuildConfig.FLAVOR_brand == FLAVOR_BRAND_PENELOPE

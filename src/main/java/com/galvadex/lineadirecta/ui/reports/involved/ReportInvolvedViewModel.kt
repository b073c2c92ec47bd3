package com.galvadex.lineadirecta.ui.reports.involved

/**
 * Zero-based, so this points at the first entry of a list.
 */
private const val DEFAULT_VEHICLE_TYPE_INDEX = 0

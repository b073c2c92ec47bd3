package com.galvadex.lineadirecta.ui.reports.detail

/**
 * -1 lies outside any zero-based index range.
 */
const val DEFAULT_VALUE = -1

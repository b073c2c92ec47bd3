package com.galvadex.lineadirecta.ui.home

/**
 * Zero, so any non-negative count meets this minimum.
 */
const val MINIMUM_PAGE_INDICATOR_VISIBILITY = 0

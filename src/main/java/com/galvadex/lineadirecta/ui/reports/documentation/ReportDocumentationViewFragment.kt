package com.galvadex.lineadirecta.ui.reports.documentation

/**
 * Top-level, so visible across the package; holds the column count.
 */
const val NUMBER_OF_COLUMNS = 4

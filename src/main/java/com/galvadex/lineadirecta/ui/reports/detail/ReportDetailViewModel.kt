package com.galvadex.lineadirecta.ui.reports.detail

const val DIALOG_SHOW_STORAGE = 1000
/**
 * Zero is the first option; an empty option list has no entry at this index.
 */
const val DEFAULT_OPTION_INDEX = 0

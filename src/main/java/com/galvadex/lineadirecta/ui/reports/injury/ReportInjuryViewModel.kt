package com.galvadex.lineadirecta.ui.reports.injury

/**
 * Codes choosing which dialog to show are distinct; 4 is skipped.
 */
const val SHOW_DIALOG_LIABLE_YES_FRIENDLY_YES = 1

const val SHOW_DIALOG_FRIENDLY_NO = 2

const val SHOW_DIALOG_LIABLE_NO_FRIENDLY_YES = 3

const val SHOW_DIALOG_GENERIC = 5

package com.galvadex.lineadirecta.ui.reports.managementdetail

/**
 * Alternative-state types the fragment's onAlternative matches to choose which dialog to show.
 */
const val SHOW_DIALOG_APPOINTMENT_WORKSHOP = 0
const val SHOW_DIALOG_ERROR = 12

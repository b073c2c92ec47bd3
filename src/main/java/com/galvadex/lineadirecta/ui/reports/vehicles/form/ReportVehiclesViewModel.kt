package com.galvadex.lineadirecta.ui.reports.vehicles.form

/**
 * Each value names one dialog, so the values must stay distinct.
 */
const val SHOW_DIALOG_EXIT = 7
const val SHOW_DIALOG_LOADING = 8
const val SHOW_UPPS_DIALOG = 10
const val SHOW_POLICE_OUT = 11
const val SHOW_NOT_PAID = 12
const val SHOW_DIALOG_HELP = 13

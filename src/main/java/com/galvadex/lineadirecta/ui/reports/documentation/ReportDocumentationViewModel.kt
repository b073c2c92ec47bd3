package com.galvadex.lineadirecta.ui.reports.documentation

/**
 * Dialog identifiers must stay distinct so each dialog can be told apart.
 */
const val DIALOG_SHOW_STORAGE = 1000
const val DIALOG_SHOW_LOADING = 2000
const val DEFAULT_OPTION_INDEX = 0
const val IMAGES_AT_THE_BEGINNING_OF_LIST = 0

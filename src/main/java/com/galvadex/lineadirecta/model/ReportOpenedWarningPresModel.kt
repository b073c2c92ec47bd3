/*
 * Wraps a private title, empty by default, which still takes part in equality and toString.
 */
package com.galvadex.lineadirecta.model

data class ReportOpenedWarningPresModel(private val title: String = "")

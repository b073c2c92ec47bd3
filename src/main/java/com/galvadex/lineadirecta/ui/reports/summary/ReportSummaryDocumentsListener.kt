/*
 * Lets the documents adapter report a tapped document to its host.
 */
package com.galvadex.lineadirecta.ui.reports.summary

import com.galvadex.lineadirecta.domain.model.DocumentModel

interface ReportSummaryDocumentsListener {
    fun onDocumentItemClicked(document: DocumentModel)
}

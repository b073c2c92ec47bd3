/*
 * Supplies a lambda that looks up four dependencies in Kodein, two managers and two use cases, and
 * builds a new ReportSummaryViewModel from them.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.DocumentManager
import com.galvadex.lineadirecta.domain.manager.PermissionManager
import com.galvadex.lineadirecta.domain.usecase.DownloadDocumentsUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.ui.reports.summary.ReportSummaryViewModel

import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

/**
 * Each invocation repeats all four lookups, so the view model gets whatever the container provides
 * for those types at that moment, passed in constructor order.
 */
internal val reportSummaryBinding: NoArgBindingKodein<Any>.() -> ReportSummaryViewModel =
    {
        val logAnalyticsEvent = instance<LogAnalyticsEventUseCase>()
        val permissionManager = instance<PermissionManager>()
        val documentManager = instance<DocumentManager>()
        val downloadDocuments = instance<DownloadDocumentsUseCase>()
        ReportSummaryViewModel(
            logAnalyticsEvent,
            permissionManager,
            documentManager,
            downloadDocuments
        )
    }

/*
 * Supplies a lambda that looks up three dependencies in Kodein and builds a new
 * ReportDocumentationViewModel from them each time it is invoked.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.UploadReportDocumentUseCase
import com.galvadex.lineadirecta.ui.reports.documentation.ReportDocumentationViewModel

import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

/**
 * Each run repeats the lookups, and the values are passed positionally, so their order must follow
 * the constructor's parameters.
 */
internal val reportDocumentationBinding: NoArgBindingKodein<Any>.() -> ReportDocumentationViewModel =
    {
        val logAnalyticsEvent = instance<LogAnalyticsEventUseCase>()
        val resourceManager = instance<ResourceManager>()
        val uploadReportDocument = instance<UploadReportDocumentUseCase>()
        ReportDocumentationViewModel(
            logAnalyticsEvent,
            resourceManager,
            uploadReportDocument
        )
    }

/*
 * Wires a DocumentationSendViewModel from four dependencies resolved from Kodein: an analytics use
 * case, a document manager, a download use case and a filtering use case. invoke casts its context
 * to DKodeinAware and resolves each dependency untagged through a dedicated TypeReference
 * subclass. The results are passed to the constructor in the order it declares its parameters.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.DocumentManager
import com.galvadex.lineadirecta.domain.usecase.DocumentationDownloadUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.documentation.FilterDocumentationUseCase
import com.galvadex.lineadirecta.ui.documentation.send.DocumentationSendViewModel

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object DocumentationSendViewModelBinding :  (NoArgSimpleBindingKodein<*>) -> DocumentationSendViewModel {
    override fun invoke(context: NoArgSimpleBindingKodein<*>): DocumentationSendViewModel {
        // This cast throws ClassCastException for a context without DKodeinAware. The resulting
        // dkodein serves all four lookups.
        val di = (context as DKodeinAware).dkodein
        // Passing null as the tag matches only the untagged binding. The cast converts the result
        // returned by Instance to the concrete type.
        val logAnalyticEventUseCase = di.Instance(TT(DocumentationSendViewModelBindingLogAnalyticsEventUseCaseType()), null) as LogAnalyticsEventUseCase
        val documentManager = di.Instance(TT(DocumentationSendViewModelBindingDocumentManagerType()), null) as DocumentManager
        val documentationDownloadUseCase = di.Instance(TT(DocumentationSendViewModelBindingDocumentationDownloadUseCaseType()), null) as DocumentationDownloadUseCase
        val filterDocumentationUseCase = di.Instance(TT(DocumentationSendViewModelBindingFilterDocumentationUseCaseType()), null) as FilterDocumentationUseCase
        // Argument order mirrors the constructor's, and mismatched types would not compile because
        // each local carries its concrete type.
        return DocumentationSendViewModel(
            logAnalyticEventUseCase,
            documentManager,
            documentationDownloadUseCase,
            filterDocumentationUseCase
        )
    }
}

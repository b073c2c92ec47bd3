/*
 * Builds a DocumentationDetailViewModel from the Kodein container. Each invoke call looks up two
 * use cases by their generic type, with a null tag, and passes them to the constructor in its
 * parameter order.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.documentation.GetDocumentsUseCase
import com.galvadex.lineadirecta.ui.documentation.detail.DocumentationDetailViewModel
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object DocumentationDetailViewModelProvider : (NoArgBindingKodein<*>) -> DocumentationDetailViewModel {
    override fun invoke(noArgBindingKodein: NoArgBindingKodein<*>): DocumentationDetailViewModel {
        val logAnalyticsEventUseCase: LogAnalyticsEventUseCase = noArgBindingKodein.dkodein.Instance(
            TT(DocumentationDetailLogAnalyticsEventUseCaseType()), null
        )
        // The lookup is keyed by the token's captured type, so the default untagged
        // GetDocumentsUseCase binding is the one found.
        val getDocumentsUseCase: GetDocumentsUseCase = noArgBindingKodein.dkodein.Instance(TT(DocumentationDetailGetDocumentsUseCaseType()), null)
        return DocumentationDetailViewModel(logAnalyticsEventUseCase, getDocumentsUseCase)
    }
}

/*
 * Assembles a DocumentationDownloadViewModel by resolving eight dependencies, two managers and six
 * use cases, from the direct Kodein available in the binding context. Each dependency is looked up
 * by an anonymous TypeReference wrapped with TT and a null tag, so only the untagged binding of
 * that exact type is used. The results are passed by position, in the order of the view model
 * constructor's parameters.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.DocumentManager
import com.galvadex.lineadirecta.domain.manager.PermissionManager
import com.galvadex.lineadirecta.domain.usecase.DocumentationDownloadUseCase
import com.galvadex.lineadirecta.domain.usecase.DownloadConditionedDocumentationUseCase
import com.galvadex.lineadirecta.domain.usecase.GetDocumentsToSignUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.PostDownloadPDFUseCase
import com.galvadex.lineadirecta.domain.usecase.PostRecoveryPDFUseCase
import com.galvadex.lineadirecta.ui.documentation.download.DocumentationDownloadViewModel
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

/**
 * The object is itself a function from the binding context to the view model, so it can stand
 * wherever a creation lambda is expected.
 */
internal object DocumentationDownloadViewModelFactory : (NoArgSimpleBindingKodein<*>) -> DocumentationDownloadViewModel {

    /**
     * A missing binding for any of the eight types makes resolution fail when this is called. Each
     * token fixes its result type, so swapping arguments between parameters of unrelated types
     * fails to compile.
     */
    override fun invoke(di: NoArgSimpleBindingKodein<*>): DocumentationDownloadViewModel =
        DocumentationDownloadViewModel(
            di.dkodein.Instance(
                TT(object : TypeReference<LogAnalyticsEventUseCase>() {}),
                null
            ),
            di.dkodein.Instance(
                TT(object : TypeReference<DocumentManager>() {}),
                null
            ),
            di.dkodein.Instance(
                TT(object : TypeReference<PermissionManager>() {}),
                null
            ),
            di.dkodein.Instance(
                TT(object : TypeReference<DocumentationDownloadUseCase>() {}),
                null
            ),
            di.dkodein.Instance(
                TT(object : TypeReference<PostDownloadPDFUseCase>() {}),
                null
            ),
            di.dkodein.Instance(
                TT(object : TypeReference<DownloadConditionedDocumentationUseCase>() {}),
                null
            ),
            di.dkodein.Instance(
                TT(object : TypeReference<PostRecoveryPDFUseCase>() {}),
                null
            ),
            di.dkodein.Instance(
                TT(object : TypeReference<GetDocumentsToSignUseCase>() {}),
                null
            )
        )

}

/*
 * Builds an IncludeDocumentationToSendViewModel from eight dependencies resolved out of the Kodein
 * container. These are use cases for analytics, motor and home insurance management, the list of
 * documents to upload, the documentation upload and the client force-update check, plus a support
 * phone manager and a phone manager. Every lookup uses its own TypeReference subclass from this
 * package and a null tag. All eight are resolved before the constructor runs, so one missing
 * binding stops construction.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.PhoneManager
import com.galvadex.lineadirecta.domain.manager.SupportPhoneManager
import com.galvadex.lineadirecta.domain.usecase.GetClientForceUpdateUseCase
import com.galvadex.lineadirecta.domain.usecase.GetInsuranceManagementHomeUseCase
import com.galvadex.lineadirecta.domain.usecase.GetInsuranceManagementMotorUseCase
import com.galvadex.lineadirecta.domain.usecase.ListOfDocumentToUploadUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.PostUploadDocumentationUseCase
import com.galvadex.lineadirecta.ui.documentation.attach.IncludeDocumentationToSendViewModel

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object IncludeDocumentationToSendViewModelBinding :  (NoArgSimpleBindingKodein<*>) -> IncludeDocumentationToSendViewModel {
    override fun invoke(context: NoArgSimpleBindingKodein<*>): IncludeDocumentationToSendViewModel {
        // If the context is not DKodeinAware, this cast throws before any of the eight lookups.
        // dkodein is the container they all query.
        val di = (context as DKodeinAware).dkodein
        // TT turns the type token into the key that Instance uses. The cast narrows the untyped
        // result to LogAnalyticsEventUseCase.
        val logAnalyticEventUseCase = di.Instance(TT(IncludeDocumentationToSendViewModelBindingLogAnalyticsEventUseCaseType()), null) as LogAnalyticsEventUseCase
        val getInsuranceManagementMotorUseCase = di.Instance(TT(IncludeDocumentationToSendViewModelBindingGetInsuranceManagementMotorUseCaseType()), null) as GetInsuranceManagementMotorUseCase
        val getInsuranceManagementHomeUseCase = di.Instance(TT(IncludeDocumentationToSendViewModelBindingGetInsuranceManagementHomeUseCaseType()), null) as GetInsuranceManagementHomeUseCase
        val listOfDocumentToUploadUseCase = di.Instance(TT(IncludeDocumentationToSendViewModelBindingListOfDocumentToUploadUseCaseType()), null) as ListOfDocumentToUploadUseCase
        val postUploadDocumentationUseCase = di.Instance(TT(IncludeDocumentationToSendViewModelBindingPostUploadDocumentationUseCaseType()), null) as PostUploadDocumentationUseCase
        val supportPhoneManager = di.Instance(TT(IncludeDocumentationToSendViewModelBindingSupportPhoneManagerType()), null) as SupportPhoneManager
        val phoneManager = di.Instance(TT(IncludeDocumentationToSendViewModelBindingPhoneManagerType()), null) as PhoneManager
        // This lookup runs last, but the order of resolution only changes which missing binding is
        // reported first.
        val getClientForceUpdateUseCase = di.Instance(TT(IncludeDocumentationToSendViewModelBindingGetClientForceUpdateUseCaseType()), null) as GetClientForceUpdateUseCase

        // The constructor takes these eight values positionally. Since every local has a different
        // concrete type, a reordering here would not compile.
        return IncludeDocumentationToSendViewModel(
            logAnalyticEventUseCase,
            getInsuranceManagementMotorUseCase,
            getInsuranceManagementHomeUseCase,
            listOfDocumentToUploadUseCase,
            postUploadDocumentationUseCase,
            supportPhoneManager,
            phoneManager,
            getClientForceUpdateUseCase
        )
    }
}

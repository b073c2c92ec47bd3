/*
 * Creates a ConfirmChangesRequestViewModel from the dependency container by resolving eleven
 * collaborators: one resource manager and ten use cases. Each one is looked up through a type
 * token built from its own TypeReference subclass. The singleton object is a function from the
 * binding context to the view model, so it can serve as the creation block of a Kodein binding.
 * Each call runs every lookup again and builds a new view model.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.ui.management.confirmModifications.confirmData.ConfirmChangesRequestViewModel
import org.kodein.di.DKodeinAware
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object ConfirmChangesRequestViewModelBinding : (NoArgSimpleBindingKodein<Any>) -> ConfirmChangesRequestViewModel {
    /**
     * The binding that holds this function decides how often the container calls it to get a
     * ConfirmChangesRequestViewModel.
     */
    override fun invoke(p1: NoArgSimpleBindingKodein<Any>): ConfirmChangesRequestViewModel {
        // A context that does not implement DKodeinAware makes this cast throw ClassCastException
        // before any dependency is resolved.
        val kodein = p1 as DKodeinAware
        // Arguments are evaluated left to right and passed by position, so their order must follow
        // the constructor's parameter list. A type with no binding makes its lookup throw here.
        return ConfirmChangesRequestViewModel(
            kodein.dkodein.Instance(org.kodein.di.TT(ConfirmChangesRequestResourceManagerType())) as com.galvadex.lineadirecta.domain.manager.ResourceManager,
            kodein.dkodein.Instance(org.kodein.di.TT(ConfirmChangesRequestGetClientDataMyPersonalDataType())) as com.galvadex.lineadirecta.domain.usecase.GetClientDataMyPersonalDataUseCase,
            kodein.dkodein.Instance(org.kodein.di.TT(ConfirmChangesRequestConfirmSuplementMotorType())) as com.galvadex.lineadirecta.domain.usecase.ConfirmSuplementMotorUseCase,
            kodein.dkodein.Instance(org.kodein.di.TT(ConfirmChangesRequestConfirmSuplementHomeType())) as com.galvadex.lineadirecta.domain.usecase.ConfirmSuplementHomeUseCase,
            kodein.dkodein.Instance(org.kodein.di.TT(ConfirmChangesRequestConfirmSuplementGenericType())) as com.galvadex.lineadirecta.domain.usecase.ConfirmSuplementGenericUseCase,
            kodein.dkodein.Instance(org.kodein.di.TT(ConfirmChangesRequestGetClientForceUpdateType())) as com.galvadex.lineadirecta.domain.usecase.GetClientForceUpdateUseCase,
            kodein.dkodein.Instance(org.kodein.di.TT(ConfirmChangesRequestSendDocumentationType())) as com.galvadex.lineadirecta.domain.usecase.SendDocumentationUseCase,
            kodein.dkodein.Instance(org.kodein.di.TT(ConfirmChangesRequestLogAnalyticsEventType())) as com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase,
            kodein.dkodein.Instance(org.kodein.di.TT(ConfirmChangesRequestGetInsuranceManagementMotorType())) as com.galvadex.lineadirecta.domain.usecase.GetInsuranceManagementMotorUseCase,
            kodein.dkodein.Instance(org.kodein.di.TT(ConfirmChangesRequestGetInsuranceManagementHomeType())) as com.galvadex.lineadirecta.domain.usecase.GetInsuranceManagementHomeUseCase,
            kodein.dkodein.Instance(org.kodein.di.TT(ConfirmChangesRequestListOfDocumentToUploadType())) as com.galvadex.lineadirecta.domain.usecase.ListOfDocumentToUploadUseCase
        )
    }
}

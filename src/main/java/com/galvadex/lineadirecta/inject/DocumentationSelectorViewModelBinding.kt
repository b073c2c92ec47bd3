/*
 * Builds a DocumentationSelectorViewModel from six use cases pulled out of the dependency
 * container, so that a binding can use this object as its creator function. invoke casts the
 * binding context to reach its direct container. It then resolves each dependency by type with no
 * tag and passes them in the constructor's parameter order.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetClientAndUpdateSessionUseCase
import com.galvadex.lineadirecta.domain.usecase.GetDocumentsToSignUseCase
import com.galvadex.lineadirecta.domain.usecase.GetInsuranceManagementHomeUseCase
import com.galvadex.lineadirecta.domain.usecase.GetInsuranceManagementMotorUseCase
import com.galvadex.lineadirecta.domain.usecase.ListOfDocumentToUploadUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.ui.selector.documentation.DocumentationSelectorViewModel

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

/**
 * Because the object is itself a function value, it can be passed to a binding in place of a
 * lambda; it holds no state, and each call builds a new view model.
 */
internal object DocumentationSelectorViewModelBinding :
    (NoArgBindingKodein<out Any>) -> DocumentationSelectorViewModel {
    override fun invoke(binding: NoArgBindingKodein<out Any>): DocumentationSelectorViewModel {
        // The cast throws ClassCastException if the binding context does not implement
        // DKodeinAware.
        val dkodein = (binding as DKodeinAware).dkodein
        // Each anonymous TypeReference keeps its generic argument at runtime so TT can form the
        // lookup token; a null tag selects the untagged binding, which must be registered before
        // invoke runs.
        return DocumentationSelectorViewModel(
            dkodein.Instance(TT(object : TypeReference<LogAnalyticsEventUseCase>() {}), null),
            dkodein.Instance(TT(object : TypeReference<GetInsuranceManagementMotorUseCase>() {}), null),
            dkodein.Instance(TT(object : TypeReference<GetInsuranceManagementHomeUseCase>() {}), null),
            dkodein.Instance(TT(object : TypeReference<ListOfDocumentToUploadUseCase>() {}), null),
            dkodein.Instance(TT(object : TypeReference<GetDocumentsToSignUseCase>() {}), null),
            dkodein.Instance(TT(object : TypeReference<GetClientAndUpdateSessionUseCase>() {}), null)
        )
    }

}

/*
 * Builds the verification distributor view model from five dependencies taken from the direct
 * Kodein container. Unlike its sibling bindings, it declares each type key inline as an anonymous
 * TypeReference object rather than as a named class. Every lookup uses no tag, so each resolves to
 * the untagged binding for that type.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.usecase.GetClaimPhotosActiveUseCase
import com.galvadex.lineadirecta.domain.usecase.GetVerificationImagesUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.OpenExpedientUseCase
import com.galvadex.lineadirecta.ui.verification.distributor.VerificationDistributorViewModel

import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

/**
 * Its input is a simple no-argument binding context. The object holds no state, so one instance
 * can serve every call.
 */
internal object VerificationDistributorViewModelBinding: (NoArgSimpleBindingKodein<*>) -> VerificationDistributorViewModel {
    /**
     * Anonymous subclasses keep the generic type at runtime. The argument order must match the
     * constructor's parameter order.
     */
    override fun invoke(p1: NoArgSimpleBindingKodein<*>): VerificationDistributorViewModel = VerificationDistributorViewModel(
        p1.dkodein.Instance(type = TT(object : TypeReference<LogAnalyticsEventUseCase>() {}), tag = null),
        p1.dkodein.Instance(type = TT(object : TypeReference<ResourceManager>() {}), tag = null),
        p1.dkodein.Instance(type = TT(object : TypeReference<GetVerificationImagesUseCase>() {}), tag = null),
        p1.dkodein.Instance(type = TT(object : TypeReference<OpenExpedientUseCase>() {}), tag = null),
        p1.dkodein.Instance(type = TT(object : TypeReference<GetClaimPhotosActiveUseCase>() {}), tag = null)
    )

}

/*
 * Builds a ManagementHomeViewModel for a Kodein no-argument binding by resolving each of its
 * thirteen dependencies from the direct container. Each argument pairs a TypeReference subclass,
 * turned into a type token by TT, with a null tag, so the untagged binding for that type is the
 * one used. The arguments are positional, so their order must follow the view model's constructor
 * parameters.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.ui.management.home.ManagementHomeViewModel
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

// Provider that builds the management home view model from the Kodein container
object ManagementHomeBinding : (NoArgBindingKodein<Any>) -> ManagementHomeViewModel {
    /**
     * Creates a new view model on every call; whether the injected dependencies are shared between
     * calls depends on their own bindings.
     */
    override fun invoke(noArgBindingKodein: NoArgBindingKodein<Any>): ManagementHomeViewModel {
        // The direct container retrieves eagerly, so each Instance call below resolves at once and
        // fails here if its type has no untagged binding.
        val kodein = noArgBindingKodein.dkodein

        return ManagementHomeViewModel(
                kodein.run {
                    // Each run block only sets the receiver so Instance resolves against the
                    // direct container; it behaves the same as calling kodein.Instance directly.
                    Instance(tag = null, type = TT(ManagementHomeResourceManagerType()))
                },
                kodein.run {
                    Instance(tag = null, type = TT(ManagementHomeGetInsuranceManagementHomeUseCaseType()))
                },
                kodein.run {
                    Instance(tag = null, type = TT(ManagementHomeGetListReceiptsUseCaseType()))
                },
                kodein.run {
                    Instance(tag = null, type = TT(ManagementHomeGetUriTokenWebUseCaseType()))
                },
                kodein.run {
                    Instance(tag = null, type = TT(ManagementHomeGetInfoRenewalUseCaseType()))
                },
                kodein.run {
                    Instance(tag = null, type = TT(ManagementHomeGetClientDataMyPersonalDataUseCaseType()))
                },
                kodein.run {
                    Instance(tag = null, type = TT(ManagementHomeGetClientAndUpdateSessionUseCaseType()))
                },
                kodein.run {
                    Instance(tag = null, type = TT(ManagementHomeListOfDocumentToUploadUseCaseType()))
                },
                kodein.run {
                    Instance(tag = null, type = TT(ManagementHomeGetDocumentsToSignUseCaseType()))
                },
                kodein.run {
                    Instance(tag = null, type = TT(ManagementHomeClientManagerType()))
                },
                kodein.run {
                    Instance(tag = null, type = TT(ManagementHomeAnalyticErrorManagerType()))
                },
                kodein.run {
                    Instance(tag = null, type = TT(ManagementHomeBannerCrossSellingCaseType()))
                },
                kodein.run {
                    // Last positional argument; a new view model dependency needs its own
                    // TypeReference class and a block placed at the matching constructor position.
                    Instance(tag = null, type = TT(ManagementHomeLogAnalyticsEventUseCaseType()))
                }
        )
    }
}

/*
 * Assembles a RenewalDashboardViewModel from ten dependencies, eight use cases and two managers.
 * Each is resolved from the Kodein container through its own RenewalDashboard TypeReference
 * subclass, and the results are handed straight to the constructor.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.ui.renewal.RenewalDashboardViewModel
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object RenewalDashboardViewModelBinding : (NoArgBindingKodein<*>) -> RenewalDashboardViewModel {
    /**
     * The cast to DKodeinAware exposes dkodein for direct retrieval; a context without it fails
     * with ClassCastException.
     */
    override fun invoke(p1: NoArgBindingKodein<*>): RenewalDashboardViewModel =
        with(p1 as DKodeinAware) {
            // Arguments are positional and must stay in constructor order. Each untagged lookup
            // (null tag) throws if no binding exists for that type.
            RenewalDashboardViewModel(
                dkodein.Instance(TT(RenewalDashboardLogAnalyticsEventUseCaseTypeReference()), null),
                dkodein.Instance(TT(RenewalDashboardGetUriTokenWebUseCaseTypeReference()), null),
                dkodein.Instance(TT(RenewalDashboardGetAcceptRenewalUseCaseTypeReference()), null),
                dkodein.Instance(TT(RenewalDashboardGetPaymentCardListUseCaseTypeReference()), null),
                dkodein.Instance(TT(RenewalDashboardGetInfoRenewalUseCaseTypeReference()), null),
                dkodein.Instance(TT(RenewalDashboardGetClientDataMyPersonalDataUseCaseTypeReference()), null),
                dkodein.Instance(TT(RenewalDashboardGetInsuranceManagementMotorUseCaseTypeReference()), null),
                dkodein.Instance(TT(RenewalDashboardGetInsuranceManagementHomeUseCaseTypeReference()), null),
                dkodein.Instance(TT(RenewalDashboardPhoneManagerTypeReference()), null),
                dkodein.Instance(TT(RenewalDashboardResourceManagerTypeReference()), null)
            )
        }
}

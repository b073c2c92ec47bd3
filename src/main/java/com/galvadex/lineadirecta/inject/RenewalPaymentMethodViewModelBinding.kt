/*
 * Builds a RenewalPaymentMethodViewModel for Kodein by fetching nine dependencies from the
 * invoking container and passing them straight to its constructor. Each dependency is looked up by
 * its own type-reference class with a null tag, so only untagged bindings match. Every one of the
 * nine must be bound in that container, or building the view model fails.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.DocumentManager
import com.galvadex.lineadirecta.domain.manager.PermissionManager
import com.galvadex.lineadirecta.domain.usecase.GetInfoRenewalUseCase
import com.galvadex.lineadirecta.domain.usecase.GetInsuranceManagementHomeUseCase
import com.galvadex.lineadirecta.domain.usecase.GetInsuranceManagementMotorUseCase
import com.galvadex.lineadirecta.domain.usecase.GetRenovationHomeUseCase
import com.galvadex.lineadirecta.domain.usecase.GetRenovationMotorUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.PostDownloadReceiptsUseCase
import com.galvadex.lineadirecta.ui.renewal.paymentMethod.RenewalPaymentMethodViewModel
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object RenewalPaymentMethodViewModelBinding : (NoArgBindingKodein<*>) -> RenewalPaymentMethodViewModel {
    override fun invoke(ctx: NoArgBindingKodein<*>): RenewalPaymentMethodViewModel {
        // The motor and home insurance-management use cases come first, matching the first two
        // constructor parameters.
        val getInsuranceManagementMotorUseCase: GetInsuranceManagementMotorUseCase =
            ctx.dkodein.Instance(TT(RenewalPaymentMethodViewModelGetInsuranceManagementMotorUseCaseTypeRef()), null)
        val getInsuranceManagementHomeUseCase: GetInsuranceManagementHomeUseCase =
            ctx.dkodein.Instance(TT(RenewalPaymentMethodViewModelGetInsuranceManagementHomeUseCaseTypeRef()), null)
        val getInfoRenewalUseCase: GetInfoRenewalUseCase =
            ctx.dkodein.Instance(TT(RenewalPaymentMethodViewModelGetInfoRenewalUseCaseTypeRef()), null)
        // The receipts-download use case takes the fourth position, between the renewal-info and
        // the home-renovation use cases.
        val postDownloadReceiptsUseCase: PostDownloadReceiptsUseCase =
            ctx.dkodein.Instance(TT(RenewalPaymentMethodViewModelPostDownloadReceiptsUseCaseTypeRef()), null)
        val getRenovationHomeUseCase: GetRenovationHomeUseCase =
            ctx.dkodein.Instance(TT(RenewalPaymentMethodViewModelGetRenovationHomeUseCaseTypeRef()), null)
        val getRenovationMotorUseCase: GetRenovationMotorUseCase =
            ctx.dkodein.Instance(TT(RenewalPaymentMethodViewModelGetRenovationMotorUseCaseTypeRef()), null)
        // The document and permission managers are requested through their domain interfaces, so
        // whatever the container binds to DocumentManager and PermissionManager is used here.
        val documentManager: DocumentManager =
            ctx.dkodein.Instance(TT(RenewalPaymentMethodViewModelDocumentManagerTypeRef()), null)
        val permissionManager: PermissionManager =
            ctx.dkodein.Instance(TT(RenewalPaymentMethodViewModelPermissionManagerTypeRef()), null)
        val logAnalyticsEventUseCase: LogAnalyticsEventUseCase =
            ctx.dkodein.Instance(TT(RenewalPaymentMethodViewModelLogAnalyticsEventUseCaseTypeRef()), null)
        // Arguments are positional and must follow the constructor's parameter order. Adding a
        // dependency needs a new type-reference class, a lookup above and an argument here.
        return RenewalPaymentMethodViewModel(
            getInsuranceManagementMotorUseCase,
            getInsuranceManagementHomeUseCase,
            getInfoRenewalUseCase,
            postDownloadReceiptsUseCase,
            getRenovationHomeUseCase,
            getRenovationMotorUseCase,
            documentManager,
            permissionManager,
            logAnalyticsEventUseCase
        )
    }
}

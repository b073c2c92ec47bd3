/*
 * Assembles a PaymentConfirmationViewModel from eight dependencies held in Kodein. These are
 * analytics logging, receipt download, resources, documents, permissions, the cross-selling
 * banner, the web URI token, and client force update. The receiver is cast to DKodeinAware, and
 * each dependency is then fetched by its full type through a dedicated Ref token with no tag. The
 * results go straight into the constructor. All eight lookups must succeed: one missing binding
 * aborts the whole construction, and no partial view model is returned.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.DocumentManager
import com.galvadex.lineadirecta.domain.manager.PermissionManager
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.usecase.BannerCrossSellingCase
import com.galvadex.lineadirecta.domain.usecase.GetClientForceUpdateUseCase
import com.galvadex.lineadirecta.domain.usecase.GetUriTokenWebUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.PostDownloadReceiptsUseCase
import com.galvadex.lineadirecta.ui.paymentConfirmation.PaymentConfirmationViewModel

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object PaymentConfirmationViewModelFactory : (NoArgSimpleBindingKodein<*>) -> PaymentConfirmationViewModel {
    override fun invoke(receiver: NoArgSimpleBindingKodein<*>): PaymentConfirmationViewModel {
        // This cast throws if the receiver is not DKodeinAware, and the factory depends on that to
        // reach dkodein.
        val aware = receiver as DKodeinAware
        // Each call passes a null tag, so only the untagged binding for each type is used. Tagged
        // variants are ignored here.
        val logAnalyticsEventUseCase: LogAnalyticsEventUseCase = aware.dkodein.Instance(TT(PaymentConfirmationLogAnalyticsEventUseCaseRef()), null)
        val postDownloadReceiptsUseCase: PostDownloadReceiptsUseCase = aware.dkodein.Instance(TT(PaymentConfirmationPostDownloadReceiptsUseCaseRef()), null)
        val resourceManager: ResourceManager = aware.dkodein.Instance(TT(PaymentConfirmationResourceManagerRef()), null)
        val documentManager: DocumentManager = aware.dkodein.Instance(TT(PaymentConfirmationDocumentManagerRef()), null)
        val permissionManager: PermissionManager = aware.dkodein.Instance(TT(PaymentConfirmationPermissionManagerRef()), null)
        val bannerCrossSellingCase: BannerCrossSellingCase = aware.dkodein.Instance(TT(PaymentConfirmationBannerCrossSellingCaseRef()), null)
        val getUriTokenWebUseCase: GetUriTokenWebUseCase = aware.dkodein.Instance(TT(PaymentConfirmationGetUriTokenWebUseCaseRef()), null)
        val getClientForceUpdateUseCase: GetClientForceUpdateUseCase = aware.dkodein.Instance(TT(PaymentConfirmationGetClientForceUpdateUseCaseRef()), null)
        // The constructor takes its arguments by position. The analytics use case goes first and
        // the force update use case goes last, so reordering the locals or the constructor
        // parameters must be done together.
        return PaymentConfirmationViewModel(logAnalyticsEventUseCase, postDownloadReceiptsUseCase, resourceManager, documentManager, permissionManager, bannerCrossSellingCase, getUriTokenWebUseCase, getClientForceUpdateUseCase)
    }
}

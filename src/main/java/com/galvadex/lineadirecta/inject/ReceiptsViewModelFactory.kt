/*
 * Assembles a ReceiptsViewModel from ten dependencies fetched out of a Kodein context. They are a
 * resource manager, an analytics logger, document and permission managers, and use cases for
 * payment cards, web token URIs, receipt lists, renewal info, PDF download and cross-selling
 * banners. Invoking the object runs every lookup in turn and only then calls the constructor, so
 * one unbound type stops creation of the whole view model.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.DocumentManager
import com.galvadex.lineadirecta.domain.manager.PermissionManager
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.usecase.BannerCrossSellingCase
import com.galvadex.lineadirecta.domain.usecase.GetInfoRenewalUseCase
import com.galvadex.lineadirecta.domain.usecase.GetListReceiptsUseCase
import com.galvadex.lineadirecta.domain.usecase.GetPaymentCardListUseCase
import com.galvadex.lineadirecta.domain.usecase.GetUriTokenWebUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.PostDownloadPDFUseCase
import com.galvadex.lineadirecta.ui.receiptrefund.receipts.ReceiptsViewModel
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

internal object ReceiptsViewModelFactory :
    (NoArgSimpleBindingKodein<*>) -> ReceiptsViewModel {

    override fun invoke(kodein: NoArgSimpleBindingKodein<*>): ReceiptsViewModel {
        // Each lookup is keyed on the local's declared type, which Kodein's generic instance()
        // reads.
        val manager: ResourceManager = kodein.instance()
        val getPaymentCardListUseCase: GetPaymentCardListUseCase = kodein.instance()
        val getUriTokenWebUseCase: GetUriTokenWebUseCase = kodein.instance()
        val getListReceiptsUseCase: GetListReceiptsUseCase = kodein.instance()
        val logAnalyticsEventUseCase: LogAnalyticsEventUseCase = kodein.instance()
        val getInfoRenewalUseCase: GetInfoRenewalUseCase = kodein.instance()
        val documentManager: DocumentManager = kodein.instance()
        val permissionManager: PermissionManager = kodein.instance()
        val postDownloadUseCase: PostDownloadPDFUseCase = kodein.instance()
        val bannerCrossSellingCase:BannerCrossSellingCase = kodein.instance()
        // All ten arguments have different types, so passing them in the wrong positional order
        // would not compile.
        return ReceiptsViewModel(manager, getPaymentCardListUseCase, getUriTokenWebUseCase, getListReceiptsUseCase, logAnalyticsEventUseCase, getInfoRenewalUseCase, documentManager, permissionManager, postDownloadUseCase,bannerCrossSellingCase)
    }
}

/*
 * Creates a WebViewReceiptsViewModel from six dependencies: analytics logging, the resource
 * manager, campaign validation, personal data, the payment card list and coupon sending. Each one
 * is resolved from the binding context's direct Kodein by an untagged type token.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.usecase.GetClientDataMyPersonalDataUseCase
import com.galvadex.lineadirecta.domain.usecase.GetPaymentCardListUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.PostSendCouponEciUseCase
import com.galvadex.lineadirecta.domain.usecase.PostValidateCampaignUseCase
import com.galvadex.lineadirecta.ui.receiptrefund.webView.WebViewReceiptsViewModel
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

/**
 * Implements the function type directly, so the singleton can be handed over as the view model's
 * creation function.
 */
internal object WebViewReceiptsViewModelFactory : (NoArgSimpleBindingKodein<*>) -> WebViewReceiptsViewModel {

    /**
     * Arguments follow the constructor order. Resolution happens on each invocation, so a missing
     * binding shows up only when the view model is requested, not when the object loads.
     */
    override fun invoke(di: NoArgSimpleBindingKodein<*>): WebViewReceiptsViewModel =
        WebViewReceiptsViewModel(
            di.dkodein.Instance(
                TT(object : TypeReference<LogAnalyticsEventUseCase>() {}),
                null
            ),
            di.dkodein.Instance(
                TT(object : TypeReference<ResourceManager>() {}),
                null
            ),
            di.dkodein.Instance(
                TT(object : TypeReference<PostValidateCampaignUseCase>() {}),
                null
            ),
            di.dkodein.Instance(
                TT(object : TypeReference<GetClientDataMyPersonalDataUseCase>() {}),
                null
            ),
            di.dkodein.Instance(
                TT(object : TypeReference<GetPaymentCardListUseCase>() {}),
                null
            ),
            di.dkodein.Instance(
                TT(object : TypeReference<PostSendCouponEciUseCase>() {}),
                null
            )
        )

}

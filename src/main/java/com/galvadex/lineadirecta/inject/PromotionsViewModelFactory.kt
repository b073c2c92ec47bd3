/*
 * Builds a PromotionsViewModel by resolving eleven dependencies from the Kodein container each
 * time invoke runs, serving as the creation function of a no-argument binding.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetSumaPassbookCodeUseCase
import com.galvadex.lineadirecta.ui.promotions.PromotionsViewModel

import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

internal object PromotionsViewModelFactory : (NoArgBindingKodein<Any>) -> PromotionsViewModel {

    override fun invoke(noArgs: NoArgBindingKodein<Any>): PromotionsViewModel {
        // Each lookup passes a null tag, so it matches the untagged binding for that type, and the
        // argument order must follow the constructor's parameters.
        return PromotionsViewModel(
                noArgs.dkodein.Instance(TT(LogAnalyticsEventUseCaseTypeReference()), null),
                noArgs.dkodein.Instance(TT(GenerateReceiptUseCaseTypeReference()), null),
                noArgs.dkodein.Instance(TT(GetPromotionsCampaignUseCaseTypeReference()), null),
                noArgs.dkodein.Instance(TT(ActiveCampaignUseCaseTypeReference()), null),
                noArgs.dkodein.Instance(TT(GetPaymentCardListUseCaseTypeReference()), null),
                noArgs.dkodein.Instance(TT(GetClientDataMyPersonalDataUseCaseTypeReference()), null),
                noArgs.dkodein.Instance(TT(PostSumaDocuSignUseCaseTypeReference()), null),
                noArgs.dkodein.Instance(TT(GetSumaPromotionStatusUseCaseTypeReference()), null),
                noArgs.dkodein.Instance(TT(BannerCrossSellingCaseTypeReference()), null),
                noArgs.dkodein.Instance(TT(object : TypeReference<GetSumaPassbookCodeUseCase>() {}), null),
                noArgs.dkodein.Instance(TT(GetUriTokenWebUseCaseTypeReference()), null)
        )
    }
}

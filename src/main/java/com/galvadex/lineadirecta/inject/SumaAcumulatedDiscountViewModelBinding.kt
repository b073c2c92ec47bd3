/*
 * Creates a SumaAcumulatedDiscountViewModel from three use cases resolved from Kodein: the card
 * lookup, the movements lookup and analytics logging.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetSumaCardUseCase
import com.galvadex.lineadirecta.domain.usecase.GetSumaMovementsUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.ui.suma.acumulateddiscount.SumaAcumulatedDiscountViewModel
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

/**
 * The object is itself the factory function handed to Kodein, so one shared instance serves every
 * time the binding is asked for a view model.
 */
object SumaAcumulatedDiscountViewModelBinding :
    (NoArgBindingKodein<Any>) -> SumaAcumulatedDiscountViewModel {
    /**
     * Each dependency is resolved by type with a null tag, so only untagged bindings match. Named
     * arguments tie each resolved use case to its parameter, so reordering them cannot swap
     * dependencies of different types.
     */
    override fun invoke(it: NoArgBindingKodein<Any>): SumaAcumulatedDiscountViewModel =
        SumaAcumulatedDiscountViewModel(
            getSumaCardUseCase = it.dkodein.Instance(
                TT(object : TypeReference<GetSumaCardUseCase>() {}),
                null
            ),
            getSumaMovementsUseCase = it.dkodein.Instance(
                TT(object : TypeReference<GetSumaMovementsUseCase>() {}),
                null
            ),
            logAnalyticsEventUseCase = it.dkodein.Instance(
                TT(object : TypeReference<LogAnalyticsEventUseCase>() {}),
                null
            )
        )
}

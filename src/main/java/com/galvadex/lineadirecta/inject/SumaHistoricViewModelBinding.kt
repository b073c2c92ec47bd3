/*
 * Creates a SumaHistoricViewModel by resolving its movements and analytics use cases from Kodein
 * on every call of the factory function.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetSumaMovementsUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.ui.suma.history.SumaHistoricViewModel
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

object SumaHistoricViewModelBinding :
    (NoArgBindingKodein<Any>) -> SumaHistoricViewModel {
    /**
     * An anonymous TypeReference captures each generic type at runtime, and TT turns it into the
     * token Kodein matches. The null tag selects the untagged binding. If either binding is
     * absent, Kodein reports a failed lookup when the view model is requested.
     */
    override fun invoke(it: NoArgBindingKodein<Any>): SumaHistoricViewModel =
        SumaHistoricViewModel(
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

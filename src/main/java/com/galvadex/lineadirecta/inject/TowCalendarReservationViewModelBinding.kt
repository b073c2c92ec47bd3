/*
 * Builds a TowCalendarReservationViewModel from two use cases taken from the Kodein container. The
 * object is the factory function that a Kodein binding calls with its binding context, and each
 * call resolves both dependencies and returns a new view model.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.UpdateTowReservationDataUseCase
import com.galvadex.lineadirecta.ui.tow.towCalendarReservation.TowCalendarReservationViewModel
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

/**
 * This class provide the dependency of the [TowCalendarReservationViewModel] where all dependency be resolve by Kodein.
 * **/
internal object TowCalendarReservationViewModelBinding :
    Function1<NoArgBindingKodein<*>, TowCalendarReservationViewModel> {
    /**
     * p1 is the binding context, and its dkodein resolves each dependency by the type token
     * wrapped in TT, so a missing binding stops construction.
     */
    override fun invoke(p1: NoArgBindingKodein<*>): TowCalendarReservationViewModel {
        val updateTowReservationDataUseCase: UpdateTowReservationDataUseCase =
            p1.dkodein.Instance(TT(UpdateTowReservationDataUseCaseTypeReference()))
        val logAnalyticsEventUseCase: LogAnalyticsEventUseCase =
            p1.dkodein.Instance(TT(LogAnalyticsEventUseCaseTypeReference()))
        return TowCalendarReservationViewModel(updateTowReservationDataUseCase, logAnalyticsEventUseCase)
    }
}

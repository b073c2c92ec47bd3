/*
 * Creates an AppointmentUpdateErrorMessageViewModel whose only dependency, the analytics use case,
 * is resolved from Kodein on every invocation.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.ui.supplements.appointmentmanagement.message.AppointmentUpdateErrorMessageViewModel

import org.kodein.di.TT
import org.kodein.di.DKodeinAware
import org.kodein.di.bindings.NoArgSimpleBindingKodein

object AppointmentUpdateErrorMessageViewModelBinding :
    Function1<NoArgSimpleBindingKodein<*>, AppointmentUpdateErrorMessageViewModel> {

    override fun invoke(bindingKodein: NoArgSimpleBindingKodein<*>): AppointmentUpdateErrorMessageViewModel {

        // TT unwraps the reference to the LogAnalyticsEventUseCase type itself, so this resolves
        // the same binding that the other view model bindings look up.
        val logAnalyticsEventUseCase = (bindingKodein as DKodeinAware).dkodein.Instance(
            TT(AppointmentUpdateErrorMessageLogAnalyticsEventUseCaseType()), null
        )

        return AppointmentUpdateErrorMessageViewModel(logAnalyticsEventUseCase)
    }
}

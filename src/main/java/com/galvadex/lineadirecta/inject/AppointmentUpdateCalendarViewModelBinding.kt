/*
 * Builds an AppointmentUpdateCalendarViewModel from three use cases fetched out of the Kodein
 * container. The object is a one-argument function over the binding receiver, so it can be passed
 * where a binding's creator function is expected. Each call resolves its dependencies again and
 * returns a new view model.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetAppointmentAvailableDatesDataUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.RefiledAppointmentSearchDatesDataUseCase
import com.galvadex.lineadirecta.ui.supplements.appointmentmanagement.calendar.AppointmentUpdateCalendarViewModel

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

object AppointmentUpdateCalendarViewModelBinding :
    Function1<NoArgSimpleBindingKodein<*>, AppointmentUpdateCalendarViewModel> {

    override fun invoke(bindingKodein: NoArgSimpleBindingKodein<*>): AppointmentUpdateCalendarViewModel {

        // The receiver must implement DKodeinAware or this cast throws. A null tag selects the
        // untagged binding, and TT turns the reference into the type token for
        // LogAnalyticsEventUseCase itself, not for the subclass.
        val logAnalyticsEventUseCase = (bindingKodein as DKodeinAware).dkodein.Instance(
            TT(AppointmentUpdateCalendarLogAnalyticsEventUseCaseType()), null
        )
        val refiledAppointmentSearchDatesDataUseCase = (bindingKodein as DKodeinAware).dkodein.Instance(
            TT(AppointmentUpdateCalendarRefiledAppointmentSearchDatesDataUseCaseType()), null
        )
        val getAppointmentAvailableDatesDataUseCase = (bindingKodein as DKodeinAware).dkodein.Instance(
            TT(AppointmentUpdateCalendarGetAppointmentAvailableDatesDataUseCaseType()), null
        )

        // All three lookups finish before construction, so if any binding is missing the call
        // fails without creating a view model.
        return AppointmentUpdateCalendarViewModel(logAnalyticsEventUseCase, refiledAppointmentSearchDatesDataUseCase, getAppointmentAvailableDatesDataUseCase)
    }
}

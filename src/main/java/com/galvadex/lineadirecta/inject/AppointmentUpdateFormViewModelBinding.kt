/*
 * Assembles an AppointmentUpdateFormViewModel from an analytics use case, an appointment update
 * use case and a ProvinceListManager. Each is resolved from Kodein when the function is invoked,
 * and no state is kept between calls.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.ProvinceListManager
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.UpdateAppointmentDataUseCase
import com.galvadex.lineadirecta.ui.supplements.appointmentmanagement.form.AppointmentUpdateFormViewModel

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

object AppointmentUpdateFormViewModelBinding :
    Function1<NoArgSimpleBindingKodein<*>, AppointmentUpdateFormViewModel> {

    override fun invoke(bindingKodein: NoArgSimpleBindingKodein<*>): AppointmentUpdateFormViewModel {

        val logAnalyticsEventUseCase = (bindingKodein as DKodeinAware).dkodein.Instance(
            TT(AppointmentUpdateFormLogAnalyticsEventUseCaseType()), null
        )
        val updateAppointmentDataUseCase = (bindingKodein as DKodeinAware).dkodein.Instance(
            TT(AppointmentUpdateFormUpdateAppointmentDataUseCaseType()), null
        )
        // The manager's static type comes from the TypeReference's generic argument. A reference
        // for another type would therefore fail to compile at the constructor call below.
        val manager = (bindingKodein as DKodeinAware).dkodein.Instance(
            TT(AppointmentUpdateFormProvinceListManagerType()), null
        )

        return AppointmentUpdateFormViewModel(logAnalyticsEventUseCase, updateAppointmentDataUseCase, manager)
    }
}

/*
 * Constructs a VerificationInformationViewModel from a client-and-session use case, an appointment
 * data use case and the analytics use case, all resolved from Kodein through type tokens. Unlike
 * the other multi-dependency bindings here, the analytics use case is fetched last and passed as
 * the final constructor argument.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetAppointmentDataUseCase
import com.galvadex.lineadirecta.domain.usecase.GetClientAndUpdateSessionUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.ui.supplements.verificationinformation.VerificationInformationViewModel

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

object VerificationInformationViewModelBinding :
    Function1<NoArgSimpleBindingKodein<*>, VerificationInformationViewModel> {

    override fun invoke(bindingKodein: NoArgSimpleBindingKodein<*>): VerificationInformationViewModel {

        // A null tag picks the untagged binding. If the receiver is not DKodeinAware, the cast
        // throws before anything is resolved.
        val getClientAndUpdateSessionUseCase = (bindingKodein as DKodeinAware).dkodein.Instance(
            TT(VerificationInformationGetClientAndUpdateSessionUseCaseType()), null
        )
        val getAppointmentDataUseCase = (bindingKodein as DKodeinAware).dkodein.Instance(
            TT(VerificationInformationGetAppointmentDataUseCaseType()), null
        )
        val logAnalyticsEventUseCase = (bindingKodein as DKodeinAware).dkodein.Instance(
            TT(VerificationInformationLogAnalyticsEventUseCaseType()), null
        )

        return VerificationInformationViewModel(getClientAndUpdateSessionUseCase, getAppointmentDataUseCase, logAnalyticsEventUseCase)
    }
}

/*
 * Produces a DigitalSignFormViewModel by pulling three use cases from Kodein: analytics logging,
 * client personal data and sending documents to sign. It passes them by position to the view
 * model's constructor.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetClientDataMyPersonalDataUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.SendDocumentsToSignUseCase
import com.galvadex.lineadirecta.ui.documentation.digital_sign.form.DigitalSignFormViewModel

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

object DigitalSignFormViewModelBinding :
    Function1<NoArgSimpleBindingKodein<*>, DigitalSignFormViewModel> {

    /**
     * Each lookup casts the receiver to DKodeinAware and uses a null tag, so only untagged
     * bindings are used. All three are resolved before the view model is built.
     */
    override fun invoke(bindingKodein: NoArgSimpleBindingKodein<*>): DigitalSignFormViewModel {

        val logAnalyticsEventUseCase = (bindingKodein as DKodeinAware).dkodein.Instance(
            TT(DigitalSignFormLogAnalyticsEventUseCaseType()), null
        )
        val getClientDataMyPersonalDataUseCase = (bindingKodein as DKodeinAware).dkodein.Instance(
            TT(DigitalSignFormGetClientDataMyPersonalDataUseCaseType()), null
        )
        val sendDocumentsToSignUseCase = (bindingKodein as DKodeinAware).dkodein.Instance(
            TT(DigitalSignFormSendDocumentsToSignUseCaseType()), null
        )

        return DigitalSignFormViewModel(logAnalyticsEventUseCase, getClientDataMyPersonalDataUseCase, sendDocumentsToSignUseCase)
    }
}

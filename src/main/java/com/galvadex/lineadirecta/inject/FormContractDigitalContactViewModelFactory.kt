/*
 * Builds a FormContractDigitalContactViewModel inside a Kodein no-arg binding. It looks up the
 * phone-update, email-update and analytics use cases by type from the binding's direct Kodein.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.ClientDataUpdateEmailUseCase
import com.galvadex.lineadirecta.domain.usecase.ClientDataUpdatePhoneUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.ui.additional_coverage.form_contact.FormContractDigitalContactViewModel

import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

internal class FormContractDigitalContactViewModelFactory : (NoArgBindingKodein<*>) -> FormContractDigitalContactViewModel {
    /**
     * Each anonymous TypeReference subclass keeps its generic argument in its class metadata, so
     * TT can rebuild the full type. The arguments are positional, so their order must match the
     * view model constructor's parameter order.
     */
    override fun invoke(it: NoArgBindingKodein<*>) =
        FormContractDigitalContactViewModel(it.dkodein.Instance(TT(object : TypeReference<ClientDataUpdatePhoneUseCase>() {})),
                it.dkodein.Instance(TT(object : TypeReference<ClientDataUpdateEmailUseCase>() {})),
                it.dkodein.Instance(TT(object : TypeReference<LogAnalyticsEventUseCase>() {})))
}

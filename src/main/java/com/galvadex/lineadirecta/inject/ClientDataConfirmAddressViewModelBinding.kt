/*
 * Builds a ClientDataConfirmAddressViewModel for Kodein by resolving its three dependencies from
 * the container and passing them to the constructor, so each call returns a new view model.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.usecase.ClientDataUpdateAddressUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.ui.clientdata.edit.contact.confirmaddress.ClientDataConfirmAddressViewModel

import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

/**
 * [ClientDataConfirmAddressViewModel] DI definition,
 * which is declared here to make accessible within this submodule only.
 */
@Suppress("UNCHECKED_CAST")
internal object ClientDataConfirmAddressViewModelBinding : (NoArgSimpleBindingKodein<*>) -> ClientDataConfirmAddressViewModel {


	override fun invoke(provider: NoArgSimpleBindingKodein<*>): ClientDataConfirmAddressViewModel {

		// The anonymous TypeReference subclass keeps the full generic type at runtime, and the
		// null tag asks for the untagged binding.
		val logAnalyticsEventUseCase = provider.dkodein.Instance(TT(object : TypeReference<LogAnalyticsEventUseCase>() {}), null)
		val clientDataUpdateAddressUseCase = provider.dkodein.Instance(TT(object : TypeReference<ClientDataUpdateAddressUseCase>() {}), null)
		val resourceManager = provider.dkodein.Instance(TT(object : TypeReference<ResourceManager>() {}), null)

		// Arguments are positional and must follow the constructor's parameter order.
		return ClientDataConfirmAddressViewModel(
				logAnalyticsEventUseCase,
				clientDataUpdateAddressUseCase,
				resourceManager
		)
	}
}

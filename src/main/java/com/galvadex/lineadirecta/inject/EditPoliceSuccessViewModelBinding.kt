/*
 * Builds an EditPoliceSuccessViewModel whose only dependency, the analytics-logging use case, is
 * resolved from the Kodein container each time this binding function runs.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.ui.police.edit.success.EditPoliceSuccessViewModel

import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

/**
 * [EditPoliceSuccessViewModel] DI definition,
 * which is declared here to make accessible within this submodule only.
 */
@Suppress("UNCHECKED_CAST")
internal object EditPoliceSuccessViewModelBinding : (NoArgSimpleBindingKodein<*>) -> EditPoliceSuccessViewModel {


	override fun invoke(provider: NoArgSimpleBindingKodein<*>): EditPoliceSuccessViewModel {

		val logAnalyticsEventUseCase = provider.dkodein.Instance(TT(object : TypeReference<LogAnalyticsEventUseCase>() {}), null)

		// A new view model is created on every call.
		return EditPoliceSuccessViewModel(
				logAnalyticsEventUseCase
		)
	}
}

/*
 * Builds an EditPoliceViewModel for Kodein by resolving twelve dependencies from the container and
 * passing them to its constructor. Each lookup uses a TypeReference for the exact type with a null
 * tag, so only untagged bindings are used. Everything is resolved on each invocation, before the
 * view model is created, so the view model receives ready instances rather than lazy handles.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.usecase.ConfirmSuplementGenericUseCase
import com.galvadex.lineadirecta.domain.usecase.GetClientDataMyPersonalDataUseCase
import com.galvadex.lineadirecta.domain.usecase.GetClientForceUpdateUseCase
import com.galvadex.lineadirecta.domain.usecase.GetInsuranceManagementHomeUseCase
import com.galvadex.lineadirecta.domain.usecase.GetInsuranceManagementMotorUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.TechnicalCancellationHomeUseCase
import com.galvadex.lineadirecta.domain.usecase.technical_cancellation.AcceptTechnicalCancellationCarUseCase
import com.galvadex.lineadirecta.domain.usecase.technical_cancellation.AcceptTechnicalCancellationMotoUseCase
import com.galvadex.lineadirecta.domain.usecase.technical_cancellation.CalculateTechnicalCancellationCarUseCase
import com.galvadex.lineadirecta.domain.usecase.technical_cancellation.CalculateTechnicalCancellationMotoUseCase
import com.galvadex.lineadirecta.ui.police.edit.EditPoliceViewModel

import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

/**
 * [EditPoliceViewModel] DI definition,
 * which is declared here to make accessible within this submodule only.
 */
@Suppress("UNCHECKED_CAST")
internal object EditPoliceViewModelBinding : (NoArgSimpleBindingKodein<*>) -> EditPoliceViewModel {


	/**
	 * Kodein calls this function with the binding context. Lookups go through provider.dkodein,
	 * the direct container, so each dependency is obtained right away.
	 */
	override fun invoke(provider: NoArgSimpleBindingKodein<*>): EditPoliceViewModel {

		// Every lookup wraps an anonymous TypeReference subclass in TT so generic type information
		// survives erasure.
		val resourceManager = provider.dkodein.Instance(TT(object : TypeReference<ResourceManager>() {}), null)
		val logAnalyticsEventUseCase = provider.dkodein.Instance(TT(object : TypeReference<LogAnalyticsEventUseCase>() {}), null)
		// The local name has a get prefix, but the resolved type is
		// TechnicalCancellationHomeUseCase. Only the argument position matters to the constructor.
		val getTechnicalCancellationHomeUseCase = provider.dkodein.Instance(TT(object : TypeReference<TechnicalCancellationHomeUseCase>() {}), null)
		val getConfirmSuplementGenericUseCase = provider.dkodein.Instance(TT(object : TypeReference<ConfirmSuplementGenericUseCase>() {}), null)
		val getClientForceUpdateUseCase = provider.dkodein.Instance(TT(object : TypeReference<GetClientForceUpdateUseCase>() {}), null)
		// Home and motor insurance-management use cases are separate bindings, so each must be
		// registered for this lookup to succeed.
		val getInsuranceManagementHomeUseCase = provider.dkodein.Instance(TT(object : TypeReference<GetInsuranceManagementHomeUseCase>() {}), null)
		val getInsuranceManagementMotorUseCase = provider.dkodein.Instance(TT(object : TypeReference<GetInsuranceManagementMotorUseCase>() {}), null)
		// The technical_cancellation package supplies four use cases: a calculate and an accept
		// use case for Moto, and the same pair for Car. Each is resolved independently.
		val calculateTechnicalCancellationMotoUseCase = provider.dkodein.Instance(TT(object : TypeReference<CalculateTechnicalCancellationMotoUseCase>() {}), null)
		val calculateTechnicalCancellationCarUseCase = provider.dkodein.Instance(TT(object : TypeReference<CalculateTechnicalCancellationCarUseCase>() {}), null)
		val acceptTechnicalCancellationMotoUseCase = provider.dkodein.Instance(TT(object : TypeReference<AcceptTechnicalCancellationMotoUseCase>() {}), null)
		val acceptTechnicalCancellationCarUseCase = provider.dkodein.Instance(TT(object : TypeReference<AcceptTechnicalCancellationCarUseCase>() {}), null)
		// This is the last dependency. It appears last in the constructor call as well.
		val getClientDataMyPersonalDataUseCase = provider.dkodein.Instance(TT(object : TypeReference<GetClientDataMyPersonalDataUseCase>() {}), null)
		// Arguments are positional and follow the declaration order above. Reordering them, or the
		// constructor's parameters, must be done in both places, or the types will no longer line
		// up.
		return EditPoliceViewModel(
				resourceManager,
				logAnalyticsEventUseCase,
				getTechnicalCancellationHomeUseCase,
				getConfirmSuplementGenericUseCase,
				getClientForceUpdateUseCase,
				getInsuranceManagementHomeUseCase,
				getInsuranceManagementMotorUseCase,
				calculateTechnicalCancellationMotoUseCase,
				calculateTechnicalCancellationCarUseCase,
				acceptTechnicalCancellationMotoUseCase,
				acceptTechnicalCancellationCarUseCase,
				getClientDataMyPersonalDataUseCase
		)

	}
}

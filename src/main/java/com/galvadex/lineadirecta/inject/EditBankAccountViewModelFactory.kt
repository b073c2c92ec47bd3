/*
 * Builds an EditBankAccountViewModel from eleven dependencies, each looked up in DKodein by the
 * type that its EditBankAccount Ref class names. Every call to invoke repeats all eleven lookups
 * and creates a new view model. If any binding is missing, the lookup fails before the constructor
 * runs, so no partly built view model is returned.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.ClientManager
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.usecase.ConfirmSuplementHomeUseCase
import com.galvadex.lineadirecta.domain.usecase.ConfirmSuplementMotorUseCase
import com.galvadex.lineadirecta.domain.usecase.GetClientForceUpdateUseCase
import com.galvadex.lineadirecta.domain.usecase.GetInsuranceManagementHomeUseCase
import com.galvadex.lineadirecta.domain.usecase.GetInsuranceManagementMotorUseCase
import com.galvadex.lineadirecta.domain.usecase.GetWebToPayUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.UpdateHomeUseCase
import com.galvadex.lineadirecta.domain.usecase.UpdateMotorUseCase
import com.galvadex.lineadirecta.ui.management.payment.edit_bank_account.EditBankAccountViewModel
import org.kodein.di.DKodein
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

/**
 * Declared as an object, so a single stateless instance exists and invoke keeps nothing between
 * calls.
 */
object EditBankAccountViewModelFactory : (NoArgBindingKodein<*>) -> EditBankAccountViewModel {
	override fun invoke(noArgBindingKodein: NoArgBindingKodein<*>): EditBankAccountViewModel {
		// Only a context that also implements DKodeinAware works here; any other context makes the
		// cast throw ClassCastException.
		val dkodein: DKodein = (noArgBindingKodein as DKodeinAware).dkodein
		// Each TT call turns a TypeReference subclass into a TypeToken that carries its full
		// generic type, and Instance resolves by that token.
		val logAnalyticsEventUseCase: LogAnalyticsEventUseCase = dkodein.Instance(TT(EditBankAccountLogAnalyticsEventUseCaseRef()))
		val updateMotorUseCase: UpdateMotorUseCase = dkodein.Instance(TT(EditBankAccountUpdateMotorUseCaseRef()))
		val updateHomeUseCase: UpdateHomeUseCase = dkodein.Instance(TT(EditBankAccountUpdateHomeUseCaseRef()))
		val confirmSuplementMotorUseCase: ConfirmSuplementMotorUseCase = dkodein.Instance(TT(EditBankAccountConfirmSuplementMotorUseCaseRef()))
		val confirmSuplementHomeUseCase: ConfirmSuplementHomeUseCase = dkodein.Instance(TT(EditBankAccountConfirmSuplementHomeUseCaseRef()))
		val getInsuranceManagementMotorUseCase: GetInsuranceManagementMotorUseCase = dkodein.Instance(TT(EditBankAccountGetInsuranceManagementMotorUseCaseRef()))
		val getInsuranceManagementHomeUseCase: GetInsuranceManagementHomeUseCase = dkodein.Instance(TT(EditBankAccountGetInsuranceManagementHomeUseCaseRef()))
		// Lookup is by type, not by Ref class, so this resolves the same binding that
		// PaymentMethodsGetClientForceUpdateUseCaseRef names.
		val getClientForceUpdateUseCase: GetClientForceUpdateUseCase = dkodein.Instance(TT(EditBankAccountGetClientForceUpdateUseCaseRef()))
		val resourceManager: ResourceManager = dkodein.Instance(TT(EditBankAccountResourceManagerRef()))
		// This and PaymentMethodsGetWebToPayUseCaseRef both name GetWebToPayUseCase, so they share one binding.
		val getWebToPayUseCase: GetWebToPayUseCase = dkodein.Instance(TT(EditBankAccountGetWebToPayUseCaseRef()))
		val clientManager: ClientManager = dkodein.Instance(TT(EditBankAccountClientManagerRef()))

		// Arguments are positional, so this order must match the EditBankAccountViewModel
		// constructor; resourceManager comes ninth, between getClientForceUpdateUseCase and
		// getWebToPayUseCase, not beside clientManager.
		return EditBankAccountViewModel(logAnalyticsEventUseCase, updateMotorUseCase, updateHomeUseCase, confirmSuplementMotorUseCase, confirmSuplementHomeUseCase, getInsuranceManagementMotorUseCase, getInsuranceManagementHomeUseCase, getClientForceUpdateUseCase, resourceManager,
			getWebToPayUseCase, clientManager)
	}
}

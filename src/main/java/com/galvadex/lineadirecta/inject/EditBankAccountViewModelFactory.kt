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
 * Each call resolves eleven dependencies by type and returns a new view model. A missing binding
 * throws at the first type that is not bound, before the constructor runs.
 */
object EditBankAccountViewModelFactory : (NoArgBindingKodein<*>) -> EditBankAccountViewModel {
	override fun invoke(noArgBindingKodein: NoArgBindingKodein<*>): EditBankAccountViewModel {
		// Throws ClassCastException if the binding context does not implement DKodeinAware.
		val dkodein: DKodein = (noArgBindingKodein as DKodeinAware).dkodein
		val logAnalyticsEventUseCase: LogAnalyticsEventUseCase = dkodein.Instance(TT(EditBankAccountRef1()))
		val updateMotorUseCase: UpdateMotorUseCase = dkodein.Instance(TT(EditBankAccountRef2()))
		val updateHomeUseCase: UpdateHomeUseCase = dkodein.Instance(TT(EditBankAccountRef3()))
		val confirmSuplementMotorUseCase: ConfirmSuplementMotorUseCase = dkodein.Instance(TT(EditBankAccountRef4()))
		val confirmSuplementHomeUseCase: ConfirmSuplementHomeUseCase = dkodein.Instance(TT(EditBankAccountRef5()))
		val getInsuranceManagementMotorUseCase: GetInsuranceManagementMotorUseCase = dkodein.Instance(TT(EditBankAccountRef6()))
		val getInsuranceManagementHomeUseCase: GetInsuranceManagementHomeUseCase = dkodein.Instance(TT(EditBankAccountRef7()))
		// Lookup is by type, not by Ref class, so this resolves the same binding that
		// PaymentMethodsRef5 names.
		val getClientForceUpdateUseCase: GetClientForceUpdateUseCase = dkodein.Instance(TT(EditBankAccountRef8()))
		val resourceManager: ResourceManager = dkodein.Instance(TT(EditBankAccountRef9()))
		// This and PaymentMethodsRef2 both name GetWebToPayUseCase, so they share one binding.
		val getWebToPayUseCase: GetWebToPayUseCase = dkodein.Instance(TT(EditBankAccountRef10()))
		val clientManager: ClientManager = dkodein.Instance(TT(EditBankAccountRef11()))

		return EditBankAccountViewModel(logAnalyticsEventUseCase, updateMotorUseCase, updateHomeUseCase, confirmSuplementMotorUseCase, confirmSuplementHomeUseCase, getInsuranceManagementMotorUseCase, getInsuranceManagementHomeUseCase, getClientForceUpdateUseCase, resourceManager,
			getWebToPayUseCase, clientManager)
	}
}

/*
 * Creates a ManagementPaymentMethodsViewModel on each call. It reaches DKodein through the binding
 * context, resolves seven dependencies by the types that their PaymentMethods Ref classes name,
 * and passes them positionally to the constructor. A failed lookup stops construction before the
 * view model exists.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.PhoneListManager
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.usecase.GetClientDataMyPersonalDataUseCase
import com.galvadex.lineadirecta.domain.usecase.GetClientForceUpdateUseCase
import com.galvadex.lineadirecta.domain.usecase.GetPaymentCardListUseCase
import com.galvadex.lineadirecta.domain.usecase.GetWebToPayUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.ui.management.payment.ManagementPaymentMethodsViewModel
import org.kodein.di.DKodein
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

object PaymentMethodsViewModelFactory : (NoArgBindingKodein<*>) -> ManagementPaymentMethodsViewModel {
	override fun invoke(noArgBindingKodein: NoArgBindingKodein<*>): ManagementPaymentMethodsViewModel {
		// Throws ClassCastException when the context is not DKodeinAware.
		val dkodein: DKodein = (noArgBindingKodein as DKodeinAware).dkodein
		// The Ref class only carries the type; the lookup key is the TypeToken that TT builds from
		// it, so Refs of equal type reach one binding.
		val logAnalyticsEventUseCase: LogAnalyticsEventUseCase = dkodein.Instance(TT(PaymentMethodsLogAnalyticsEventUseCaseRef()))
		val getWebToPayUseCase: GetWebToPayUseCase = dkodein.Instance(TT(PaymentMethodsGetWebToPayUseCaseRef()))
		val getPaymentCardListUseCase: GetPaymentCardListUseCase = dkodein.Instance(TT(PaymentMethodsGetPaymentCardListUseCaseRef()))
		val getClientDataMyPersonalDataUseCase: GetClientDataMyPersonalDataUseCase = dkodein.Instance(TT(PaymentMethodsGetClientDataMyPersonalDataUseCaseRef()))
		val getClientForceUpdateUseCase: GetClientForceUpdateUseCase = dkodein.Instance(TT(PaymentMethodsGetClientForceUpdateUseCaseRef()))
		// PaymentMethodsResourceManagerRef and EditBankAccountResourceManagerRef name the same type, so both resolve the same
		// ResourceManager binding.
		val resourceManager: ResourceManager = dkodein.Instance(TT(PaymentMethodsResourceManagerRef()))
		val phoneListManager: PhoneListManager = dkodein.Instance(TT(PaymentMethodsPhoneListManagerRef()))

		// The order must match the ManagementPaymentMethodsViewModel constructor, with
		// phoneListManager last.
		return ManagementPaymentMethodsViewModel(logAnalyticsEventUseCase, getWebToPayUseCase, getPaymentCardListUseCase, getClientDataMyPersonalDataUseCase, getClientForceUpdateUseCase, resourceManager,
			phoneListManager)
	}
}

/*
 * Builds an AddBankAccountViewModel for a Kodein no-argument binding by resolving every
 * constructor dependency from the container that the binding exposes. The object itself is the
 * factory function. Its invoke asks binding.dkodein for twelve typed instances, one per
 * constructor parameter, and passes them straight into the view model constructor, so no other
 * state or call order is involved.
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
import com.galvadex.lineadirecta.domain.usecase.VerifyBankAccountUseCase
import com.galvadex.lineadirecta.ui.management.payment.addPaymentData.AddBankAccountViewModel
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

/**
 * As a plain function type from the binding context to the view model, this stateless object can
 * be handed to Kodein wherever a provider lambda is expected.
 */
internal object AddBankAccountViewModelBinding : (NoArgSimpleBindingKodein<*>) -> AddBankAccountViewModel {
  /**
   * Each call constructs a new view model. The arguments are positional, so their order must match
   * the constructor's parameter order exactly. Each anonymous TypeReference subclass keeps its
   * generic type readable at runtime, and the null tag selects the untagged binding for that type.
   */
  override fun invoke(binding: NoArgSimpleBindingKodein<*>) = AddBankAccountViewModel(
      binding.dkodein.Instance(TT(object : org.kodein.di.TypeReference<VerifyBankAccountUseCase>() {}), null),
      binding.dkodein.Instance(TT(object : org.kodein.di.TypeReference<ConfirmSuplementMotorUseCase>() {}), null),
      binding.dkodein.Instance(TT(object : org.kodein.di.TypeReference<ConfirmSuplementHomeUseCase>() {}), null),
      binding.dkodein.Instance(TT(object : org.kodein.di.TypeReference<UpdateMotorUseCase>() {}), null),
      binding.dkodein.Instance(TT(object : org.kodein.di.TypeReference<GetClientForceUpdateUseCase>() {}), null),
      binding.dkodein.Instance(TT(object : org.kodein.di.TypeReference<UpdateHomeUseCase>() {}), null),
      binding.dkodein.Instance(TT(object : org.kodein.di.TypeReference<LogAnalyticsEventUseCase>() {}), null),
      binding.dkodein.Instance(TT(object : org.kodein.di.TypeReference<ResourceManager>() {}), null),
      binding.dkodein.Instance(TT(object : org.kodein.di.TypeReference<GetWebToPayUseCase>() {}), null),
      binding.dkodein.Instance(TT(object : org.kodein.di.TypeReference<GetInsuranceManagementMotorUseCase>() {}), null),
      binding.dkodein.Instance(TT(object : org.kodein.di.TypeReference<GetInsuranceManagementHomeUseCase>() {}), null),
      binding.dkodein.Instance(TT(object : org.kodein.di.TypeReference<ClientManager>() {}), null))
}

/*
 * Builds an EditLoanDataViewModel for a Kodein no-argument binding by pulling its six constructor
 * dependencies from the binding's container and passing them in order.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.usecase.ConfirmSuplementHomeUseCase
import com.galvadex.lineadirecta.domain.usecase.GetBankNameUseCase
import com.galvadex.lineadirecta.domain.usecase.GetClientForceUpdateUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.UpdateHomeUseCase
import com.galvadex.lineadirecta.ui.management.home.editLoanData.EditLoanDataViewModel
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object EditLoanDataViewModelBinding : (NoArgSimpleBindingKodein<*>) -> EditLoanDataViewModel {
  /**
   * Every call returns a new view model. The six arguments are matched by position, so reordering
   * them here or in the constructor breaks the wiring. Each null tag selects the untagged binding
   * of that type.
   */
  override fun invoke(binding: NoArgSimpleBindingKodein<*>) = EditLoanDataViewModel(
      binding.dkodein.Instance(TT(object : org.kodein.di.TypeReference<ResourceManager>() {}), null),
      binding.dkodein.Instance(TT(object : org.kodein.di.TypeReference<UpdateHomeUseCase>() {}), null),
      binding.dkodein.Instance(TT(object : org.kodein.di.TypeReference<GetBankNameUseCase>() {}), null),
      binding.dkodein.Instance(TT(object : org.kodein.di.TypeReference<ConfirmSuplementHomeUseCase>() {}), null),
      binding.dkodein.Instance(TT(object : org.kodein.di.TypeReference<GetClientForceUpdateUseCase>() {}), null),
      binding.dkodein.Instance(TT(object : org.kodein.di.TypeReference<LogAnalyticsEventUseCase>() {}), null))
}

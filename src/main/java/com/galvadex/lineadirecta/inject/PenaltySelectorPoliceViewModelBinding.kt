/*
 * Creates a PenaltySelectorPoliceViewModel by resolving a GetPenaltiesUseCase and a
 * LogAnalyticsEventUseCase from the container and passing them to its constructor. Each private
 * factory casts the binding context to DKodeinAware and looks up the type untagged. A context that
 * is not DKodeinAware fails with ClassCastException before any view model exists.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetPenaltiesUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.ui.penalty.selectionpolice.PenaltySelectorPoliceViewModel

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object PenaltySelectorPoliceViewModelBinding : (NoArgSimpleBindingKodein<*>) ->
        PenaltySelectorPoliceViewModel {
  /**
   * Arguments are positional: getPenaltiesUseCaseFactory supplies the first constructor parameter
   * and logAnalyticsEventUseCaseFactory the second, which is the reverse of their declaration
   * order below.
   */
  public override fun invoke(binding: NoArgSimpleBindingKodein<*>): PenaltySelectorPoliceViewModel {
    return PenaltySelectorPoliceViewModel(getPenaltiesUseCaseFactory.invoke(binding), logAnalyticsEventUseCaseFactory.invoke(binding))
  }

  /**
   * Each call performs a new lookup, and whether it returns a shared or a new use case depends on
   * the container's binding for that type.
   */
  private val logAnalyticsEventUseCaseFactory: (NoArgSimpleBindingKodein<*>) -> LogAnalyticsEventUseCase = { binding ->
        val instance = binding as DKodeinAware
          instance.dkodein.Instance(TT(object : TypeReference<LogAnalyticsEventUseCase>() {}), null)
      }
  private val getPenaltiesUseCaseFactory: (NoArgSimpleBindingKodein<*>) -> GetPenaltiesUseCase = { binding ->
        val instance = binding as DKodeinAware
          instance.dkodein.Instance(TT(object : TypeReference<GetPenaltiesUseCase>() {}), null)
      }
}

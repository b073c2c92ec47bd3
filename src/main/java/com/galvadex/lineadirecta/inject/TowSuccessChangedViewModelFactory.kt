/*
 * Builds a TowSuccessChangedViewModel for a Kodein no-argument binding by resolving the tow state
 * and analytics use cases from the direct container and passing them to the constructor.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.ui.tow.towSuccess.TowSuccessChangedViewModel

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

@Suppress("ProtectedInFinal", "Unused")
internal object TowSuccessChangedViewModelFactory : Function1<NoArgBindingKodein<out Any>,
    TowSuccessChangedViewModel>
  {
  override fun invoke(kodein: NoArgBindingKodein<out Any>): TowSuccessChangedViewModel {
      // The cast throws ClassCastException if the binding context is not DKodeinAware.
      val dkodein = (kodein as DKodeinAware).dkodein

      val getTowStateUseCase = dkodein.Instance(TT(TowSuccessChangedViewModelGetTowStateUseCaseTypeReference()), null)

      val logAnalyticsEventUseCase = dkodein.Instance(TT(TowSuccessChangedViewModelLogAnalyticsEventUseCaseTypeReference()), null)

      // Argument order must match the constructor's parameter order.
      return TowSuccessChangedViewModel(getTowStateUseCase, logAnalyticsEventUseCase)
    }
  }

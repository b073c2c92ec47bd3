/*
 * Builds a TowSuccessRequestedViewModel for a Kodein no-argument binding by resolving the tow
 * state and analytics use cases from the direct container and handing them to the constructor.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.ui.tow.towSuccess.TowSuccessRequestedViewModel

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

@Suppress("ProtectedInFinal", "Unused")
internal object TowSuccessRequestedViewModelFactory : Function1<NoArgBindingKodein<out Any>,
    TowSuccessRequestedViewModel> {
    override fun invoke(kodein: NoArgBindingKodein<out Any>): TowSuccessRequestedViewModel {
      // The cast throws ClassCastException if the binding context is not DKodeinAware.
      val dkodein = (kodein as DKodeinAware).dkodein

      val getTowStateUseCase = dkodein.Instance(TT(TowSuccessRequestedViewModelGetTowStateUseCaseTypeReference()), null)

      val logAnalyticsEventUseCase = dkodein.Instance(TT(TowSuccessRequestedViewModelLogAnalyticsEventUseCaseTypeReference()), null)

      // The argument order must match the constructor's parameter order.
      return TowSuccessRequestedViewModel(getTowStateUseCase, logAnalyticsEventUseCase)
    }
  }

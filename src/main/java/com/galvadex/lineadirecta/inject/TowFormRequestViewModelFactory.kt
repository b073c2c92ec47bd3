/*
 * Builds a TowFormRequestViewModel for a Kodein no-argument binding. It resolves the tow request,
 * call center and analytics use cases from the direct container, in that order, and hands them to
 * the constructor.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.ui.tow.towForm.TowFormRequestViewModel

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

@Suppress("ProtectedInFinal", "Unused")
internal object TowFormRequestViewModelFactory : Function1<NoArgBindingKodein<out Any>,
    TowFormRequestViewModel> {
    override fun invoke(kodein: NoArgBindingKodein<out Any>): TowFormRequestViewModel {
      // The cast throws ClassCastException if the binding context is not DKodeinAware.
      val dkodein = (kodein as DKodeinAware).dkodein

      // The null tag selects the untagged binding, and a missing binding throws here.
      val requestTowUseCase = dkodein.Instance(TT(TowFormRequestViewModelRequestTowUseCaseTypeReference()), null)

      val getCallCenterUseCase = dkodein.Instance(TT(TowFormRequestViewModelGetCallCenterUseCaseTypeReference()), null)

      val logAnalyticsEventUseCase = dkodein.Instance(TT(TowFormRequestViewModelLogAnalyticsEventUseCaseTypeReference()), null)

      // The argument order must match the constructor's parameter order.
      return TowFormRequestViewModel(requestTowUseCase, getCallCenterUseCase,
          logAnalyticsEventUseCase)
    }
  }

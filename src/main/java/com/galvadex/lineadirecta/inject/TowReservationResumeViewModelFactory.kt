/*
 * Builds a TowReservationResumeViewModel for a Kodein no-argument binding. It resolves the tow
 * service data, cancellation and analytics use cases from the direct container, each by its own
 * type token with no tag, and passes them to the constructor.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.ui.tow.towReservationResume.TowReservationResumeViewModel

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

@Suppress("ProtectedInFinal", "Unused")
internal object TowReservationResumeViewModelFactory : Function1<NoArgBindingKodein<out Any>,
    TowReservationResumeViewModel> {
    override fun invoke(kodein: NoArgBindingKodein<out Any>): TowReservationResumeViewModel {
      // The cast throws ClassCastException if the binding context does not implement DKodeinAware.
      val dkodein = (kodein as DKodeinAware).dkodein

      // A missing untagged binding for any of these types makes invoke throw before construction.
      val getTowServiceDataUseCase = dkodein.Instance(TT(TowReservationResumeViewModelGetTowServiceDataUseCaseTypeReference()), null)

      val cancelTowServiceUseCase = dkodein.Instance(TT(TowReservationResumeViewModelCancelTowServiceUseCaseTypeReference()), null)

      val logAnalyticsEventUseCase = dkodein.Instance(TT(TowReservationResumeViewModelLogAnalyticsEventUseCaseTypeReference()), null)

      // Positional arguments must follow the constructor's parameter order.
      return TowReservationResumeViewModel(getTowServiceDataUseCase, cancelTowServiceUseCase,
          logAnalyticsEventUseCase)
    }
  }

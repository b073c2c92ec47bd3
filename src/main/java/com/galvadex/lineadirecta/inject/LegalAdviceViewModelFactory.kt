/*
 * Builds a LegalAdviceViewModel for a Kodein no-argument binding by resolving its single analytics
 * use case from the direct container and passing it to the constructor.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.ui.splash.show.LegalAdviceViewModel

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

@Suppress("ProtectedInFinal", "Unused")
internal object LegalAdviceViewModelFactory : Function1<NoArgBindingKodein<out Any>,
    LegalAdviceViewModel> {
    override fun invoke(kodein: NoArgBindingKodein<out Any>): LegalAdviceViewModel {
      // The cast throws ClassCastException if the binding context is not DKodeinAware, and dkodein
      // resolves dependencies immediately rather than lazily.
      val dkodein = (kodein as DKodeinAware).dkodein

      val logAnalyticsEventUseCase = dkodein.Instance(TT(LegalAdviceViewModelLogAnalyticsEventUseCaseTypeReference()), null)

      return LegalAdviceViewModel(logAnalyticsEventUseCase)
    }
  }

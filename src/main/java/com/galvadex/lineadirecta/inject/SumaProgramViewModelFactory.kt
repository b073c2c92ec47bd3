/*
 * Builds a SumaProgramViewModel for a Kodein no-argument binding. It casts the binding context to
 * reach the direct container, resolves four use cases there, each by its own type token with a
 * null tag, and passes them to the view model's constructor.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.ui.suma.program.SumaProgramViewModel

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

@Suppress("ProtectedInFinal", "Unused")
internal object SumaProgramViewModelFactory : Function1<NoArgBindingKodein<out Any>,
    SumaProgramViewModel> {
    override fun invoke(kodein: NoArgBindingKodein<out Any>): SumaProgramViewModel {
      // Casting throws ClassCastException when the binding context does not implement
      // DKodeinAware.
      val dkodein = (kodein as DKodeinAware).dkodein

      // A null tag selects the untagged binding, and a missing binding makes this call throw
      // before any view model exists.
      val logAnalyticsEventUseCase = dkodein.Instance(TT(SumaProgramViewModelLogAnalyticsEventUseCaseTypeReference()), null)

      val getSumaCardUseCase = dkodein.Instance(TT(SumaProgramViewModelGetSumaCardUseCaseTypeReference()), null)

      val getSumaCollaboratorsUseCase = dkodein.Instance(TT(SumaProgramViewModelGetSumaCollaboratorsUseCaseTypeReference()), null)

      val getVirtualSumaCardUseCase = dkodein.Instance(TT(SumaProgramViewModelGetVirtualSumaCardUseCaseTypeReference()), null)

      // Arguments are positional, so their order must match the SumaProgramViewModel constructor.
      return SumaProgramViewModel(logAnalyticsEventUseCase, getSumaCardUseCase,
          getSumaCollaboratorsUseCase, getVirtualSumaCardUseCase)
    }
  }

/*
 * Builds a VerificationUploadViewModel for a Kodein no-argument binding. It resolves four use
 * cases from the direct container, for upload, fetch, delete and analytics, each by its own type
 * token with a null tag, then passes them to the constructor.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.ui.verification.upload.VerificationUploadViewModel

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

@Suppress("ProtectedInFinal", "Unused")
internal object VerificationUploadViewModelFactory :
    Function1<NoArgBindingKodein<out Any>, VerificationUploadViewModel> {
    override fun invoke(kodein: NoArgBindingKodein<out Any>): VerificationUploadViewModel {
      // The cast throws ClassCastException when the binding context does not implement
      // DKodeinAware.
      val dkodein = (kodein as DKodeinAware).dkodein

      // A null tag selects the untagged binding, and a missing binding throws here.
      val uploadVerificationImagesUseCase = dkodein.Instance(TT(VerificationUploadViewModelUploadVerificationImagesUseCaseTypeReference()), null)

      val getVerificationImagesUseCase = dkodein.Instance(TT(VerificationUploadViewModelGetVerificationImagesUseCaseTypeReference()), null)

      val deleteVerificationVehicleImagesUseCase = dkodein.Instance(TT(VerificationUploadViewModelDeleteVerificationVehicleImagesUseCaseTypeReference()), null)

      val logAnalyticsEventUseCase = dkodein.Instance(TT(VerificationUploadViewModelLogAnalyticsEventUseCaseTypeReference()), null)

      // Positional arguments must stay in the constructor's parameter order.
      return VerificationUploadViewModel(uploadVerificationImagesUseCase, getVerificationImagesUseCase, deleteVerificationVehicleImagesUseCase, logAnalyticsEventUseCase)
    }
  }

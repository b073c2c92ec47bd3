/*
 * Captures PostDownloadReceiptsUseCase as a runtime type for the renewal payment-method view
 * model's lookup.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.PostDownloadReceiptsUseCase
import org.kodein.di.TypeReference

class RenewalPaymentMethodViewModelPostDownloadReceiptsUseCaseTypeRef :
        TypeReference<PostDownloadReceiptsUseCase>()

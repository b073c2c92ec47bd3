/*
 * Captures the PostDownloadReceiptsUseCase type for the payment confirmation factory's lookup.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.PostDownloadReceiptsUseCase

import org.kodein.di.TypeReference

class PaymentConfirmationPostDownloadReceiptsUseCaseRef : TypeReference<PostDownloadReceiptsUseCase>()

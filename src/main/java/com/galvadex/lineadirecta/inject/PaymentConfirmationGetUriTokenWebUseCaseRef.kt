/*
 * Captures the GetUriTokenWebUseCase type for the payment confirmation factory.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetUriTokenWebUseCase

import org.kodein.di.TypeReference

class PaymentConfirmationGetUriTokenWebUseCaseRef : TypeReference<GetUriTokenWebUseCase>()

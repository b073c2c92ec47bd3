package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetPaymentCardListUseCase

import org.kodein.di.TypeReference

/**
 * Defines the DI TypeReference for [GetPaymentCardListUseCase]
 */
class GetPaymentCardListUseCaseTypeReference : TypeReference<GetPaymentCardListUseCase>()

/*
 * Captures the GetRenewalUpdateHomeUseCase type so the fractional payment factory can resolve it.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetRenewalUpdateHomeUseCase

import org.kodein.di.TypeReference

class FractionalPaymentGetRenewalUpdateHomeUseCaseRef : TypeReference<GetRenewalUpdateHomeUseCase>()

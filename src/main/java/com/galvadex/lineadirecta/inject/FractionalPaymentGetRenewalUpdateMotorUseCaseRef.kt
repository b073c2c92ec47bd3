/*
 * Captures the GetRenewalUpdateMotorUseCase type so the fractional payment factory can resolve it.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetRenewalUpdateMotorUseCase

import org.kodein.di.TypeReference

class FractionalPaymentGetRenewalUpdateMotorUseCaseRef : TypeReference<GetRenewalUpdateMotorUseCase>()

/*
 * Captures the GetRenewalUpdateMotorUseCase type as a Kodein type reference that the whole module
 * can use.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetRenewalUpdateMotorUseCase

import org.kodein.di.TypeReference

internal class GetRenewalUpdateMotorUseCaseType : TypeReference<GetRenewalUpdateMotorUseCase>()

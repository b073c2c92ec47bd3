/*
 * Captures GetClientAndUpdateSessionUseCase as a generic TypeReference for the verification
 * information binding.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetClientAndUpdateSessionUseCase

import org.kodein.di.TypeReference

class VerificationInformationGetClientAndUpdateSessionUseCaseType :
    TypeReference<GetClientAndUpdateSessionUseCase>()

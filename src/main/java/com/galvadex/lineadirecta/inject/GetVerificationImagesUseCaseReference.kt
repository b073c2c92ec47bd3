/*
 * Type token used by Kodein to bind or look up GetVerificationImagesUseCase.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetVerificationImagesUseCase

import org.kodein.di.TypeReference

class GetVerificationImagesUseCaseReference : TypeReference<GetVerificationImagesUseCase>()

/*
 * Type token used by Kodein to bind or look up SaveVerificationImagesUseCase.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.SaveVerificationImagesUseCase

import org.kodein.di.TypeReference

class SaveVerificationImagesUseCaseReference : TypeReference<SaveVerificationImagesUseCase>()

/*
 * Subclassing TypeReference keeps GetVerificationImagesUseCase's type at runtime for an untagged
 * Kodein lookup.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetVerificationImagesUseCase

import org.kodein.di.TypeReference

class VerificationPhotoConfirmGetVerificationImagesUseCaseTypeReference: TypeReference<GetVerificationImagesUseCase>()

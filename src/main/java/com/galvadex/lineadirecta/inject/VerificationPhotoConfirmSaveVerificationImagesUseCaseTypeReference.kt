/*
 * Subclassing TypeReference keeps SaveVerificationImagesUseCase's type at runtime for an untagged
 * Kodein lookup.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.SaveVerificationImagesUseCase

import org.kodein.di.TypeReference

class VerificationPhotoConfirmSaveVerificationImagesUseCaseTypeReference: TypeReference<SaveVerificationImagesUseCase>()

/*
 * Subclassing TypeReference keeps GetClaimPhotoServiceUseCase's type at runtime for an untagged
 * Kodein lookup.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetClaimPhotoServiceUseCase

import org.kodein.di.TypeReference

class VerificationPhotoConfirmGetClaimPhotoServiceUseCaseTypeReference: TypeReference<GetClaimPhotoServiceUseCase>()

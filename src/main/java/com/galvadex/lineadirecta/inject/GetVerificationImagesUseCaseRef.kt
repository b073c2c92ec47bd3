/*
 * Type token for GetVerificationImagesUseCase, capturing its full type for Kodein lookups.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetVerificationImagesUseCase

import org.kodein.di.TypeReference

class GetVerificationImagesUseCaseRef : TypeReference<GetVerificationImagesUseCase>()

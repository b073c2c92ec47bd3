/*
 * Type token for GetClaimPhotosActiveUseCase, capturing its full generic type for Kodein lookups.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetClaimPhotosActiveUseCase

import org.kodein.di.TypeReference

class GetClaimPhotosActiveUseCaseRef : TypeReference<GetClaimPhotosActiveUseCase>()

/*
 * Captures the full GetAdditionalCoveragesUseCase type, so Kodein can still read it at runtime
 * despite erasure.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.additional_coverage.GetAdditionalCoveragesUseCase

import org.kodein.di.TypeReference

class GetAdditionalCoveragesTypeReference: TypeReference<GetAdditionalCoveragesUseCase>()

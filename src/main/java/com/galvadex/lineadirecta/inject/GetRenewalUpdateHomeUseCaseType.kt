/*
 * Captures the full GetRenewalUpdateHomeUseCase type for Kodein lookups within this module.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetRenewalUpdateHomeUseCase

import org.kodein.di.TypeReference

internal class GetRenewalUpdateHomeUseCaseType : TypeReference<GetRenewalUpdateHomeUseCase>()

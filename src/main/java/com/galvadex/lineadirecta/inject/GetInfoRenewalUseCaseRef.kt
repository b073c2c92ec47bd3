/*
 * Named type reference used to look up GetInfoRenewalUseCase in the container.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetInfoRenewalUseCase

import org.kodein.di.TypeReference

class GetInfoRenewalUseCaseRef : TypeReference<GetInfoRenewalUseCase>()

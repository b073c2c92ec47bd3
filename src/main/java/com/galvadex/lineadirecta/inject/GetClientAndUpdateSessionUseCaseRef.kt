/*
 * Reusable type reference that lets the container look up GetClientAndUpdateSessionUseCase by
 * type.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetClientAndUpdateSessionUseCase

import org.kodein.di.TypeReference

class GetClientAndUpdateSessionUseCaseRef : TypeReference<GetClientAndUpdateSessionUseCase>()

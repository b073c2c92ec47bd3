/*
 * Names the GetLastSessionUseCase type as a Kodein type reference for container lookups.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetLastSessionUseCase
import org.kodein.di.TypeReference

class Binding8GetLastSessionUseCaseRef : TypeReference<GetLastSessionUseCase>()

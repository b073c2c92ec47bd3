package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetUriTokenWebUseCase
import org.kodein.di.TypeReference

/**
 * The subclass records GetUriTokenWebUseCase as its type argument at runtime.
 */
internal class GetUriTokenWebUseCaseTypeReference : TypeReference<GetUriTokenWebUseCase>()

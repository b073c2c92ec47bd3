/*
 * A type token for GetUriTokenWebUseCase that TT wraps into the key for resolving it.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetUriTokenWebUseCase

import org.kodein.di.TypeReference

internal class AmazonAdvantageViewModelBindingGetUriTokenWebUseCaseType : TypeReference<GetUriTokenWebUseCase>()

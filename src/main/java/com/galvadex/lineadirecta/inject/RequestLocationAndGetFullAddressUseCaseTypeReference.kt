/*
 * Captures the RequestLocationAndGetFullAddressUseCase type through subclassing, giving Kodein a
 * token to resolve it by.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.RequestLocationAndGetFullAddressUseCase
import org.kodein.di.TypeReference

class RequestLocationAndGetFullAddressUseCaseTypeReference: TypeReference<RequestLocationAndGetFullAddressUseCase>()

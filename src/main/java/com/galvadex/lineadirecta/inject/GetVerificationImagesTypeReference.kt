/*
 * Captures GetVerificationImagesUseCase as a runtime type token so Kodein can resolve it.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetVerificationImagesUseCase
import org.kodein.di.TypeReference

class GetVerificationImagesTypeReference : TypeReference<GetVerificationImagesUseCase>()

/*
 * Captures UploadVerificationImagesUseCase as a runtime type token so Kodein can resolve it.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.UploadVerificationImagesUseCase
import org.kodein.di.TypeReference

class UploadVerificationImagesTypeReference : TypeReference<UploadVerificationImagesUseCase>()

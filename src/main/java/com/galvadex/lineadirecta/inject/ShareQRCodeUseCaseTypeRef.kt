/*
 * Named TypeReference subclass that keeps ShareQRCodeUseCase readable at runtime for Kodein
 * lookups.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.ShareQRCodeUseCase
import org.kodein.di.TypeReference

class ShareQRCodeUseCaseTypeRef : TypeReference<ShareQRCodeUseCase>()

/*
 * TypeReference subclass that carries GetConducTopQrCodeUseCase into a Kodein type key through TT.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetConducTopQrCodeUseCase

import org.kodein.di.TypeReference

internal class ConductTopGiftCardViewModelBindingGetConducTopQrCodeUseCaseType : TypeReference<GetConducTopQrCodeUseCase>()

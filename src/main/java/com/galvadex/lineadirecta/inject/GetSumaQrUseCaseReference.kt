/*
 * Type token through which Kodein resolves GetSumaQrUseCase by its type.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetSumaQrUseCase

import org.kodein.di.TypeReference

class GetSumaQrUseCaseReference : TypeReference<GetSumaQrUseCase>()

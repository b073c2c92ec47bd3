package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetWebTokenToLoginUseCase

import org.kodein.di.TypeReference

// Type token used to resolve GetWebTokenToLoginUseCase from Kodein.
class GetWebTokenToLoginTypeRef : TypeReference<GetWebTokenToLoginUseCase>()

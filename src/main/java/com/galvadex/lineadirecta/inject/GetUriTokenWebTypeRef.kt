package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetUriTokenWebUseCase

import org.kodein.di.TypeReference

// Type token used to resolve GetUriTokenWebUseCase from Kodein.
class GetUriTokenWebTypeRef : TypeReference<GetUriTokenWebUseCase>()

package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetIpUseCase

import org.kodein.di.TypeReference

// Type token used to resolve GetIpUseCase from Kodein.
class GetIpTypeRef : TypeReference<GetIpUseCase>()

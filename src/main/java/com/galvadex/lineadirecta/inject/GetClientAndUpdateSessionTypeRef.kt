package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetClientAndUpdateSessionUseCase

import org.kodein.di.TypeReference

// Type token used to resolve GetClientAndUpdateSessionUseCase from Kodein.
class GetClientAndUpdateSessionTypeRef : TypeReference<GetClientAndUpdateSessionUseCase>()

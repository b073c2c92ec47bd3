package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetTowServiceDataUseCase

import org.kodein.di.TypeReference

// Type token used to resolve GetTowServiceDataUseCase from Kodein.
class GetTowServiceDataTypeRef : TypeReference<GetTowServiceDataUseCase>()

package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.CancelTowServiceUseCase

import org.kodein.di.TypeReference

// Type token used to resolve CancelTowServiceUseCase from Kodein.
class CancelTowServiceTypeRef : TypeReference<CancelTowServiceUseCase>()

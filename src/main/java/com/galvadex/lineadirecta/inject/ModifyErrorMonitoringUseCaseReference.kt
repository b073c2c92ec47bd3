/*
 * Type token used by Kodein to bind or look up ModifyErrorMonitoringUseCase.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.ModifyErrorMonitoringUseCase

import org.kodein.di.TypeReference

class ModifyErrorMonitoringUseCaseReference : TypeReference<ModifyErrorMonitoringUseCase>()

/*
 * Type token for ModifyErrorMonitoringUseCase, whose generic supertype keeps the type visible to
 * TT.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.ModifyErrorMonitoringUseCase
import org.kodein.di.TypeReference

internal class ModifyErrorMonitoringUseCaseTypeReference : TypeReference<ModifyErrorMonitoringUseCase>()

/*
 * Captures GetListReceiptsUseCase as a Kodein type reference so its binding can be resolved.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetListReceiptsUseCase
import org.kodein.di.TypeReference

class ManagementMotorGetListReceiptsUseCaseType : TypeReference<GetListReceiptsUseCase>()

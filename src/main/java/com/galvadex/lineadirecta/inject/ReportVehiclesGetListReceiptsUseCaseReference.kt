/*
 * Type token for GetListReceiptsUseCase, used by the ReportVehicles view model factory for lookup.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetListReceiptsUseCase
import org.kodein.di.TypeReference

class ReportVehiclesGetListReceiptsUseCaseReference : TypeReference<GetListReceiptsUseCase>()

/*
 * Type token for GetUriTokenWebUseCase, used by the ReportVehicles view model factory for lookup.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetUriTokenWebUseCase
import org.kodein.di.TypeReference

class ReportVehiclesGetUriTokenWebUseCaseReference : TypeReference<GetUriTokenWebUseCase>()

/*
 * Preserves GetUriTokenWebUseCase past type erasure for the dashboard's Kodein lookup.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetUriTokenWebUseCase
import org.kodein.di.TypeReference

class RenewalDashboardGetUriTokenWebUseCaseTypeReference : TypeReference<GetUriTokenWebUseCase>()

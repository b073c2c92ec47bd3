/*
 * Captures GetMarkPollUseCase as a runtime generic type for Kodein lookup.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetMarkPollUseCase
import org.kodein.di.TypeReference

class ReportInjuryProviderGetMarkPollUseCaseRef : TypeReference<GetMarkPollUseCase>()

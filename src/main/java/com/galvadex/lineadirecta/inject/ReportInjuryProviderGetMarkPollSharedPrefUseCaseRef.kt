/*
 * Captures GetMarkPollSharedPrefUseCase as a runtime generic type, so ReportInjuryProvider can
 * resolve it by type.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetMarkPollSharedPrefUseCase
import org.kodein.di.TypeReference

class ReportInjuryProviderGetMarkPollSharedPrefUseCaseRef : TypeReference<GetMarkPollSharedPrefUseCase>()

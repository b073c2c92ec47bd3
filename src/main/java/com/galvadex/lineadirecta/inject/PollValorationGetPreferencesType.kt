/*
 * Captures GetPreferencesUseCase in its supertype so the poll view model can resolve it.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetPreferencesUseCase
import org.kodein.di.TypeReference

internal class PollValorationGetPreferencesType : TypeReference<GetPreferencesUseCase>()

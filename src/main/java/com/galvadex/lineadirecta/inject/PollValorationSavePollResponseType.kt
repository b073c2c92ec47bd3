/*
 * Captures SavePollResponseUseCase in its supertype for the poll view model's lookup.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.SavePollResponseUseCase
import org.kodein.di.TypeReference

internal class PollValorationSavePollResponseType : TypeReference<SavePollResponseUseCase>()

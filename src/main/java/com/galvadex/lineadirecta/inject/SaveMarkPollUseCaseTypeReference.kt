/*
 * Runtime type token for SaveMarkPollUseCase, read by TT when the container resolves the binding.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.SaveMarkPollUseCase
import org.kodein.di.TypeReference

internal class SaveMarkPollUseCaseTypeReference : TypeReference<SaveMarkPollUseCase>()

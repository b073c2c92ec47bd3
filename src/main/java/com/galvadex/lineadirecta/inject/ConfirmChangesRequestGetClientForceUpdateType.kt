package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetClientForceUpdateUseCase
import org.kodein.di.TypeReference

/**
 * Keeps GetClientForceUpdateUseCase readable at run time for lookup by type.
 */
internal class ConfirmChangesRequestGetClientForceUpdateType : TypeReference<GetClientForceUpdateUseCase>()

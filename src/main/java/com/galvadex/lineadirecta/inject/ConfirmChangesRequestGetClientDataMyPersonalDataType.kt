package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetClientDataMyPersonalDataUseCase
import org.kodein.di.TypeReference

/**
 * Keeps GetClientDataMyPersonalDataUseCase readable at run time for lookup by type.
 */
internal class ConfirmChangesRequestGetClientDataMyPersonalDataType : TypeReference<GetClientDataMyPersonalDataUseCase>()

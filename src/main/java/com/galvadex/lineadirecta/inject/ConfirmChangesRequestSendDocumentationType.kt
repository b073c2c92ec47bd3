package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.SendDocumentationUseCase
import org.kodein.di.TypeReference

/**
 * Keeps SendDocumentationUseCase readable at run time for lookup by type.
 */
internal class ConfirmChangesRequestSendDocumentationType : TypeReference<SendDocumentationUseCase>()

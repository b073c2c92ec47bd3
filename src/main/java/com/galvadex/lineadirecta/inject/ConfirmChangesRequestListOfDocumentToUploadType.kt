package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.ListOfDocumentToUploadUseCase
import org.kodein.di.TypeReference

/**
 * Keeps ListOfDocumentToUploadUseCase readable at run time for lookup by type.
 */
internal class ConfirmChangesRequestListOfDocumentToUploadType : TypeReference<ListOfDocumentToUploadUseCase>()

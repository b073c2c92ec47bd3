/*
 * A named TypeReference subclass that lets TT build the lookup key for
 * ListOfDocumentToUploadUseCase.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.ListOfDocumentToUploadUseCase

import org.kodein.di.TypeReference

internal class IncludeDocumentationToSendViewModelBindingListOfDocumentToUploadUseCaseType :
    TypeReference<ListOfDocumentToUploadUseCase>()

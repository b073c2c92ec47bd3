/*
 * Type reference that carries ListOfDocumentToUploadUseCase as its generic argument, for typed
 * Kodein lookups.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.ListOfDocumentToUploadUseCase

import org.kodein.di.TypeReference

class ListOfDocumentToUploadUseCaseType : TypeReference<ListOfDocumentToUploadUseCase>()

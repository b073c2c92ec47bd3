/*
 * Named TypeReference token that carries ListOfDocumentToUploadUseCase as a runtime-readable type.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.ListOfDocumentToUploadUseCase
import org.kodein.di.TypeReference

class FragmentModule115Instance11 : TypeReference<ListOfDocumentToUploadUseCase>()

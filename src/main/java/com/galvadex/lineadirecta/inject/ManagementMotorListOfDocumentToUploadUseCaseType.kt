/*
 * Captures ListOfDocumentToUploadUseCase as a Kodein type reference so its binding can be
 * resolved.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.ListOfDocumentToUploadUseCase
import org.kodein.di.TypeReference

class ManagementMotorListOfDocumentToUploadUseCaseType : TypeReference<ListOfDocumentToUploadUseCase>()

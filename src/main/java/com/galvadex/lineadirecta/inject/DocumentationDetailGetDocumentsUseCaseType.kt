/*
 * Type token that lets Kodein resolve the GetDocumentsUseCase binding by full type.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.documentation.GetDocumentsUseCase
import org.kodein.di.TypeReference

internal class DocumentationDetailGetDocumentsUseCaseType : TypeReference<GetDocumentsUseCase>()

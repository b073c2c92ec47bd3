/*
 * Captures GetDocumentsToSignUseCase as a Kodein type reference so its binding can be resolved.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetDocumentsToSignUseCase
import org.kodein.di.TypeReference

class ManagementMotorGetDocumentsToSignUseCaseType : TypeReference<GetDocumentsToSignUseCase>()

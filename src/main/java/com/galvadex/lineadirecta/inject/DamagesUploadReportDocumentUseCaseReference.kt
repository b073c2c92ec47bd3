/*
 * Type token for UploadReportDocumentUseCase, used by the Damages view model factory for lookup.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.UploadReportDocumentUseCase
import org.kodein.di.TypeReference

class DamagesUploadReportDocumentUseCaseReference : TypeReference<UploadReportDocumentUseCase>()

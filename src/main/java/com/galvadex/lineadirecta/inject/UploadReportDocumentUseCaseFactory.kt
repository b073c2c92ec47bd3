/*
 * Creates an UploadReportDocumentUseCase on every retrieval, passing it the LdaRepository looked
 * up by type with a null tag, the same binding the other use-case creators use.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.UploadReportDocumentUseCase

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

// Provider creator: resolves the repository by type, without tag
internal object UploadReportDocumentUseCaseFactory : (NoArgBindingKodein<*>) -> UploadReportDocumentUseCase {
    override fun invoke(receiver: NoArgBindingKodein<*>): UploadReportDocumentUseCase =
        UploadReportDocumentUseCase(
            receiver.dkodein.Instance(TT(UploadReportDocumentRepositoryRef()), null)
        )
}

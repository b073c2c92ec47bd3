/*
 * Assembles a GetDocumentsUseCase from four other use cases resolved through Kodein: documents to
 * upload, documents to sign, motor insurance management and home insurance management. Its
 * dependencies are use cases rather than repositories, so resolving each one runs that use case's
 * own binding first. Each invoke builds a fresh composite.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetDocumentsToSignUseCase
import com.galvadex.lineadirecta.domain.usecase.GetInsuranceManagementHomeUseCase
import com.galvadex.lineadirecta.domain.usecase.GetInsuranceManagementMotorUseCase
import com.galvadex.lineadirecta.domain.usecase.ListOfDocumentToUploadUseCase
import com.galvadex.lineadirecta.domain.usecase.documentation.GetDocumentsUseCase
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

internal object GetDocumentsUseCaseFactory: (NoArgBindingKodein<Any>) -> GetDocumentsUseCase {
    override fun invoke(type: NoArgBindingKodein<Any>): GetDocumentsUseCase {
        // Each lookup is by exact type with a null tag, so all four types need an untagged binding
        // in the same container, or resolution stops here before anything is constructed.
        val listOfDocToUpload: ListOfDocumentToUploadUseCase =
            type.dkodein.Instance(TT(object: TypeReference<ListOfDocumentToUploadUseCase>() {}), null)
        val listOfDocToSign: GetDocumentsToSignUseCase =
            type.dkodein.Instance(TT(object: TypeReference<GetDocumentsToSignUseCase>() {}), null)
        val insuranceManagementMotor: GetInsuranceManagementMotorUseCase =
            type.dkodein.Instance(TT(object: TypeReference<GetInsuranceManagementMotorUseCase>() {}), null)
        val insuranceManagementHome: GetInsuranceManagementHomeUseCase =
            type.dkodein.Instance(TT(object: TypeReference<GetInsuranceManagementHomeUseCase>() {}), null)
        // The order is positional and must stay upload list, sign list, motor, home to match the
        // constructor.
        return GetDocumentsUseCase(
            listOfDocToUpload,
            listOfDocToSign,
            insuranceManagementMotor,
            insuranceManagementHome
        )
    }
}

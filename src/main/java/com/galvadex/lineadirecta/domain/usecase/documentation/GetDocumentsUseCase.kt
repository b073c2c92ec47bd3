/*
 * Gathers a policy's document lists: the files to upload and the documents to sign. It first
 * fetches the policy's motor or home management details only to read its renewal indicator. That
 * indicator feeds the upload-list request, and a separate sign-list request follows. The suspend
 * calls run one after another in the same coroutine, and any exception they throw propagates to
 * the caller uncaught.
 */
package com.galvadex.lineadirecta.domain.usecase.documentation

import com.galvadex.lineadirecta.domain.model.BeanListadosDocumentosDescargaEnvioModel
import com.galvadex.lineadirecta.domain.model.ManagementHomeModel
import com.galvadex.lineadirecta.domain.model.ManagementMotorModel
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.RequestDocumentsListModel
import com.galvadex.lineadirecta.domain.model.RequestGetDocumentsToSignModel
import com.galvadex.lineadirecta.domain.model.RequestManagementHomeModel
import com.galvadex.lineadirecta.domain.model.RequestManagementMotorModel
import com.galvadex.lineadirecta.domain.model.ResponseGetDocumentsToSignModel
import com.galvadex.lineadirecta.domain.usecase.GetDocumentsToSignUseCase
import com.galvadex.lineadirecta.domain.usecase.GetInsuranceManagementHomeUseCase
import com.galvadex.lineadirecta.domain.usecase.GetInsuranceManagementMotorUseCase
import com.galvadex.lineadirecta.domain.usecase.ListOfDocumentToUploadUseCase

import es.babel.easymvvm.core.usecase.EmaUseCase

class GetDocumentsUseCase(
    private val listOfDocumentToUploadUseCase: ListOfDocumentToUploadUseCase,
    private val getDocumentsOfSignUseCase: GetDocumentsToSignUseCase,
    private val getInsuranceManagementMotorUseCase: GetInsuranceManagementMotorUseCase,
    private val getInsuranceManagementHomeUseCase: GetInsuranceManagementHomeUseCase
) : EmaUseCase<GetDocumentsUseCase.GetDocumentsInputModel, GetDocumentsUseCase.GetDocumentsOutputModel>() {

    /**
     * Single-letter codes sent as vehicleIndex, one for each PoliceModel.Type handled below.
     */
    companion object {
        private const val POLICE_TYPE_MOTO = "M"
        private const val POLICE_TYPE_HOME = "H"
        private const val POLICE_TYPE_CAR = "C"
    }

    data class GetDocumentsInputModel(
        val police: PoliceModel
    )

    data class GetDocumentsOutputModel(
        val toUpload: BeanListadosDocumentosDescargaEnvioModel,
        val signDocuments: ResponseGetDocumentsToSignModel
    )

    /**
     * Makes four sequential use-case calls, two of which always run (upload list and sign list);
     * it returns only when all have completed.
     */
    override suspend fun useCaseFunction(input: GetDocumentsInputModel): GetDocumentsOutputModel {
        /**
         * The branch picks which management lookup runs: the motor lookup when isHome() is false,
         * the home lookup otherwise. Either branch yields indRenovacion, which is needed before
         * the documents-list request can be built.
         */
        val indRenovacion = if (!input.police.isHome()) {
            val requestMotorPolice = RequestManagementMotorModel(
                sessionDate = input.police.date,
                language = "ES",
                type = input.police.type,
                numsecRenov = input.police.numsecRenov,
                numsecVar = input.police.numSecVar,
                refInsurance = input.police.ref,
                contract = input.police.stateCodeClean,
            )
            // The full motor response is fetched, but only vehicleData.indRenovacion is kept.
            val motorPolice = getInsuranceManagementMotorUseCase.execute(requestMotorPolice)
            motorPolice.vehicleData.indRenovacion
        } else {
            val requestHomePolice = RequestManagementHomeModel(
                sessionDate = input.police.date,
                numsecRenov = input.police.numsecRenov,
                numsecVar = input.police.numSecVar,
                refInsurance = input.police.ref
            )
            val homePolice =
                getInsuranceManagementHomeUseCase.execute(requestHomePolice)
            homePolice.indRenovacion
        }

        /**
         * Uses stateCode here, whereas the motor request above uses stateCodeClean.
         */
        val requestDocumentsList = RequestDocumentsListModel(
            polRef = input.police.ref,
            renovationNumber = input.police.numsecRenov,
            renovationBatch = indRenovacion,
            vehicleIndex = when (input.police.type) {
                PoliceModel.Type.CAR -> POLICE_TYPE_CAR
                PoliceModel.Type.MOTORBIKE -> POLICE_TYPE_MOTO
                PoliceModel.Type.HOME -> POLICE_TYPE_HOME
            },
            state = input.police.stateCode
        )

        val documentsToUpload = listOfDocumentToUploadUseCase.execute(
            input = requestDocumentsList
        )

        /**
         * Takes only ref and numsecRenov, so it does not depend on any earlier response, yet it
         * still runs after the upload-list call completes.
         */
        val requestDocumentsToSignList = RequestGetDocumentsToSignModel(
            polRef = input.police.ref,
            numSecRenov = input.police.numsecRenov
        )

        val documentsToSign = getDocumentsOfSignUseCase.execute(
            requestDocumentsToSignList
        )

        /**
         * Pairs both lists unchanged; neither response is filtered or merged.
         */
        return GetDocumentsOutputModel(
            toUpload = documentsToUpload,
            signDocuments = documentsToSign
        )
    }
}

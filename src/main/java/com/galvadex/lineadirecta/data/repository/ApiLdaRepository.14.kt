package com.galvadex.lineadirecta.data.repository

import com.galvadex.lineadirecta.data.net.LdaAPI
import com.galvadex.lineadirecta.data.net.model.parseStatePoliceCode
import com.galvadex.lineadirecta.data.net.model.toDataModel
import com.galvadex.lineadirecta.data.net.model.toDomainModel
import com.galvadex.lineadirecta.domain.model.BeanAltaDocumentacionBuzonesFromAppModel
import com.galvadex.lineadirecta.domain.model.BeanEnviarDocumentacionPostalFromAppModel
import com.galvadex.lineadirecta.domain.model.BeanListadosDocumentosDescargaEnvioModel
import com.galvadex.lineadirecta.domain.model.BeanObtenerPromocionesFromAppModel
import com.galvadex.lineadirecta.domain.model.BeanObtenerPromocionesToAppModel
import com.galvadex.lineadirecta.domain.model.BeanTipoRespuestaAltaRetornoModel
import com.galvadex.lineadirecta.domain.model.ConducTopStatusModel
import com.galvadex.lineadirecta.domain.model.PostDocumentationUploadModel
import com.galvadex.lineadirecta.domain.model.RequestConducTopRegistrationDomainModel
import com.galvadex.lineadirecta.domain.model.RequestDocumentsListModel
import com.galvadex.lineadirecta.domain.model.RequestGetInfoRenewalModel
import com.galvadex.lineadirecta.domain.model.ResponseAcceptRenewalModel
import com.galvadex.lineadirecta.domain.model.ResponseConductopQrCodeDomainModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository

// Implements LdaRepository by calling the remote LDA API and mapping its
// responses to domain models.
class ApiLdaRepository : LdaRepository {

    /**
     * Must be assigned before any repository method runs; reading an unset lateinit property
     * throws UninitializedPropertyAccessException. Every call below goes through it.
     */
    private lateinit var ldaApi: LdaAPI

    /**
     * Nothing in this class catches errors, so a failed request or conversion reaches the caller
     * as an exception from await.
     */
    override suspend fun getListOfDocumentToUpload(request: RequestDocumentsListModel): BeanListadosDocumentosDescargaEnvioModel {
        // The state is converted with parseStatePoliceCode before sending, while the other fields
        // pass through unchanged.
        return ldaApi.getListOfDocumentToUpload(
            polRef = request.polRef,
            renovationNumber = request.renovationNumber,
            renovationBatch = request.renovationBatch,
            vehicleIndex = request.vehicleIndex,
            stateOp = request.state.parseStatePoliceCode()
        ).await().toDomainModel()
    }

    override suspend fun postUploadDocumentation(request: BeanAltaDocumentacionBuzonesFromAppModel): BeanTipoRespuestaAltaRetornoModel {
        val beanAltaDocumentacionBuzonesFromApp = request.toDataModel()
        return ldaApi.postUploadDocumentation(beanAltaDocumentacionBuzonesFromApp).await().toDomainModel()
    }

    override suspend fun postDocumentationDownload(request : PostDocumentationUploadModel): String {
        // Returns only the string form of valor from the converted response; the rest of the
        // response is dropped.
        return ldaApi.postDownloadDocumentation(request.pid, request.tipoDoc).await().toDomainModel().valor.toString()
    }

    override suspend fun postSendDocumentation(request: BeanEnviarDocumentacionPostalFromAppModel): Boolean {
        val beanEnviarDocumentacionPostalFromApp = request.toDataModel()
        return ldaApi.postSendDocumentation(beanEnviarDocumentacionPostalFromApp).await()
    }

    override suspend fun obtainMarkConducTop(): ConducTopStatusModel {
        return ldaApi.obtainMarkConducTop().await().toDomainModel()
    }

    override suspend fun postConducTopRegistration(request: RequestConducTopRegistrationDomainModel): Boolean {
        // Registration counts as successful only when value is exactly "OK", case-sensitive. Any
        // other value gives false rather than an exception.
        return ldaApi.postConducTopRegistration(request.policeReference, request.userName).await().value == "OK"
    }

    override suspend fun getConducTopQrCode(cheqProveRedim: String): ResponseConductopQrCodeDomainModel {
        return ldaApi.getConducTopQrCode(cheqProveRedim).await().toDomainModel()
    }

    override suspend fun acceptRenewalData(requestGetInfoRenewalModel: RequestGetInfoRenewalModel): ResponseAcceptRenewalModel {
        // The request is converted to the data model first, and only polRef and indVehiculo are
        // sent.
        val requestGetInfoRenewal = requestGetInfoRenewalModel.toDataModel()
        return ldaApi.getAcceptRenewal(
            polRef = requestGetInfoRenewal.polRef,
            vehicularIndex = requestGetInfoRenewal.indVehiculo
        ).await().toDomainModel()
    }

    /* PROMOTIONS */
    override suspend fun getPromotions(beanObtenerPromocionesFromAppModel: BeanObtenerPromocionesFromAppModel): BeanObtenerPromocionesToAppModel {
        // Dates and indicators are forwarded exactly as the caller provides them, with no
        // formatting or checks here.
        return ldaApi.getPromotions(
            policeId = beanObtenerPromocionesFromAppModel.polRef,
            renewalNumber = beanObtenerPromocionesFromAppModel.numsecRenov,
            dateInit = beanObtenerPromocionesFromAppModel.fechaVigor,
            dateFin = beanObtenerPromocionesFromAppModel.fechaVencimiento,
            indVehiculo = beanObtenerPromocionesFromAppModel.indVehiculo,
            indBatchRenov = beanObtenerPromocionesFromAppModel.indBatchRenov
        ).await().toDomainModel()
    }

}

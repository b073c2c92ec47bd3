package com.galvadex.lineadirecta.data.repository

import com.galvadex.lineadirecta.data.net.LdaAPI
import com.galvadex.lineadirecta.data.net.model.DocumentToSignApi
import com.galvadex.lineadirecta.data.net.model.RequestGetAddressFromLocationApi
import com.galvadex.lineadirecta.data.net.model.ResponseClientDataEditBonusApi
import com.galvadex.lineadirecta.data.net.model.toDataModel
import com.galvadex.lineadirecta.data.net.model.toDomainModel
import com.galvadex.lineadirecta.domain.map.AddressLocation
import com.galvadex.lineadirecta.domain.model.BeanGenerarReciboFromAppModel
import com.galvadex.lineadirecta.domain.model.BeanGenerarReciboToAppModel
import com.galvadex.lineadirecta.domain.model.BeanPromocionesFromAppModel
import com.galvadex.lineadirecta.domain.model.RequestClientDataEditBonusModel
import com.galvadex.lineadirecta.domain.model.RequestGetDocumentsToSignModel
import com.galvadex.lineadirecta.domain.model.RequestSendDocumentsToSignModel
import com.galvadex.lineadirecta.domain.model.ResponseClaimPhotosModel
import com.galvadex.lineadirecta.domain.model.ResponseClientDataEditBonusModel
import com.galvadex.lineadirecta.domain.model.ResponseGetDocumentsToSignModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository

// Implements the LdaRepository interface by calling the remote LDA API.
class ApiLdaRepository : LdaRepository {

    // Expired pending documents from the last getDocumentsToSign call, sent back by sendDocumentsToSign
    private var documentsToSign: List<DocumentToSignApi>? = null
    // Personal data from the last getClientDataEditBonus call, sent back by postClientDataEditCloseBonus
    private var beanCotizacionDatosPersonales: ResponseClientDataEditBonusApi.BeanCotizacionDatosPersonalesApi? =
        null

    /**
     * Must be assigned before any method runs, or the first access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var ldaApi: LdaAPI

    /**
     * Returns true whenever await completes; the response is discarded, so a failed call shows up
     * only as an exception.
     */
    override suspend fun activateCampanyas(beanPromocionesFromAppModel: BeanPromocionesFromAppModel): Boolean =
        beanPromocionesFromAppModel.toDataModel().let { api ->
            ldaApi.activateCampanyas(
                api.polRef,
                api.clvCampana,
                api.tipoCampana,
                api.estadoCampana,
                api.estadoPlastico,
                api.tipoPoliza
            ).await()
        }.let { true }

    override suspend fun generateReceipt(beanGenerarReciboFromApp: BeanGenerarReciboFromAppModel): BeanGenerarReciboToAppModel =
        ldaApi.generateReceipt(beanGenerarReciboFromApp.toDataModel()).await().toDomainModel()

    override suspend fun getClientDataEditBonus(request: RequestClientDataEditBonusModel): ResponseClientDataEditBonusModel =
        ldaApi.getClientDataEditBonus(request.toDataModel()).await().apply {
            // Each call replaces the cached personal data, including with null.
            this@ApiLdaRepository.beanCotizacionDatosPersonales = this.beanCotizacionDatosPersonales
        }.toDomainModel()

    override suspend fun postClientDataEditCloseBonus() {
        val beanCotizacionDatosPersonales = beanCotizacionDatosPersonales
        // Does nothing until getClientDataEditBonus has stored personal data. The stored value is
        // kept after posting, so a second call posts the same data again.
        if (beanCotizacionDatosPersonales != null)
            ldaApi.postClientDataEditCloseBonus(beanCotizacionDatosPersonales).await()
    }

    override suspend fun getDocumentsToSign(request: RequestGetDocumentsToSignModel): ResponseGetDocumentsToSignModel =
        ldaApi.getDocumentsToSign(request.toDataModel()).apply {
            // Overwrites the cached list that sendDocumentsToSign later sends back.
            this@ApiLdaRepository.documentsToSign = this.documentosPendientesFirmaExpirados
        }.toDomainModel()

    override suspend fun sendDocumentsToSign(request: RequestSendDocumentsToSignModel): Boolean {
        val documentsToSignApi = documentsToSign
        // With no stored list (getDocumentsToSign not yet called, or it returned null), no request
        // is sent and the result is false.
        if (documentsToSignApi != null) {
            // Success only when the response equals "OK" exactly; any other text returns false.
            return ldaApi.sendDocumentsToSign(
                request.toDataModel(documentsToSignApi)
            ) == "OK"
        }
        return false
    }

    override suspend fun getAddressFromLocation(lat: Double, lng: Double): AddressLocation {
        val request = RequestGetAddressFromLocationApi(lat, lng)
        val response = ldaApi.getAddressFromLocation(request)
        return response.toDomainModel()
    }

    override suspend fun getClaimPhotosActive(): ResponseClaimPhotosModel {
        val response = ldaApi.getClaimPhotosActive()
        return response.toDomainModel()
    }
}

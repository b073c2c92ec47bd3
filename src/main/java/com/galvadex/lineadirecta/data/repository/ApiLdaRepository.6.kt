package com.galvadex.lineadirecta.data.repository

import com.galvadex.lineadirecta.data.net.LdaAPI
import com.galvadex.lineadirecta.data.net.model.toDataModel
import com.galvadex.lineadirecta.data.net.model.toDomainModel
import com.galvadex.lineadirecta.domain.manager.AnalyticManager
import com.galvadex.lineadirecta.domain.manager.UrlComposerManager
import com.galvadex.lineadirecta.domain.model.RequestCancelTowModel
import com.galvadex.lineadirecta.domain.model.RequestEfiTrackingModel
import com.galvadex.lineadirecta.domain.model.RequestGetVehicleBrandsModel
import com.galvadex.lineadirecta.domain.model.RequestSinisterList
import com.galvadex.lineadirecta.domain.model.RequestTokenEnrollmentModel
import com.galvadex.lineadirecta.domain.model.RequestTowReservationUpdateModel
import com.galvadex.lineadirecta.domain.model.RequestTowServiceDataModel
import com.galvadex.lineadirecta.domain.model.ResponseCancelTowModel
import com.galvadex.lineadirecta.domain.model.ResponseEfiTrackingModel
import com.galvadex.lineadirecta.domain.model.ResponseGetVehicleBrandsModel
import com.galvadex.lineadirecta.domain.model.ResponseSinisterList
import com.galvadex.lineadirecta.domain.model.ResponseTowReservationUpdateModel
import com.galvadex.lineadirecta.domain.model.ResponseTowServiceDataModel
import com.galvadex.lineadirecta.domain.model.UriWebTokenModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository

/**
 * ldaApi is lateinit and must be assigned before any call that uses it, or Kotlin throws
 * UninitializedPropertyAccessException.
 */
class ApiLdaRepository(
        private val urlComposerManager: UrlComposerManager,
        private val analyticManager: AnalyticManager
) : LdaRepository{

    //region init

    lateinit var ldaApi: LdaAPI

    //endregion



    override suspend fun getTowService(towServiceModel: RequestTowServiceDataModel): ResponseTowServiceDataModel {
        val requestTowServiceModel = towServiceModel.toDataModel()
        val response = ldaApi.getTowService(requestTowServiceModel.pkServicio)
        return response.await().toDomainModel()
    }

    override suspend fun cancelTow(cancelTowModel: RequestCancelTowModel): ResponseCancelTowModel {
        val request = cancelTowModel.toDataModel()
        val response = ldaApi.cancelTowService(request.pkServicio, request.motivoAnulacion)
        return response.await().toDomainModel()
    }

    override suspend fun getEfiTracking(efiTrackingModel: RequestEfiTrackingModel): ResponseEfiTrackingModel {
        val request = efiTrackingModel.toDataModel()
        val response = ldaApi.getEfiTracking(request.codServicio)
        return response.await().toDomainModel()
    }

    override suspend fun updateTowReservationDate(requestTowReservationUpdateModel: RequestTowReservationUpdateModel): ResponseTowReservationUpdateModel {
        val response = ldaApi.updateTowReservationDate(requestTowReservationUpdateModel.toDataModel())
        return response.await().toDomainModel()
    }

    override suspend fun createUriLoginWebToken(uriWebTokenModel: UriWebTokenModel, customEndPoint: String?): String {
        val param = hashMapOf<String, Any?>()
        // Only null falls back to "lPartes"; an empty customEndPoint is passed through unchanged
        // as idTransicion.
        if (customEndPoint == null) {
            param["idTransicion"] = "lPartes"
        } else {
            param["idTransicion"] = customEndPoint
        }
        param["tokenWeb"] = uriWebTokenModel.tokenUser
        // The poliza parameter is left out entirely when refPolice is empty, rather than being
        // sent as an empty value.
        if (uriWebTokenModel.refPolice.isNotEmpty()) {
            param["poliza"] = uriWebTokenModel.refPolice
        }
        return urlComposerManager.buildUrl("clientes/login.init.faces", param)
    }

    override suspend fun sendPushNotificationToken(request: RequestTokenEnrollmentModel, isHuawei: Boolean) {
        // The request and isHuawei are captured in the callback given to getToken, so nothing is
        // sent from this method directly.
        analyticManager.getToken(this.sendPushNotificationTokenCallback(isHuawei, request))
    }

    override suspend fun getSinisterList(requestSinisterList: RequestSinisterList): ResponseSinisterList {
        val apiRequest = requestSinisterList.toDataModel()
        val response = ldaApi.getSinisterList(apiRequest.refPol,apiRequest.tipoPol)
        return response.await().toDomainModel()
    }

    override suspend fun getVehicleBrands(requestGetVehicleBrandsModel: RequestGetVehicleBrandsModel): ResponseGetVehicleBrandsModel {
        val requestVehicleBrandsServiceModel = requestGetVehicleBrandsModel.toDataModel()
        // The two brand requests run one after the other, top brands first, and both use the same
        // vehicleIndicator. If either await throws, no result is returned.
        val responseTopBrands = ldaApi.getTopVehicleBrands(requestVehicleBrandsServiceModel.vehicleIndicator).await()
        val responseAllBrands = ldaApi.getVehicleBrands(requestVehicleBrandsServiceModel.vehicleIndicator).await()
        // The all-brands response is the base of the domain model, and the top-brands response is
        // passed in to be combined with it.
        return responseAllBrands.toDomainModel(responseTopBrands)
    }

}

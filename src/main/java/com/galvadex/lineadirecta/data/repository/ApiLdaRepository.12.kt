package com.galvadex.lineadirecta.data.repository

import com.galvadex.lineadirecta.data.net.LdaAPI
import com.galvadex.lineadirecta.data.net.model.PollValorationResponse
import com.galvadex.lineadirecta.data.net.model.RequestRenewalApi
import com.galvadex.lineadirecta.data.net.model.RequestShowPollAppApi
import com.galvadex.lineadirecta.data.net.model.ResponseGetShowPollApi
import com.galvadex.lineadirecta.data.net.model.ResponseGetVersionAppApi
import com.galvadex.lineadirecta.data.net.model.ResponseRenewalApi
import com.galvadex.lineadirecta.data.net.model.toDataModel
import com.galvadex.lineadirecta.data.net.model.toDomainModel
import com.galvadex.lineadirecta.data.utils.isPenelope
import com.galvadex.lineadirecta.domain.model.RequestGetInfoRenewalModel
import com.galvadex.lineadirecta.domain.model.RequestGetPollFormModel
import com.galvadex.lineadirecta.domain.model.RequestSavePollDataModel
import com.galvadex.lineadirecta.domain.model.RequestShowPollDataModel
import com.galvadex.lineadirecta.domain.model.RequestShowStoreValorationAppDataModel
import com.galvadex.lineadirecta.domain.model.ResponseGetPoll
import com.galvadex.lineadirecta.domain.model.ResponseGetUpdateVersionApp
import com.galvadex.lineadirecta.domain.model.ResponseRenewalModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository

/**
 * Forwards each call to ldaApi and maps API models to and from domain models.
 */
class ApiLdaRepository : LdaRepository {

    /**
     * Must be assigned before any method runs; otherwise every call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var ldaApi: LdaAPI

    override suspend fun getPollValorationAsks(requestGetPollFormModel: RequestGetPollFormModel): ResponseGetPoll {
        val response: PollValorationResponse = ldaApi.getPollValoration(requestGetPollFormModel.codPoll,
            requestGetPollFormModel.language, requestGetPollFormModel.app).await()
        return response.toDomainModel()
    }

    override suspend fun getShowPollApp(requestShowPollDataModel: RequestShowPollDataModel): Boolean {
        val request: RequestShowPollAppApi = requestShowPollDataModel.toDomainModel()
        val response: ResponseGetShowPollApi = ldaApi.getShowPollApp(request.codEncuesta, request.fechaVigorPoliza).await()
        // A response without a value counts as "do not show", so a null bool never reaches
        // callers.
        return response.bool ?: false
    }

    override suspend fun getShowStoreValoration(requestShowStoreValorationAppDataModel: RequestShowStoreValorationAppDataModel): Boolean {
        val response: ResponseGetShowPollApi = ldaApi
            .getShowStoreValoration(
                requestShowStoreValorationAppDataModel.toDomainModel()
            ).await()
        return response.bool ?: false
    }

    override suspend fun savePoll(requestSavePoll: RequestSavePollDataModel): Boolean {
         // The response body is ignored, so this only returns true; a failed call throws from
         // await() instead of returning false.
         ldaApi.savePoll(requestSavePoll.toDomainModel()).await()
        return true
    }

    override suspend fun obtainMarkPoll(): String {
        // A missing estadoMarca falls back to "N", so callers always get a non-null string.
        return ldaApi.obtainMarkPoll().await().estadoMarca ?: "N"
    }

    override suspend fun obtainMarkIgPoll(): String {
        return ldaApi.obtainMarkIgPoll().await().estadoMarca ?: "N"
    }

    override suspend fun saveMarkPoll(state: Boolean): Boolean {
        // As with savePoll, true only means await() finished without throwing.
        ldaApi.modifyMarkPoll(state).await()
        return true
    }

    override suspend fun getRenewalData(requestGetInfoRenewalModel: RequestGetInfoRenewalModel): ResponseRenewalModel {
        val request: RequestRenewalApi = requestGetInfoRenewalModel.toDataModel()
        val response: ResponseRenewalApi = ldaApi.getRenewalData(request.polRef, request.indVehiculo).await()
        return response.toDomainModel()
    }

    override suspend fun getUpdateVersionApp(isHuawei: Boolean): ResponseGetUpdateVersionApp {
        // Only the platform and brand arguments vary; the first argument is a fixed literal.
        val response: ResponseGetVersionAppApi = ldaApi.getNativeDataMessage(
            "5.2.0",
            if (isHuawei) "HUAWEI" else "ANDROID",
            if (isPenelope()) "PenelopeSeguros" else "LineaDirecta"
        ).await()
        return response.toDataModel()
    }
}

package com.galvadex.lineadirecta.data.repository

import android.content.Context
import com.galvadex.lineadirecta.data.net.LdaAPI
import com.galvadex.lineadirecta.data.net.model.toDataModel
import com.galvadex.lineadirecta.data.net.model.toDomainModel
import com.galvadex.lineadirecta.domain.model.RequestAppointmentAvailableDatesDomainModel
import com.galvadex.lineadirecta.domain.model.RequestAppointmentDomainModel
import com.galvadex.lineadirecta.domain.model.RequestClaimPhotoServiceModel
import com.galvadex.lineadirecta.domain.model.RequestDecryptModel
import com.galvadex.lineadirecta.domain.model.RequestRefiledAppointmentSearchDomainModel
import com.galvadex.lineadirecta.domain.model.RequestRenovationHomeDomainModel
import com.galvadex.lineadirecta.domain.model.RequestRenovationMotorDomainModel
import com.galvadex.lineadirecta.domain.model.RequestUpdateAppointmentDomainModel
import com.galvadex.lineadirecta.domain.model.ResponseAppointmentAvailableDatesDomainModel
import com.galvadex.lineadirecta.domain.model.ResponseAppointmentDomainModel
import com.galvadex.lineadirecta.domain.model.ResponseClaimPhotoServiceModel
import com.galvadex.lineadirecta.domain.model.ResponseDecryptModel
import com.galvadex.lineadirecta.domain.model.ResponseRefiledAppointmentSearchDomainModel
import com.galvadex.lineadirecta.domain.model.ResponseRenovationHomeDomainModel
import com.galvadex.lineadirecta.domain.model.ResponseRenovationMotorDomainModel
import com.galvadex.lineadirecta.domain.model.ResponseUpdateAppointmentDomainModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository

/*
 * Remote implementation of LdaRepository: maps domain requests to API models,
 * calls the remote API and maps the responses back to domain models.
 */
class ApiLdaRepository(private val context: Context) : LdaRepository {

    /**
     * Must be assigned before any method runs; reading it earlier throws
     * UninitializedPropertyAccessException, because the constructor never sets it.
     */
    lateinit var ldaApi: LdaAPI

    override suspend fun getClaimPhotoService(request: RequestClaimPhotoServiceModel): ResponseClaimPhotoServiceModel {
        // Only the claim photo request needs the Context to build its API model.
        val requestClaimPhotoServiceApi = request.toDataModel(context)
        val result = ldaApi.getClaimPhotoService(requestClaimPhotoServiceApi)
        return result.toDomainModel()
    }

    override suspend fun getAppointmentData(request: RequestAppointmentDomainModel): ResponseAppointmentDomainModel {
        // These appointment endpoints return a value that must be awaited to get the response. No
        // call in this class catches errors, so API and mapping failures reach the caller.
        val result = ldaApi
            .getAppointmentData(request.toDataModel())
            .await()
        return result.toDomainModel()
    }

    override suspend fun getAppointmentAvailableDate(request: RequestAppointmentAvailableDatesDomainModel): ResponseAppointmentAvailableDatesDomainModel {
        val result = ldaApi
            .getAppointmentAvailableDate(request.toDataModel())
            .await()
        return result.toDomainModel()
    }

    override suspend fun getRefiledAppointmentSearch(requestSearch: RequestRefiledAppointmentSearchDomainModel): ResponseRefiledAppointmentSearchDomainModel {
        val result = ldaApi
            .getRefiledAppointmentSearch(requestSearch.toDataModel())
            .await()
        return result.toDomainModel()
    }

    override suspend fun updateAppointment(request: RequestUpdateAppointmentDomainModel): ResponseUpdateAppointmentDomainModel {
        val result = ldaApi
            .updateAppointment(request.toDataModel())
            .await()
        return result.toDomainModel()
    }

    /**
     * The awaited Boolean is returned as is, with no model mapping.
     */
    override suspend fun getCepsaInfo(): Boolean = ldaApi.getCepsaInfo().await()

    override suspend fun decrypt(request: RequestDecryptModel): ResponseDecryptModel {
        return ResponseDecryptModel(ldaApi.decrypt(request.toDataModel()))
    }

    override suspend fun getPayTypeMotor(request: RequestRenovationMotorDomainModel): ResponseRenovationMotorDomainModel {
        // The pay type and claim photo calls yield their response without an await step.
        val response = ldaApi.getPayTypeMotor(request.toDataModel())
        return response.toDomainModel()
    }

    override suspend fun getPayTypeHome(request: RequestRenovationHomeDomainModel): ResponseRenovationHomeDomainModel {
        val response = ldaApi.getPayTypeHome(request.toDataModel())
        return response.toDomainModel()
    }
}

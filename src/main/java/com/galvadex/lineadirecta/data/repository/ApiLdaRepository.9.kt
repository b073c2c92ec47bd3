package com.galvadex.lineadirecta.data.repository

import com.galvadex.lineadirecta.data.net.LdaAPI
import com.galvadex.lineadirecta.data.net.model.toDataModel
import com.galvadex.lineadirecta.data.net.model.toDomainModel
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.model.ManagementHomeModel
import com.galvadex.lineadirecta.domain.model.ManagementMotorModel
import com.galvadex.lineadirecta.domain.model.RequestClientDataAddEmailModel
import com.galvadex.lineadirecta.domain.model.RequestClientDataAddPhoneModel
import com.galvadex.lineadirecta.domain.model.RequestClientDataUpdateAddressModel
import com.galvadex.lineadirecta.domain.model.RequestClientDataUpdateEmailModel
import com.galvadex.lineadirecta.domain.model.RequestClientDataUpdatePhoneModel
import com.galvadex.lineadirecta.domain.model.RequestManagementHomeModel
import com.galvadex.lineadirecta.domain.model.RequestManagementModel
import com.galvadex.lineadirecta.domain.model.RequestManagementMotorModel
import com.galvadex.lineadirecta.domain.model.ResponseClientDataUpdateAddressModel
import com.galvadex.lineadirecta.domain.model.ResponseManagementModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository

class ApiLdaRepository(
    private val resourceManager: ResourceManager
) : LdaRepository {

    /**
     * Must be assigned before any method here is called; reading a lateinit property earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var ldaApi: LdaAPI

    /**
     * Returns true only once await() completes normally and never returns false, so a failed
     * request reaches the caller as the exception from await(). The response body is discarded.
     */
    override suspend fun getClientDataAddEmail(requestClientDataAddEmailModel: RequestClientDataAddEmailModel): Boolean {
        val requestClientDataAddEmailAPIModel =
            requestClientDataAddEmailModel.toDataModel()
        ldaApi.getClientDataAddEmail(requestClientDataAddEmailAPIModel).await()
        return true
    }

    /**
     * Same contract as getClientDataAddEmail: true or an exception, never false.
     */
    override suspend fun getClientDataAddPhone(requestClientDataAddPhoneModel: RequestClientDataAddPhoneModel): Boolean {
        val requestClientDataAddPhoneAPIModel =
            requestClientDataAddPhoneModel.toDataModel()
        ldaApi.getClientDataAddPhone(requestClientDataAddPhoneAPIModel).await()
        return true
    }

    /**
     * Same contract as getClientDataAddEmail: true or an exception, never false.
     */
    override suspend fun updateUserEmail(requestClientDataUpdateEmailModel: RequestClientDataUpdateEmailModel): Boolean {
        val requestClientDataUpdateEmailAPIModel =
            requestClientDataUpdateEmailModel.toDataModel()
        ldaApi.updateUserEmail(requestClientDataUpdateEmailAPIModel).await()
        return true
    }

    /**
     * Same contract as getClientDataAddEmail: true or an exception, never false.
     */
    override suspend fun updateUserPhone(requestClientDataUpdatePhoneModel: RequestClientDataUpdatePhoneModel): Boolean {
        val requestClientDataUpdatePhoneAPIModel =
            requestClientDataUpdatePhoneModel.toDataModel()
        ldaApi.updateUserPhone(requestClientDataUpdatePhoneAPIModel).await()
        return true
    }

    /**
     * Unlike the Boolean updates, the response body here is mapped to the domain model and
     * returned.
     */
    override suspend fun updateUserAddress(requestClientDataUpdateAddressModel: RequestClientDataUpdateAddressModel): ResponseClientDataUpdateAddressModel {
        val requestClientDataUpdateAddressAPIModel =
            requestClientDataUpdateAddressModel.toDataModel()
        return ldaApi.updateUserAddress(requestClientDataUpdateAddressAPIModel)
            .await()
            .toDomainModel()
    }


    /**
     * This is the only mapping here that takes resourceManager, which is why the repository is
     * constructed with it.
     */
    override suspend fun getHomeInsuranceManagement(requestManagementHome: RequestManagementHomeModel): ManagementHomeModel =
        ldaApi.getInsuranceHomeManagement(requestManagementHome.toDataModel())
            .await()
            .toDomainModel(
                resourceManager
            )

    override suspend fun getManagementTimelineList(requestManagementModel: RequestManagementModel): ResponseManagementModel {
        val requestManagementAPIModel = requestManagementModel.toDataModel()
        return ldaApi.getManagementTimelineList(requestManagementAPIModel)
            .await()
            .toDomainModel()
    }

    override suspend fun getMotorInsuranceManagement(requestManagementMotor: RequestManagementMotorModel): ManagementMotorModel =
        ldaApi.getInsuranceMotorManagement(requestManagementMotor.toDataModel())
            .await()
            .toDomainModel()
}

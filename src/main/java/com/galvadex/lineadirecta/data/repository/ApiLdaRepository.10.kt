package com.galvadex.lineadirecta.data.repository

import com.galvadex.lineadirecta.data.net.LdaAPI
import com.galvadex.lineadirecta.data.net.model.toDataModel
import com.galvadex.lineadirecta.data.net.model.toDomainModel
import com.galvadex.lineadirecta.data.net.model.ResponseUpdateManagementHomeApi
import com.galvadex.lineadirecta.data.net.model.ResponseUpdateManagementMotorApi
import com.galvadex.lineadirecta.domain.model.RequestBankAccountVerifyModel
import com.galvadex.lineadirecta.domain.model.RequestTechnicalCancellationModel
import com.galvadex.lineadirecta.domain.model.RequestUpdateHomeManagementModel
import com.galvadex.lineadirecta.domain.model.RequestUpdateMotorManagementModel
import com.galvadex.lineadirecta.domain.model.ResponseBankAccountVerifiedModel
import com.galvadex.lineadirecta.domain.model.ResponseGenericSuplementModel
import com.galvadex.lineadirecta.domain.model.technical_cancellation.RequestTechnicalCancellationCarModel
import com.galvadex.lineadirecta.domain.model.technical_cancellation.RequestTechnicalCancellationMotoModel
import com.galvadex.lineadirecta.domain.model.technical_cancellation.ResponseTechnicalCancellationCarModel
import com.galvadex.lineadirecta.domain.model.technical_cancellation.ResponseTechnicalCancellationMotoModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository
import javax.inject.Inject

/**
 * Repository that adapts the LDA network API to the domain layer: bank account
 * verification, home and motor supplement updates, and technical cancellations.
 */
class ApiLdaRepository @Inject constructor() : LdaRepository {

    /**
     * Holds the most recent home response; updateHome and technicalHomeCancellation both overwrite
     * it before reading it back, so it carries nothing between calls.
     */
    private var suplementHomeHelper: ResponseUpdateManagementHomeApi? = null
    /**
     * Shared by updateMotor and updateAdditionalCoverageMotor; each call overwrites it before
     * reading it back.
     */
    private var suplementMotorHelper: ResponseUpdateManagementMotorApi? = null

    /**
     * Field-injected, so it must be set before any method runs, or Kotlin's lateinit check throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var ldaApi: LdaAPI

    override suspend fun verifyBankAccount(requestBankAccountVerifyModel: RequestBankAccountVerifyModel): ResponseBankAccountVerifiedModel {
        val responseApi = ldaApi.verifyBankAccount(requestBankAccountVerifyModel.toDataModel()).await()
        return responseApi.toDomainModel()
    }

    override suspend fun updateHome(requestUpdateHomeManagementModel: RequestUpdateHomeManagementModel): ResponseGenericSuplementModel {
        suplementHomeHelper = ldaApi.updateHome(requestUpdateHomeManagementModel.toDataModel()).await()
        // The !! throws NullPointerException if the awaited response is null.
        return suplementHomeHelper!!.toDomainModel()
    }

    override suspend fun updateMotor(requestUpdateMotorManagementModel: RequestUpdateMotorManagementModel): ResponseGenericSuplementModel {
        suplementMotorHelper = ldaApi.updateMotor(requestUpdateMotorManagementModel.toDataModel()).await()
        return suplementMotorHelper!!.toDomainModel()
    }

    override suspend fun updateAdditionalCoverageMotor(requestUpdateMotorManagementModel: RequestUpdateMotorManagementModel): ResponseGenericSuplementModel {
        // Reuses the motor update request model, so it goes through the same toDataModel() mapping
        // as updateMotor.
        suplementMotorHelper = ldaApi.updateAdditionalCoverageMotor(requestUpdateMotorManagementModel.toDataModel()).await()
        // A null response falls back to an empty ResponseGenericSuplementModel instead of throwing
        // as updateMotor does.
        return suplementMotorHelper?.toDomainModel() ?: ResponseGenericSuplementModel()
    }

    override suspend fun technicalHomeCancellation(requestTechnicalCancellationModel: RequestTechnicalCancellationModel): ResponseGenericSuplementModel {
        suplementHomeHelper = ldaApi.technicalHomeCancellation(requestTechnicalCancellationModel.toDataModel()).await()
        return suplementHomeHelper!!.toDomainModel()
    }

    override suspend fun calculateTechnicalCarCancellation(requestTechnicalCancellationModel: RequestTechnicalCancellationCarModel): ResponseTechnicalCancellationCarModel {
        // The response is mapped straight through without being stored in either field.
        return ldaApi.calculateTechnicalCarCancellation(requestTechnicalCancellationModel.toDataModel()).await().toDomainModel()
    }

    override suspend fun calculateTechnicalMotoCancellation(requestTechnicalCancellationModel: RequestTechnicalCancellationMotoModel): ResponseTechnicalCancellationMotoModel {
        return ldaApi.calculateTechnicalMotoCancellation(requestTechnicalCancellationModel.toDataModel()).await().toDomainModel()
    }
}

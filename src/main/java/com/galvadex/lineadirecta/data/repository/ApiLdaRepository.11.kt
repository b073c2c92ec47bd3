package com.galvadex.lineadirecta.data.repository

import com.galvadex.lineadirecta.data.net.LdaAPI
import com.galvadex.lineadirecta.data.net.model.ResponseUpdateManagementHomeApi
import com.galvadex.lineadirecta.data.net.model.ResponseUpdateManagementMotorApi
import com.galvadex.lineadirecta.data.net.model.toDataModel
import com.galvadex.lineadirecta.data.net.model.toDomainModel
import com.galvadex.lineadirecta.data.net.model.toLocationPath
import com.galvadex.lineadirecta.domain.map.LocationPath
import com.galvadex.lineadirecta.domain.model.RequestGetAddressGoogleModel
import com.galvadex.lineadirecta.domain.model.RequestGetBankNameModel
import com.galvadex.lineadirecta.domain.model.ResponseGetBankNameModel
import com.galvadex.lineadirecta.domain.model.technical_cancellation.RequestTechnicalCancellationAcceptCarModel
import com.galvadex.lineadirecta.domain.model.technical_cancellation.RequestTechnicalCancellationAcceptMotoModel
import com.galvadex.lineadirecta.domain.model.technical_cancellation.RequestTechnicalCancellationWayModel
import com.galvadex.lineadirecta.domain.model.technical_cancellation.ResponseTechnicalCancellationAcceptCarModel
import com.galvadex.lineadirecta.domain.model.technical_cancellation.ResponseTechnicalCancellationAcceptMotoModel
import com.galvadex.lineadirecta.domain.model.technical_cancellation.ResponseTechnicalCancellationWayModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository

// Accepts technical cancellations, fetches the cancellation way and bank names,
// confirms supplements and looks up addresses through Google. It relies on the
// API handle and the two supplement helpers declared below.
class ApiLdaRepository : LdaRepository{

    /**
     * Must be assigned before any method runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var ldaApi: LdaAPI

    /**
     * Null means there is no motor supplement to confirm; the confirm methods below branch on it.
     */
    private var suplementMotorHelper: ResponseUpdateManagementMotorApi? = null
    private var suplementHomeHelper: ResponseUpdateManagementHomeApi? = null


    /**
     * Every call here awaits the API's deferred result, so a failed request surfaces as an
     * exception from await rather than a mapped error value.
     */
    override suspend fun acceptTechnicalCarCancellation(requestTechnicalCancellationModel: RequestTechnicalCancellationAcceptCarModel): ResponseTechnicalCancellationAcceptCarModel {
        val responseDeferred = ldaApi.acceptTechnicalCarCancellation(toDataModel(requestTechnicalCancellationModel))

        val response = responseDeferred.await()
        return toDomainModel(response)
    }

    override suspend fun acceptTechnicalMotoCancellation(requestTechnicalCancellationModel: RequestTechnicalCancellationAcceptMotoModel): ResponseTechnicalCancellationAcceptMotoModel{
        val responseDeferred = ldaApi.acceptTechnicalMotoCancellation(toDataModel(requestTechnicalCancellationModel))

        val response = responseDeferred.await()
        return toDomainModel(response)
    }

    override suspend fun getTechnicalCancellationWay(requestTechnicalCancellationModel: RequestTechnicalCancellationWayModel): ResponseTechnicalCancellationWayModel {
        val responseDeferred = ldaApi.getTechnicalCancellationWay(toDataModel(requestTechnicalCancellationModel))

        val response = responseDeferred.await()

        return toDomainModel(response)
    }

    override suspend fun getBankName(requestGetBankNameModel: RequestGetBankNameModel): ResponseGetBankNameModel {
        // Only the branch number from the mapped request is sent; other fields of the request are
        // not used.
        val api = toDataModel(requestGetBankNameModel)
        val responseDeferred =
            ldaApi.getBankName(api.numSucursal)

        val response = responseDeferred.await()

        return toDomainModel(response)
    }

    /**
     * Returns false without any network call when no motor helper is held; true only after the
     * confirmation completes, and the response body is discarded.
     */
    override suspend fun getConfirmSupplementMotor(): Boolean {
        return if (suplementMotorHelper != null) {
            val responseDeferred = ldaApi.confirmSuplementMotor(suplementMotorHelper!!)

            responseDeferred.await()

            true
        } else {
            false
        }
    }

    /**
     * Same contract as the motor variant, using the home helper.
     */
    override suspend fun getConfirmSupplementHome(): Boolean {
        return if (suplementHomeHelper != null) {
            val responseDeferred = ldaApi.confirmSuplementHome(suplementHomeHelper!!)

            responseDeferred.await()

            true
        } else {
            false
        }
    }

    /**
     * The helper for the chosen branch must be non-null: unlike the two methods above, a missing
     * helper throws NullPointerException instead of returning false.
     */
    override suspend fun getConfirmSupplementGeneric(isMotor: Boolean): Boolean {
        if (isMotor) {
            ldaApi.confirmSuplementGenericMotor(suplementMotorHelper!!).await()
        } else {
            ldaApi.confirmSuplementGenericHome(suplementHomeHelper!!).await()
        }
        return true
    }

    override suspend fun getAddressGoogle(requestGetAddressGoogleModel: RequestGetAddressGoogleModel): LocationPath{
        val responseDeferred =
            ldaApi.getAddressFromGoogle(toDataModel(requestGetAddressGoogleModel))

        val response = responseDeferred.await()
        return toLocationPath(response)
    }
}

package com.galvadex.lineadirecta.data.repository

import com.galvadex.lineadirecta.data.net.LdaAPI
import com.galvadex.lineadirecta.data.net.model.RequestBannerCrossSellingApi
import com.galvadex.lineadirecta.data.net.model.additional_coverage.RequestAdditionalCoverageApi
import com.galvadex.lineadirecta.data.net.model.additional_coverage.RequestContractAdditionalCoverageApi
import com.galvadex.lineadirecta.data.net.model.additional_coverage.toDataModel
import com.galvadex.lineadirecta.data.net.model.additional_coverage.toDomainModel
import com.galvadex.lineadirecta.data.net.model.toDataModel
import com.galvadex.lineadirecta.data.net.model.toDomainModel
import com.galvadex.lineadirecta.domain.manager.AnalyticManager
import com.galvadex.lineadirecta.domain.model.AdditionalCoverageModel
import com.galvadex.lineadirecta.domain.model.ConditionalRefund
import com.galvadex.lineadirecta.domain.model.RequestConditionalRefundDomainModel
import com.galvadex.lineadirecta.domain.model.RequestRenewalUpdateHomeDomainModel
import com.galvadex.lineadirecta.domain.model.RequestRenewalUpdateMotorDomainModel
import com.galvadex.lineadirecta.domain.model.RequestTokenEnrollmentModel
import com.galvadex.lineadirecta.domain.model.ResponseBannerCrossSellingModel
import com.galvadex.lineadirecta.domain.model.ResponseRenewalUpdateHomeDomainModel
import com.galvadex.lineadirecta.domain.model.ResponseRenewalUpdateMotorDomainModel
import com.galvadex.lineadirecta.domain.model.additional_coverages.RequestAdditionalCoverageModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Calls the LDA API for renewal updates, conditional refunds, banner cross-selling and
 * additional coverages, and maps the results back to domain models.
 */
class ApiLdaRepository(
    private val analyticManager: AnalyticManager
) : LdaRepository {

    /**
     * Must be assigned before any method here runs. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var ldaApi: LdaAPI

    override suspend fun updateRenewalHome(request: RequestRenewalUpdateHomeDomainModel): ResponseRenewalUpdateHomeDomainModel {
        return ResponseRenewalUpdateHomeDomainModel(ldaApi.updateRenewalHome(toDataModel(request)))
    }

    override suspend fun updateRenewalMotor(request: RequestRenewalUpdateMotorDomainModel): ResponseRenewalUpdateMotorDomainModel {
        return ResponseRenewalUpdateMotorDomainModel(ldaApi.updateRenewalMotor(toDataModel(request)))
    }

    override suspend fun getConditionalRefund(request: RequestConditionalRefundDomainModel): ConditionalRefund =
        toDomainModel(ldaApi.getConditionalRefund(toDataModel(request)))

    override suspend fun sendUserDeviceData(request: RequestTokenEnrollmentModel) {
        // The event is sent only from inside the getToken callback, so it goes out only if and
        // when that callback runs, not when this function returns.
        analyticManager.getToken { token ->
            val finalData = request.apply {
                set(
                    FirebaseAnalytics.Param.REFERRER,
                    token ?: ""
                )
            }

            analyticManager.sendEvent(finalData)
        }
    }

    override suspend fun getBannerCrossSelling(request: String): ResponseBannerCrossSellingModel {
        // The request is mapped before the API is resolved
        val api: RequestBannerCrossSellingApi = toDataModel(request)
        return toDomainModel(ldaApi.getBannerCrossSelling(api))
    }

    /**
     * Each isSimplifySdk flag must match its cast: false must yield RequestAdditionalCoverageApi,
     * or the cast throws ClassCastException. The response mapping gets the same flag so both
     * directions use one format.
     */
    override suspend fun getMotorAdditionalCoverages(request: RequestAdditionalCoverageModel): List<AdditionalCoverageModel> {
        return toDomainModel(
            response = ldaApi.getMotorAdditionalCoverages(
                request = toDataModel(
                    request = request,
                    isSimplifySdk = false
                ) as RequestAdditionalCoverageApi
            ).await(),
            isSimplifySdk = false,
            isHome = false
        )
    }

    /**
     * The "More" variants pass isSimplifySdk = true, which must yield
     * RequestContractAdditionalCoverageApi for the cast to succeed.
     */
    override suspend fun getMotorMoreAdditionalCoverages(request: RequestAdditionalCoverageModel): List<AdditionalCoverageModel> {
        return toDomainModel(
            response = ldaApi.getMotorMoreAdditionalCoverages(
                request = toDataModel(
                    request = request,
                    isSimplifySdk = true
                ) as RequestContractAdditionalCoverageApi
            ).await(),
            isSimplifySdk = true,
            isHome = false
        )
    }

    /**
     * isHome is the only difference from the motor mapping; the request side does not take it.
     */
    override suspend fun getHomeAdditionalCoverages(request: RequestAdditionalCoverageModel): List<AdditionalCoverageModel> {
        return toDomainModel(
            response = ldaApi.getHomeAdditionalCoverages(
                request = toDataModel(
                    request = request,
                    isSimplifySdk = false
                ) as RequestAdditionalCoverageApi
            ).await(),
            isSimplifySdk = false,
            isHome = true
        )
    }

    override suspend fun getHomeMoreAdditionalCoverages(request: RequestAdditionalCoverageModel): List<AdditionalCoverageModel> {
        return toDomainModel(
            response = ldaApi.getHomeMoreAdditionalCoverages(
                request = toDataModel(
                    request = request,
                    isSimplifySdk = true
                ) as RequestContractAdditionalCoverageApi
            ).await(),
            isSimplifySdk = true,
            isHome = true
        )
    }
}

package com.galvadex.lineadirecta.data.repository

import com.galvadex.lineadirecta.data.net.LdaAPI
import com.galvadex.lineadirecta.data.net.model.toDataModel
import com.galvadex.lineadirecta.data.net.model.toDomainModel
import com.galvadex.lineadirecta.data.net.model.toObtainValue
import com.galvadex.lineadirecta.domain.model.BeanBooleanRetornoModel
import com.galvadex.lineadirecta.domain.model.BeanSendCouponEciFromAppModel
import com.galvadex.lineadirecta.domain.model.BeanValidarCampaniaFromAppDataModel
import com.galvadex.lineadirecta.domain.model.BeanValidarCampaniaRetornoModel
import com.galvadex.lineadirecta.domain.model.DownloadConditionedDocumentationModel
import com.galvadex.lineadirecta.domain.model.DownloadDocumentationReturnModel
import com.galvadex.lineadirecta.domain.model.HashEmailModel
import com.galvadex.lineadirecta.domain.model.PostDownloadPDFModel
import com.galvadex.lineadirecta.domain.model.RecoveryPDFObjectModel
import com.galvadex.lineadirecta.domain.model.RequestGetWebPaymentModel
import com.galvadex.lineadirecta.domain.model.ResponseGetWebPaymentModel
import com.galvadex.lineadirecta.domain.model.ResponseRecoveryPDFModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository

// Sends requests to the LDA API and maps the responses back to domain models.
class ApiLdaRepository : LdaRepository {
    /**
     * Must be assigned before any method is called; reading it unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var ldaApi : LdaAPI

    /**
     * Each method converts the request, suspends on await, then maps the response. Nothing here
     * catches errors, so any failure from await reaches the caller.
     */
    override suspend fun validateCampaign(request: BeanValidarCampaniaFromAppDataModel): BeanValidarCampaniaRetornoModel {
        return ldaApi
            .validateCampaign(request.toDataModel())
            .await()
            .toDomainModel()
    }

    override suspend fun sendCouponECI(request: BeanSendCouponEciFromAppModel): BeanBooleanRetornoModel {
        return ldaApi
            .sendCouponECI(request.toDataModel())
            .await()
            .toDomainModel()
    }

    override suspend fun postDownloadPDF(request: PostDownloadPDFModel): DownloadDocumentationReturnModel {
        return ldaApi
            .postDownloadPDF(request.toDataModel())
            .await()
            .toDomainModel()
    }

    /**
     * Takes the same request model and returns the same type as postDownloadPDF; only the API call
     * differs.
     */
    override suspend fun postDownloadReceipts(request: PostDownloadPDFModel): DownloadDocumentationReturnModel {
        return ldaApi
            .postDownloadReceipts(request.toDataModel())
            .await()
            .toDomainModel()
    }

    override suspend fun postDownloadConditionedPDF(request: DownloadConditionedDocumentationModel): DownloadDocumentationReturnModel {
        return ldaApi
            .postDownloadConditionedPDF(request.toDataModel())
            .await()
            .toDomainModel()
    }

    override suspend fun postRecoveryPDF(request: RecoveryPDFObjectModel): ResponseRecoveryPDFModel {
        return ldaApi
            .postRecoveryPDF(request.toDataModel())
            .await()
            .toDomainModel()
    }

    /**
     * The response is mapped with toDataModel, and that result is returned as HashEmailModel.
     */
    override suspend fun getHashEmail(): HashEmailModel {
        return ldaApi
            .getHashEmail()
            .await()
            .toDataModel()
    }

    /**
     * Arguments are passed by position, so their order must match the parameter order of
     * LdaAPI.getWebPayment. A null typeOperation or saveCard is passed as null, because the safe
     * call skips toObtainValue.
     */
    override suspend fun getWebPayment(requestGetWebPaymentModel: RequestGetWebPaymentModel): ResponseGetWebPaymentModel {
        return ldaApi
            .getWebPayment(requestGetWebPaymentModel.polRef,
                requestGetWebPaymentModel.numsecVar,
                requestGetWebPaymentModel.numsecRenov,
                requestGetWebPaymentModel.numsecRecibo,
                requestGetWebPaymentModel.typeOperation?.toObtainValue(),
                requestGetWebPaymentModel.totalAmount,
                requestGetWebPaymentModel.saveCard?.toObtainValue(),
                requestGetWebPaymentModel.tokenCard,
                requestGetWebPaymentModel.tokenSession,
                requestGetWebPaymentModel.fechaCaducidad,
                requestGetWebPaymentModel.numTarjeta)
            .await()
            .toDomainModel()
    }
}

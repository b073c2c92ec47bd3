package com.galvadex.lineadirecta.data.repository

import android.content.Context
import android.net.Uri
import com.galvadex.lineadirecta.data.net.LdaAPI
import com.galvadex.lineadirecta.data.net.ProgressRequestBody
import com.galvadex.lineadirecta.data.net.model.RequestSumaCollaboratorsApi
import com.galvadex.lineadirecta.data.net.model.ResponseLoginVerificationLoginLdaApi
import com.galvadex.lineadirecta.data.net.model.toDataModel
import com.galvadex.lineadirecta.data.net.model.toDomainModel
import com.galvadex.lineadirecta.data.utils.FileUtils
import com.galvadex.lineadirecta.data.utils.isPenelope
import com.galvadex.lineadirecta.domain.exception.ErrorHandler
import com.galvadex.lineadirecta.domain.exception.verification.LoginFailVerificationException
import com.galvadex.lineadirecta.domain.exception.verification.MotorbikePendingVerificationException
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.model.RequestCrossCampaignDomainModel
import com.galvadex.lineadirecta.domain.model.RequestSumaDocuSignDomainModel
import com.galvadex.lineadirecta.domain.model.RequestUploadPenaltyDetailImageModel
import com.galvadex.lineadirecta.domain.model.ResponseCollaboratorsModel
import com.galvadex.lineadirecta.domain.model.ResponseCrossCampaignDomainModel
import com.galvadex.lineadirecta.domain.model.ResponseSumaDocuSignDomainModel
import com.galvadex.lineadirecta.domain.model.SumaAcumulatedDiscountModel
import com.galvadex.lineadirecta.domain.model.SumaMovementsHistoricModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody

class ApiLdaRepository(private val context: Context, private val errorHandler: ErrorHandler, private val resourceManager: ResourceManager) : LdaRepository {

    /**
     * This must be assigned before any method is called; otherwise every call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var ldaApi: LdaAPI

    override suspend fun uploadPenaltyDetailPicture(requestUploadPenaltyDetailImageModel: RequestUploadPenaltyDetailImageModel) {
        // The conversion runs outside the try, so its exceptions reach the caller instead of
        // onFail.
        val requestUploadPenaltyDetailImageApi = requestUploadPenaltyDetailImageModel.toDataModel(context)

        try {
            val expediente = requestUploadPenaltyDetailImageApi.expediente
            val uriImage = Uri.parse(requestUploadPenaltyDetailImageModel.document)

            ldaApi.uploadPenaltyDetailPicture(
                expediente,
                MultipartBody.Part.createFormData(
                    "documento",
                    uriImage.getPenaltyFileName(context),
                    ProgressRequestBody(
                        "image/jpeg".toMediaType(),
                        requestUploadPenaltyDetailImageApi.documento,
                        requestUploadPenaltyDetailImageApi.uploadProgressListener
                    )
                )
            ).await()
        } catch (ex: Exception) {
            // Upload errors go only to the listener and are not rethrown. The return keeps
            // onSuccess from running after a failed upload.
            requestUploadPenaltyDetailImageApi.uploadProgressListener.onFail(ex)
            return
        }

        // An exception thrown by onSuccess is passed to onFail, so the listener can receive both
        // callbacks for one upload.
        try {
            requestUploadPenaltyDetailImageApi.uploadProgressListener.onSuccess()
        } catch (ex: Exception) {
            requestUploadPenaltyDetailImageApi.uploadProgressListener.onFail(ex)
        }
    }

    /**
     * Only the extension comes from the Uri. For example, a png source is sent as "documento.png".
     */
    private fun Uri.getPenaltyFileName(context: Context): String {
        val extension = FileUtils.getFileExtensionFromUri(context, this)

        return "documento.$extension"
    }

    private fun launchLoginVerificationExceptionIfExist(loginVerificationLdaResponse: ResponseLoginVerificationLoginLdaApi) {
        val loginResult = loginVerificationLdaResponse.result

        // A null result counts as a failure just like false. Codes "15" and "16" return without
        // throwing, so login continues. An absent code becomes "" and is passed to the error
        // handler.
        if (loginResult == null || loginResult == false) {
            val codError = loginVerificationLdaResponse.codRespuesta ?: ""
            when (codError) {
                "10" -> throw MotorbikePendingVerificationException("")
                "15" -> return
                "16" -> return
                else -> {
                    val verificationException = errorHandler.getVerificationLoginException(codError)
                    // When the handler maps no exception for the code, a generic
                    // LoginFailVerificationException(0) is thrown, so every failing code except
                    // "15" and "16" throws.
                    throw verificationException ?: LoginFailVerificationException(0)
                }
            }
        } else return
    }

    override suspend fun getDataSumaCard(): SumaAcumulatedDiscountModel {
        return ldaApi.getDataSumaCard().await().toDomainModel()
    }

    override suspend fun getDataSumaMovements(): List<SumaMovementsHistoricModel> {
        return ldaApi.getDataSumaMovements().await().map { sumaMovemensApiModel ->
            sumaMovemensApiModel.toDomainModel(resourceManager)
        }
    }

    override suspend fun getDataSumaCollaborators(): ResponseCollaboratorsModel {
        // Only "P" or "L" is ever sent, chosen by isPenelope().
        return ldaApi.getDataSumaCollaborators(
            RequestSumaCollaboratorsApi(if (isPenelope()) "P" else "L")
        ).await().toDomainModel()
    }

    override suspend fun getSumaDocuSign(requestSumaDocuSign: RequestSumaDocuSignDomainModel): ResponseSumaDocuSignDomainModel {
        val requestSumaDocuSignApi = requestSumaDocuSign.toDataModel()

        return ldaApi.getDocuSignUrl(requestSumaDocuSignApi).await().toDomainModel()
    }

    override suspend fun getCrossCampaign(requestCrossCampaign: RequestCrossCampaignDomainModel): ResponseCrossCampaignDomainModel {
        val requestCrossCampaignApi = requestCrossCampaign.toDataModel()

        return ldaApi.getCrossCampaign(requestCrossCampaignApi).await().toDomainModel()
    }
}

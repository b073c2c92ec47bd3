package com.galvadex.lineadirecta.data.repository

import android.content.Context
import com.galvadex.lineadirecta.data.net.LdaAPI
import com.galvadex.lineadirecta.data.net.ProgressRequestBody
import com.galvadex.lineadirecta.data.net.model.toDataModel
import com.galvadex.lineadirecta.data.net.model.toDomainModel
import com.galvadex.lineadirecta.data.utils.isPenelope
import com.galvadex.lineadirecta.domain.manager.PlatformDataManager
import com.galvadex.lineadirecta.domain.model.RequestBrandImageModel
import com.galvadex.lineadirecta.domain.model.RequestLoginTowModel
import com.galvadex.lineadirecta.domain.model.RequestLoginVerificationModel
import com.galvadex.lineadirecta.domain.model.RequestOpenExpedientModel
import com.galvadex.lineadirecta.domain.model.RequestPoliceAssistanceDataModel
import com.galvadex.lineadirecta.domain.model.RequestPoliceBankDataModel
import com.galvadex.lineadirecta.domain.model.RequestUploadVerificationImageModel
import com.galvadex.lineadirecta.domain.model.ResponseBrandImageModel
import com.galvadex.lineadirecta.domain.model.ResponseLoginTowModel
import com.galvadex.lineadirecta.domain.model.ResponseOpenExpedientModel
import com.galvadex.lineadirecta.domain.model.ResponsePoliceAssistanceDataModel
import com.galvadex.lineadirecta.domain.model.ResponseUploadVerificationImageModel
import com.galvadex.lineadirecta.domain.model.VerificationModel
import com.galvadex.lineadirecta.domain.model.bank.PoliceBankAccountModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.galvadex.lineadirecta.data.net.model.ResponseLoginTowLdaApi
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Implements LdaRepository over LdaAPI; each call awaits the network result and maps it to the
 * domain model.
 */
class ApiLdaRepository(
    private val context: Context,
    private val platformDataManager: PlatformDataManager
) : LdaRepository {

    /**
     * Must be assigned before any call here; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var ldaApi: LdaAPI
    private var tokenLogin: String? = null

    override suspend fun getBankData(requestBank: RequestPoliceBankDataModel): List<PoliceBankAccountModel> {
        val bankData = ldaApi.getBankData().await()
        return bankData.toDomainModel()
    }

    override suspend fun getBrandImage(requestBrandImage: RequestBrandImageModel): ResponseBrandImageModel {
        val api = requestBrandImage.toDataModel()
        val response = ldaApi.getBrandImage(api).await()
        return response.toDomainModel()
    }

    override suspend fun loginVerification(requestLoginVerificationModel: RequestLoginVerificationModel): VerificationModel {
        val api = requestLoginVerificationModel.toDataModel()
        val response = ldaApi.loginVerification(
            api.numeroDocumento,
            api.matricula,
            "LineaDirecta"
        ).await()

        // Runs before the conversion below, so if it throws, no VerificationModel is built.
        launchLoginVerificationExceptionIfExist(response)

        return response.toDomainModel()
    }

    override suspend fun uploadVerificationPicture(
        requestUploadVerificationImageModel: RequestUploadVerificationImageModel
    ): ResponseUploadVerificationImageModel {
        // The conversion needs context and platformDataManager, unlike the other request mappings.
        val api = requestUploadVerificationImageModel.toDataModel(context, platformDataManager)

        try {
            // Every text field goes as its own text/plain multipart part, with the platform fixed
            // to "ANDROID"; only the photo is sent as image/jpeg with progress reporting.
            ldaApi.uploadVerificationPicture(
                api.matricula.toRequestBody("text/plain".toMediaType()),
                api.nombre.toRequestBody("text/plain".toMediaType()),
                api.latitude.toRequestBody("text/plain".toMediaType()),
                api.longitude.toRequestBody("text/plain".toMediaType()),
                "ANDROID".toRequestBody("text/plain".toMediaType()),
                api.result.toRequestBody("text/plain".toMediaType()),
                api.intents.toRequestBody("text/plain".toMediaType()),
                MultipartBody.Part.createFormData(
                    //param name
                    "foto",
                    //file name
                    api.foto.name,
                    //encoded body
                    ProgressRequestBody(
                        //mime type
                        "image/jpeg".toMediaType(),
                        //real file (it must exist in your device)
                        api.foto,
                        //also can implement some progress
                        api.uploadProgressListener
                    )
                )
            ).await()
        } catch (e: Exception) {
            // An upload failure is reported through the listener, not thrown, and the same empty
            // response is returned as on success, so callers learn the outcome only from the
            // listener.
            api.uploadProgressListener.onFail(e)
            return ResponseUploadVerificationImageModel(Unit)
        }
        // An exception thrown by onSuccess is passed to onFail, so a listener may get onSuccess
        // and then onFail for the same upload.
        try {
            api.uploadProgressListener.onSuccess()
        } catch (e: Exception) {
            api.uploadProgressListener.onFail(e)
        }

        return ResponseUploadVerificationImageModel(Unit)
    }

    override suspend fun openExpedient(requestOpenExpedient: RequestOpenExpedientModel): ResponseOpenExpedientModel {
        val api = requestOpenExpedient.toDataModel()
        // The response body is not read; the call only has to complete without throwing.
        ldaApi.openExpedient(
            api.document,
            api.plate,
            "ANDROID",
            api.indReclamacion
        ).await()

        return ResponseOpenExpedientModel(Unit)
    }

    override suspend fun loginTow(requestLoginTowModel: RequestLoginTowModel): ResponseLoginTowModel {
        val api = requestLoginTowModel.toDataModel()
        // The third argument depends on isPenelope(): "PG5" when true, otherwise "ENRUTA".
        val response = ldaApi.loginTow(
            api.numeroDocumento,
            api.matricula,
            if (isPenelope()) "PG5" else "ENRUTA"
        ).await()

        // Without a stored token, rebuild the client around the one just received
        if (tokenLogin == null) {
            retrofit = createRetrofit(response)
        }

        return ResponseLoginTowLdaApi(response).toDomainModel()
    }

    override suspend fun getPoliceAssitanceData(requestPoliceAssistanceDataModel: RequestPoliceAssistanceDataModel): ResponsePoliceAssistanceDataModel {
        return ldaApi.getPoliceAsssistanceData(
            requestPoliceAssistanceDataModel.plateOrRef,
            "",
            requestPoliceAssistanceDataModel.origin
        ).await().toDomainModel()
    }

}

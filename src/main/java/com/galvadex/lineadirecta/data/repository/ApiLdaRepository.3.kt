package com.galvadex.lineadirecta.data.repository

import android.content.Context
import android.net.Uri
import android.os.Environment
import com.galvadex.lineadirecta.data.net.LdaAPI
import com.galvadex.lineadirecta.data.net.ProgressRequestBody
import com.galvadex.lineadirecta.data.net.model.PenaltyListLdaApi
import com.galvadex.lineadirecta.data.net.model.ResponseLastMessageToTowLdaApi
import com.galvadex.lineadirecta.data.net.model.ResponseSendNewMessageToTowLdaApi
import com.galvadex.lineadirecta.data.net.model.ResponseTowLdaApi
import com.galvadex.lineadirecta.data.net.model.ResponseTowStateDataLdaApi
import com.galvadex.lineadirecta.data.net.model.toDataModel
import com.galvadex.lineadirecta.data.net.model.toDomainModel
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.model.GetPenaltiesModel
import com.galvadex.lineadirecta.domain.model.LastMessageToTowModel
import com.galvadex.lineadirecta.domain.model.RequestLastMessageToTowModel
import com.galvadex.lineadirecta.domain.model.RequestSendNewMessageToTowModel
import com.galvadex.lineadirecta.domain.model.RequestTowModel
import com.galvadex.lineadirecta.domain.model.RequestTowStateModel
import com.galvadex.lineadirecta.domain.model.RequestUploadPenaltyImageModel
import com.galvadex.lineadirecta.domain.model.ResponsePenalties
import com.galvadex.lineadirecta.domain.model.ResponseSendNewMessageToTowModel
import com.galvadex.lineadirecta.domain.model.ResponseTowModel
import com.galvadex.lineadirecta.domain.model.ResponseTowStateModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody

/**
 * Implements LdaRepository on top of ldaApi; each call waits for the response and maps it to a
 * domain model.
 */
class ApiLdaRepository(
    private val context: Context,
    private val resourceManager: ResourceManager
) : LdaRepository {

    /**
     * Must be assigned before any repository call; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var ldaApi: LdaAPI

    override suspend fun getTowState(requestTowStateModel: RequestTowStateModel): ResponseTowStateModel {

        val responseDataModel: ResponseTowStateDataLdaApi = ldaApi.getTowState(requestTowStateModel.polRef).await()

        return responseDataModel.toDomainModel(
            resourceManager
        )
    }

    override suspend fun requestTow(requestTowModel: RequestTowModel): ResponseTowModel {

        val responseDataModel: ResponseTowLdaApi = ldaApi.requestTow(requestTowModel.toDataModel()).await()

        return responseDataModel.toDomainModel()
    }

    /**
     * The whole response body is read into memory as one byte array.
     */
    override suspend fun getSumaQrCode(): ByteArray = ldaApi.getSumaQrCode().await().bytes()

    override suspend fun getPassbookCode(): File {
        val byteArray = ldaApi.getPassbookCode().await().bytes()
        return savePkpass(byteArray)
    }

    /**
     * Writes the bytes into the app's external Downloads directory. The File is returned even when
     * writing failed, since errors are only printed.
     */
    fun savePkpass(pkpass: ByteArray): File {
        val newFile = File("${context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.path}/${pkpass}")
        var bos: BufferedOutputStream? = null
        try {
            val fos = FileOutputStream(newFile)
            bos = BufferedOutputStream(fos)
            bos.write(pkpass)
            // Closing here and clearing bos keeps the finally block from closing the stream a
            // second time.
            bos.close()
            bos = null
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // bos is still non-null only when write or close threw; a failure from this close is
            // ignored so the first error stays the reported one.
            bos?.apply {
                try {
                    close()
                } catch (e: Exception) {
                }
            }
        }

        return newFile
    }

    override suspend fun getLastMessageToTow(requestLastMessageToTowModel: RequestLastMessageToTowModel): LastMessageToTowModel {

        val responseDataModel: ResponseLastMessageToTowLdaApi = ldaApi.getLastMessageToTow(requestLastMessageToTowModel.pkService, " ").await()

        return responseDataModel.toDomainModel()
    }

    override suspend fun sendNewMessageToTow(requestSendNewMessageToTowModel: RequestSendNewMessageToTowModel): ResponseSendNewMessageToTowModel {

        val responseDataModel: ResponseSendNewMessageToTowLdaApi = ldaApi.sendNewMessageToTow(requestSendNewMessageToTowModel.pkService, requestSendNewMessageToTowModel.codService, requestSendNewMessageToTowModel.message).await()

        return responseDataModel.toDomainModel()
    }

    override suspend fun getPenalties(getPenaltiesModel: GetPenaltiesModel): ResponsePenalties {

        val responseDataModel: PenaltyListLdaApi = ldaApi.getPenalties(getPenaltiesModel.toDataModel()).await()

        return responseDataModel.toDomainModel(resourceManager)
    }

    /**
     * Results go to the upload listener rather than to the caller: any failure while building or
     * sending the request calls onFail and returns early.
     */
    override suspend fun uploadPenaltyPicture(requestUploadPenaltyImageModel: RequestUploadPenaltyImageModel) {

        val dataModel = requestUploadPenaltyImageModel.toDataModel(context)

        try {

            val refPoliza = dataModel.refPoliza

            val uri = Uri.parse(requestUploadPenaltyImageModel.document)

            // The part is sent as "documento" with type image/jpeg, and ProgressRequestBody
            // reports upload progress to the listener.
            ldaApi.uploadPenaltyPicture(
                refPoliza, MultipartBody.Part.createFormData(
                    "documento",
                    getPenaltyFileName(context, uri),
                    ProgressRequestBody(
                        "image/jpeg".toMediaType(),
                        dataModel.documento,
                        dataModel.uploadProgressListener
                    )
                )
            ).await()

        } catch (e: Exception) {
            dataModel.uploadProgressListener.onFail(e)
            return
        }

        // Kept separate so onSuccess runs only after a completed upload, and an exception thrown
        // by onSuccess is passed to onFail.
        try {
            dataModel.uploadProgressListener.onSuccess()
        } catch (e: Exception) {
            dataModel.uploadProgressListener.onFail(e)
        }
    }
}

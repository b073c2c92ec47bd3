package com.galvadex.lineadirecta.data.repository

import android.content.Context
import com.galvadex.lineadirecta.data.net.LdaAPI
import com.galvadex.lineadirecta.data.net.model.toDataModel
import com.galvadex.lineadirecta.data.net.model.toDomainModel
import com.galvadex.lineadirecta.data.net.model.ResponseOpenReportLdaApi
import com.galvadex.lineadirecta.domain.handlers.HandlerReportObject
import com.galvadex.lineadirecta.domain.manager.UrlComposerManager
import com.galvadex.lineadirecta.domain.model.RequestDownloadDocumentsModel
import com.galvadex.lineadirecta.domain.model.RequestGetCompanyBrandsModel
import com.galvadex.lineadirecta.domain.model.RequestGetModelsByBrandModel
import com.galvadex.lineadirecta.domain.model.RequestGetReceiptListModel
import com.galvadex.lineadirecta.domain.model.RequestOpenReportModel
import com.galvadex.lineadirecta.domain.model.RequestUploadReportDocument
import com.galvadex.lineadirecta.domain.model.ResponseDownloadDocumentsModel
import com.galvadex.lineadirecta.domain.model.ResponseGetCompanyBrandsModel
import com.galvadex.lineadirecta.domain.model.ResponseGetModelsByBrandModel
import com.galvadex.lineadirecta.domain.model.ResponseListReceiptsRefundModel
import com.galvadex.lineadirecta.domain.model.ResponseOpenReportModel
import com.galvadex.lineadirecta.domain.model.ResponsePhoneListModel
import com.galvadex.lineadirecta.domain.model.UriWebTokenModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository

class ApiLdaRepository(
    private val context: Context,
    private val urlComposerManager: UrlComposerManager,
) : LdaRepository {
    /**
     * Must be assigned before any API-backed method runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var ldaApi: LdaAPI

    override suspend fun getCompanyBrands(requestGetCompanyBrandsModel: RequestGetCompanyBrandsModel): ResponseGetCompanyBrandsModel {
        val modelApi = requestGetCompanyBrandsModel.toDataModel()
        // The two calls run one after the other, and the top list is passed into the mapping of
        // the full list. A failure in either propagates and no partial result is returned.
        val topModel = ldaApi.getTopCompanyBrands(modelApi.vehicleIndicator).await()
        val baseModel = ldaApi.getCompanyBrands(modelApi.vehicleIndicator).await()
        return baseModel.toDomainModel(topModel)
    }

    override suspend fun getModelsByBrand(requestGetModelsByBrandModel: RequestGetModelsByBrandModel): ResponseGetModelsByBrandModel {
        val modelApi = requestGetModelsByBrandModel.toDataModel()
        val response =
            ldaApi.getModelsByBrand(
                modelApi.vehicleIndicator,
                modelApi.brand,
            ).await()

        return response.toDomainModel()
    }

    override suspend fun uploadReportDocument(requestUploadReportDocument: RequestUploadReportDocument) {
        // Conversion needs the Context, so the upload request cannot be built without one.
        val modelApi = requestUploadReportDocument.toDataModel(context)
        ldaApi.uploadReportDocument(modelApi).await()
    }

    override suspend fun getDownloadDocuments(requestDownloadDocuments: RequestDownloadDocumentsModel): ResponseDownloadDocumentsModel {
        val response =
            ldaApi
                .getDownloadDocuments(
                    requestDownloadDocuments.id,
                    requestDownloadDocuments.dgs,
                ).await()
        return ResponseDownloadDocumentsModel(response)
    }

    override suspend fun openReport(requestOpenReport: RequestOpenReportModel): ResponseOpenReportModel =
        ResponseOpenReportModel()

    override suspend fun finishOpenReport(requestOpenReport: HandlerReportObject): Boolean = true

    suspend fun initReport(requestOpenReport: RequestOpenReportModel): ResponseOpenReportLdaApi =
        ldaApi.initReport(requestOpenReport.toDataModel()).await()

    suspend fun finishReport(
        openReportModel: ResponseOpenReportLdaApi,
        requestFinishReport: HandlerReportObject,
    ): Boolean {
        // The finish request is built from the initReport response, so initReport must complete
        // first for the same report.
        val request = requestFinishReport.toDataModel(openReportModel)
        ldaApi.finishOpenReport(request).await()
        // Reached only when the call completes; a failed call throws instead of returning false.
        return true
    }

    override suspend fun createUriLoginWebToken(uriWebTokenModel: UriWebTokenModel): String {
        // HashMap keeps no insertion order, so parameter order in the built URL is not fixed.
        // Token and policy values may be null.
        val params =
            hashMapOf<String, String?>(
                "idTransicion" to "lPartes",
                "tokenWeb" to uriWebTokenModel.tokenUser,
                "poliza" to uriWebTokenModel.refPolice,
            )
        return urlComposerManager.buildUrl("clientes/login.init.faces", params)
    }

    override suspend fun getPhoneList(mark: String): ResponsePhoneListModel = ldaApi.obtainPhones(mark).await().toDataModel()

    override suspend fun getListReceipts(requestGetReceiptListModel: RequestGetReceiptListModel): ResponseListReceiptsRefundModel =
        ldaApi.getListReceipts(requestGetReceiptListModel.toDomainModel()).await().toDomainModel()
}

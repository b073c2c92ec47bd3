/*
 * Puts an in-memory cache in front of another LdaRepository and forwards almost every call to it
 * unchanged. Only a few results are kept: the client, the bank account list, vehicle brands for
 * one vehicle indicator, company brands, and the state of a report being opened. getClient and
 * getPolice share the cached client, which is dropped when a request names a different document.
 * logout clears the client and bank account caches, but the other cached fields survive it.
 * openReport must run before finishOpenReport, because the second call reuses the network model
 * the first one stored, and both act only when the wrapped repository is an ApiLdaRepository.
 */
package com.galvadex.lineadirecta.data.repository

import com.galvadex.lineadirecta.data.net.model.ResponseOpenReportLdaApi
import com.galvadex.lineadirecta.data.net.model.toDomainModel
import com.galvadex.lineadirecta.domain.handlers.HandlerReportObject
import com.galvadex.lineadirecta.domain.map.AddressLocation
import com.galvadex.lineadirecta.domain.map.LocationPath
import com.galvadex.lineadirecta.domain.model.AdditionalCoverageModel
import com.galvadex.lineadirecta.domain.model.BeanAltaDocumentacionBuzonesFromAppModel
import com.galvadex.lineadirecta.domain.model.BeanBooleanRetornoModel
import com.galvadex.lineadirecta.domain.model.BeanEnviarDocumentacionPostalFromAppModel
import com.galvadex.lineadirecta.domain.model.BeanGenerarReciboFromAppModel
import com.galvadex.lineadirecta.domain.model.BeanGenerarReciboToAppModel
import com.galvadex.lineadirecta.domain.model.BeanListadosDocumentosDescargaEnvioModel
import com.galvadex.lineadirecta.domain.model.BeanObtenerPromocionesFromAppModel
import com.galvadex.lineadirecta.domain.model.BeanObtenerPromocionesToAppModel
import com.galvadex.lineadirecta.domain.model.BeanPromocionesFromAppModel
import com.galvadex.lineadirecta.domain.model.BeanSendCouponEciFromAppModel
import com.galvadex.lineadirecta.domain.model.BeanTipoRespuestaAltaRetornoModel
import com.galvadex.lineadirecta.domain.model.BeanValidarCampaniaFromAppDataModel
import com.galvadex.lineadirecta.domain.model.BeanValidarCampaniaRetornoModel
import com.galvadex.lineadirecta.domain.model.ClientModel
import com.galvadex.lineadirecta.domain.model.ConditionalRefund
import com.galvadex.lineadirecta.domain.model.ConducTopStatusModel
import com.galvadex.lineadirecta.domain.model.DownloadConditionedDocumentationModel
import com.galvadex.lineadirecta.domain.model.DownloadDocumentationReturnModel
import com.galvadex.lineadirecta.domain.model.GetPenaltiesModel
import com.galvadex.lineadirecta.domain.model.HashEmailModel
import com.galvadex.lineadirecta.domain.model.LastMessageToTowModel
import com.galvadex.lineadirecta.domain.model.LoginEncryptedTokenModel
import com.galvadex.lineadirecta.domain.model.ManagementHomeModel
import com.galvadex.lineadirecta.domain.model.ManagementMotorModel
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.PostDocumentationUploadModel
import com.galvadex.lineadirecta.domain.model.PostDownloadPDFModel
import com.galvadex.lineadirecta.domain.model.RecoveryPDFObjectModel
import com.galvadex.lineadirecta.domain.model.RequestAppointmentAvailableDatesDomainModel
import com.galvadex.lineadirecta.domain.model.RequestAppointmentDomainModel
import com.galvadex.lineadirecta.domain.model.RequestBankAccountVerifyModel
import com.galvadex.lineadirecta.domain.model.RequestBrandImageModel
import com.galvadex.lineadirecta.domain.model.RequestCancelTowModel
import com.galvadex.lineadirecta.domain.model.RequestClaimPhotoServiceModel
import com.galvadex.lineadirecta.domain.model.RequestClientDataAddEmailModel
import com.galvadex.lineadirecta.domain.model.RequestClientDataAddPhoneModel
import com.galvadex.lineadirecta.domain.model.RequestClientDataDeleteEmailModel
import com.galvadex.lineadirecta.domain.model.RequestClientDataDeletePhoneModel
import com.galvadex.lineadirecta.domain.model.RequestClientDataEditBonusModel
import com.galvadex.lineadirecta.domain.model.RequestClientDataRoadsModel
import com.galvadex.lineadirecta.domain.model.RequestClientDataTownsModel
import com.galvadex.lineadirecta.domain.model.RequestClientDataUpdateAddressModel
import com.galvadex.lineadirecta.domain.model.RequestClientDataUpdateEmailModel
import com.galvadex.lineadirecta.domain.model.RequestClientDataUpdatePhoneModel
import com.galvadex.lineadirecta.domain.model.RequestClientModel
import com.galvadex.lineadirecta.domain.model.RequestConditionalRefundDomainModel
import com.galvadex.lineadirecta.domain.model.RequestConducTopRegistrationDomainModel
import com.galvadex.lineadirecta.domain.model.RequestCrossCampaignDomainModel
import com.galvadex.lineadirecta.domain.model.RequestDecryptModel
import com.galvadex.lineadirecta.domain.model.RequestDocumentsListModel
import com.galvadex.lineadirecta.domain.model.RequestDownloadDocumentsModel
import com.galvadex.lineadirecta.domain.model.RequestEfiTrackingModel
import com.galvadex.lineadirecta.domain.model.RequestGetAddressGoogleModel
import com.galvadex.lineadirecta.domain.model.RequestGetBankNameModel
import com.galvadex.lineadirecta.domain.model.RequestGetCardListModel
import com.galvadex.lineadirecta.domain.model.RequestGetCompanyBrandsModel
import com.galvadex.lineadirecta.domain.model.RequestGetDocumentsToSignModel
import com.galvadex.lineadirecta.domain.model.RequestGetInfoRenewalModel
import com.galvadex.lineadirecta.domain.model.RequestGetModelsByBrandModel
import com.galvadex.lineadirecta.domain.model.RequestGetPollFormModel
import com.galvadex.lineadirecta.domain.model.RequestGetReceiptListModel
import com.galvadex.lineadirecta.domain.model.RequestGetSumaStatusDomainModel
import com.galvadex.lineadirecta.domain.model.RequestGetVehicleBrandsModel
import com.galvadex.lineadirecta.domain.model.RequestGetWebPaymentModel
import com.galvadex.lineadirecta.domain.model.RequestLastMessageToTowModel
import com.galvadex.lineadirecta.domain.model.RequestLoginModel
import com.galvadex.lineadirecta.domain.model.RequestLoginTowModel
import com.galvadex.lineadirecta.domain.model.RequestLoginVerificationModel
import com.galvadex.lineadirecta.domain.model.RequestLogoutModel
import com.galvadex.lineadirecta.domain.model.RequestManagementHomeModel
import com.galvadex.lineadirecta.domain.model.RequestManagementModel
import com.galvadex.lineadirecta.domain.model.RequestManagementMotorModel
import com.galvadex.lineadirecta.domain.model.RequestOpenExpedientModel
import com.galvadex.lineadirecta.domain.model.RequestOpenReportModel
import com.galvadex.lineadirecta.domain.model.RequestPayWithSavedCardModel
import com.galvadex.lineadirecta.domain.model.RequestPoliceAssistanceDataModel
import com.galvadex.lineadirecta.domain.model.RequestPoliceBankDataModel
import com.galvadex.lineadirecta.domain.model.RequestPoliceModel
import com.galvadex.lineadirecta.domain.model.RequestRefiledAppointmentSearchDomainModel
import com.galvadex.lineadirecta.domain.model.RequestRenewalUpdateHomeDomainModel
import com.galvadex.lineadirecta.domain.model.RequestRenewalUpdateMotorDomainModel
import com.galvadex.lineadirecta.domain.model.RequestRenovationHomeDomainModel
import com.galvadex.lineadirecta.domain.model.RequestRenovationMotorDomainModel
import com.galvadex.lineadirecta.domain.model.RequestSavePollDataModel
import com.galvadex.lineadirecta.domain.model.RequestSendDocumentsToSignModel
import com.galvadex.lineadirecta.domain.model.RequestSendNewMessageToTowModel
import com.galvadex.lineadirecta.domain.model.RequestShowPollDataModel
import com.galvadex.lineadirecta.domain.model.RequestShowStoreValorationAppDataModel
import com.galvadex.lineadirecta.domain.model.RequestSinisterList
import com.galvadex.lineadirecta.domain.model.RequestSumaDocuSignDomainModel
import com.galvadex.lineadirecta.domain.model.RequestTechnicalCancellationModel
import com.galvadex.lineadirecta.domain.model.RequestTokenEnrollmentModel
import com.galvadex.lineadirecta.domain.model.RequestTowModel
import com.galvadex.lineadirecta.domain.model.RequestTowReservationUpdateModel
import com.galvadex.lineadirecta.domain.model.RequestTowServiceDataModel
import com.galvadex.lineadirecta.domain.model.RequestTowStateModel
import com.galvadex.lineadirecta.domain.model.RequestUpdateAppointmentDomainModel
import com.galvadex.lineadirecta.domain.model.RequestUpdateHomeManagementModel
import com.galvadex.lineadirecta.domain.model.RequestUpdateMotorManagementModel
import com.galvadex.lineadirecta.domain.model.RequestUpdateSumaStatusDomainModel
import com.galvadex.lineadirecta.domain.model.RequestUploadPenaltyDetailImageModel
import com.galvadex.lineadirecta.domain.model.RequestUploadPenaltyImageModel
import com.galvadex.lineadirecta.domain.model.RequestUploadReportDocument
import com.galvadex.lineadirecta.domain.model.RequestUploadVerificationImageModel
import com.galvadex.lineadirecta.domain.model.ResponseAcceptRenewalModel
import com.galvadex.lineadirecta.domain.model.ResponseAppointmentAvailableDatesDomainModel
import com.galvadex.lineadirecta.domain.model.ResponseAppointmentDomainModel
import com.galvadex.lineadirecta.domain.model.ResponseBankAccountVerifiedModel
import com.galvadex.lineadirecta.domain.model.ResponseBannerCrossSellingModel
import com.galvadex.lineadirecta.domain.model.ResponseBrandImageModel
import com.galvadex.lineadirecta.domain.model.ResponseCancelTowModel
import com.galvadex.lineadirecta.domain.model.ResponseClaimPhotoServiceModel
import com.galvadex.lineadirecta.domain.model.ResponseClaimPhotosModel
import com.galvadex.lineadirecta.domain.model.ResponseClientDataEditBonusModel
import com.galvadex.lineadirecta.domain.model.ResponseClientDataMyPersonalDataModel
import com.galvadex.lineadirecta.domain.model.ResponseClientDataRoadsModel
import com.galvadex.lineadirecta.domain.model.ResponseClientDataTownsModel
import com.galvadex.lineadirecta.domain.model.ResponseClientDataUpdateAddressModel
import com.galvadex.lineadirecta.domain.model.ResponseCollaboratorsModel
import com.galvadex.lineadirecta.domain.model.ResponseConductopQrCodeDomainModel
import com.galvadex.lineadirecta.domain.model.ResponseCrossCampaignDomainModel
import com.galvadex.lineadirecta.domain.model.ResponseDecryptModel
import com.galvadex.lineadirecta.domain.model.ResponseDownloadDocumentsModel
import com.galvadex.lineadirecta.domain.model.ResponseEfiTrackingModel
import com.galvadex.lineadirecta.domain.model.ResponseGenericSuplementModel
import com.galvadex.lineadirecta.domain.model.ResponseGetBankNameModel
import com.galvadex.lineadirecta.domain.model.ResponseGetCompanyBrandsModel
import com.galvadex.lineadirecta.domain.model.ResponseGetDocumentsToSignModel
import com.galvadex.lineadirecta.domain.model.ResponseGetModelsByBrandModel
import com.galvadex.lineadirecta.domain.model.ResponseGetPoll
import com.galvadex.lineadirecta.domain.model.ResponseGetSumaStatusDomainModel
import com.galvadex.lineadirecta.domain.model.ResponseGetUpdateVersionApp
import com.galvadex.lineadirecta.domain.model.ResponseGetVehicleBrandsModel
import com.galvadex.lineadirecta.domain.model.ResponseGetWebPaymentModel
import com.galvadex.lineadirecta.domain.model.ResponseListReceiptsRefundModel
import com.galvadex.lineadirecta.domain.model.ResponseLoginModel
import com.galvadex.lineadirecta.domain.model.ResponseLoginTowModel
import com.galvadex.lineadirecta.domain.model.ResponseLogoutModel
import com.galvadex.lineadirecta.domain.model.ResponseManagementModel
import com.galvadex.lineadirecta.domain.model.ResponseOpenExpedientModel
import com.galvadex.lineadirecta.domain.model.ResponseOpenReportModel
import com.galvadex.lineadirecta.domain.model.ResponsePaymentCardsModel
import com.galvadex.lineadirecta.domain.model.ResponsePenalties
import com.galvadex.lineadirecta.domain.model.ResponsePhoneListModel
import com.galvadex.lineadirecta.domain.model.ResponsePoliceAssistanceDataModel
import com.galvadex.lineadirecta.domain.model.ResponseProvinceListModel
import com.galvadex.lineadirecta.domain.model.ResponseRecoveryPDFModel
import com.galvadex.lineadirecta.domain.model.ResponseRefiledAppointmentSearchDomainModel
import com.galvadex.lineadirecta.domain.model.ResponseRenewalModel
import com.galvadex.lineadirecta.domain.model.ResponseRenewalUpdateHomeDomainModel
import com.galvadex.lineadirecta.domain.model.ResponseRenewalUpdateMotorDomainModel
import com.galvadex.lineadirecta.domain.model.ResponseRenovationHomeDomainModel
import com.galvadex.lineadirecta.domain.model.ResponseRenovationMotorDomainModel
import com.galvadex.lineadirecta.domain.model.ResponseSendNewMessageToTowModel
import com.galvadex.lineadirecta.domain.model.ResponseSinisterList
import com.galvadex.lineadirecta.domain.model.ResponseSumaDocuSignDomainModel
import com.galvadex.lineadirecta.domain.model.ResponseTowModel
import com.galvadex.lineadirecta.domain.model.ResponseTowReservationUpdateModel
import com.galvadex.lineadirecta.domain.model.ResponseTowServiceDataModel
import com.galvadex.lineadirecta.domain.model.ResponseTowStateModel
import com.galvadex.lineadirecta.domain.model.ResponseUpdateAppointmentDomainModel
import com.galvadex.lineadirecta.domain.model.ResponseUploadVerificationImageModel
import com.galvadex.lineadirecta.domain.model.SumaAcumulatedDiscountModel
import com.galvadex.lineadirecta.domain.model.SumaMovementsHistoricModel
import com.galvadex.lineadirecta.domain.model.UriWebTokenModel
import com.galvadex.lineadirecta.domain.model.VerificationModel
import com.galvadex.lineadirecta.domain.model.additional_coverages.RequestAdditionalCoverageModel
import com.galvadex.lineadirecta.domain.model.bank.PoliceBankAccountModel
import com.galvadex.lineadirecta.domain.model.technical_cancellation.RequestTechnicalCancellationAcceptCarModel
import com.galvadex.lineadirecta.domain.model.technical_cancellation.RequestTechnicalCancellationAcceptMotoModel
import com.galvadex.lineadirecta.domain.model.technical_cancellation.RequestTechnicalCancellationCarModel
import com.galvadex.lineadirecta.domain.model.technical_cancellation.RequestTechnicalCancellationMotoModel
import com.galvadex.lineadirecta.domain.model.technical_cancellation.RequestTechnicalCancellationWayModel
import com.galvadex.lineadirecta.domain.model.technical_cancellation.ResponseTechnicalCancellationAcceptCarModel
import com.galvadex.lineadirecta.domain.model.technical_cancellation.ResponseTechnicalCancellationAcceptMotoModel
import com.galvadex.lineadirecta.domain.model.technical_cancellation.ResponseTechnicalCancellationCarModel
import com.galvadex.lineadirecta.domain.model.technical_cancellation.ResponseTechnicalCancellationMotoModel
import com.galvadex.lineadirecta.domain.model.technical_cancellation.ResponseTechnicalCancellationWayModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository
import java.io.File

/**
 * Implements LdaRepository by wrapping another LdaRepository. Callers see the same contract, and a
 * cache miss costs one call to the wrapped repository. Nothing here catches exceptions, so any
 * failure thrown by the wrapped repository reaches the caller unchanged. When a call fails, the
 * field it would have filled keeps whatever value it held before. The fields are plain vars with
 * no locking, so coroutines that use one instance at the same time read and write them directly.
 */
class CacheApiLdaRepository(private val apiLdaRepository: LdaRepository) : LdaRepository {

    /**
     * Client from the last successful remote fetch. getRemoteClient replaces it, getCacheClient
     * clears it when the requested document differs, and logout sets it to null.
     */
    private var clientModel: ClientModel? = null
    /**
     * Bank accounts from the first successful getBankData. The key is not the request, so later
     * requests get this same list whatever their fields, until logout clears it.
     */
    private var bankPolices: List<PoliceBankAccountModel>? = null
    /**
     * Vehicle brands for one vehicle indicator only, stored together with vehicleIndicator below
     * so the two always describe the same request.
     */
    private var vehicleBrands: ResponseGetVehicleBrandsModel? = null
    /**
     * Indicator that vehicleBrands was fetched for. getVehicleBrands compares the incoming request
     * against it to decide whether the cached list can be reused.
     */
    private var vehicleIndicator: String? = null
    /**
     * Company brands from the first successful fetch. No method in this class resets it, so it
     * lives as long as this repository instance, logout included.
     */
    private var companyBrands: ResponseGetCompanyBrandsModel? = null
    /**
     * Raw network result of the last openReport. finishOpenReport passes it back to the wrapped
     * repository, so the two calls must happen in that order.
     */
    private var openReportModel: ResponseOpenReportLdaApi? = null
    private var listPhones: ResponsePhoneListModel? = null
    private var listProvinces: ResponseProvinceListModel? = null
    private var documentsToSign: ResponseGetDocumentsToSignModel? = null

    /**
     * Returns nothing, so the caller sees a failed upload only if the wrapped repository throws.
     */
    override suspend fun uploadPenaltyDetailPicture(requestUploadPenaltyDetailImageModel: RequestUploadPenaltyDetailImageModel) {
        apiLdaRepository.uploadPenaltyDetailPicture(requestUploadPenaltyDetailImageModel)
    }

    /**
     * Not cached: every verification image upload reaches the wrapped repository again.
     */
    override suspend fun uploadVerificationPicture(requestUploadVerificationImageModel: RequestUploadVerificationImageModel): ResponseUploadVerificationImageModel {
        return apiLdaRepository.uploadVerificationPicture(requestUploadVerificationImageModel)
    }

    override suspend fun openExpedient(requestOpenExpedient: RequestOpenExpedientModel): ResponseOpenExpedientModel {
        return apiLdaRepository.openExpedient(requestOpenExpedient)
    }

    /**
     * Login leaves clientModel untouched. When a different user logs in, the cached client is
     * replaced only by the document check in getCacheClient, or by an earlier logout that cleared
     * it.
     */
    override suspend fun login(loginRequest: RequestLoginModel): ResponseLoginModel {
        return apiLdaRepository.login(loginRequest)
    }

    /**
     * The verification result passes straight through and is not cached.
     */
    override suspend fun loginVerification(requestLoginVerificationModel: RequestLoginVerificationModel): VerificationModel {
        return apiLdaRepository.loginVerification(requestLoginVerificationModel)
    }

    /**
     * Motor and home management data are fetched fresh on every call, unlike the client data.
     */
    override suspend fun getMotorInsuranceManagement(requestManagementMotor: RequestManagementMotorModel): ManagementMotorModel {
        return apiLdaRepository.getMotorInsuranceManagement(requestManagementMotor)
    }

    override suspend fun getHomeInsuranceManagement(requestManagementHome: RequestManagementHomeModel): ManagementHomeModel {
        return apiLdaRepository.getHomeInsuranceManagement(requestManagementHome)
    }

    /**
     * Only the client and bank caches are cleared. Vehicle brands, company brands and the open
     * report state stay for the next session on this instance.
     */
    override suspend fun logout(logoutRequest: RequestLogoutModel): ResponseLogoutModel {
        // The caches are cleared before the remote call, so the user's cached data is gone even if
        // the wrapped logout throws.
        clientModel = null
        bankPolices = null

        return apiLdaRepository.logout(logoutRequest)
    }

    /**
     * Policies come from the cached client rather than from a separate request. A request with
     * only the document is built so that getPolice and getClient share one cache entry, and
     * policies for the same document cost no extra remote call.
     */
    override suspend fun getPolice(requestPoliceModel: RequestPoliceModel): List<PoliceModel> {
        return getCacheClient(RequestClientModel(requestPoliceModel.document)).polices
    }

    /**
     * Served from bankPolices when it is set. Otherwise one remote call fills it.
     */
    override suspend fun getBankData(requestBank: RequestPoliceBankDataModel): List<PoliceBankAccountModel> {
        return getCacheBankPolices(requestBank)
    }

    /**
     * Uses the cache with its document check. For example, a cached client for document A and a
     * request for document B leads to a fresh fetch that then replaces the cache.
     */
    override suspend fun getClient(requestClient: RequestClientModel): ClientModel {
        return getCacheClient(requestClient)
    }

    /**
     * Skips the cache but still stores the result, so later getClient and getPolice calls for the
     * same document see the refreshed client.
     */
    override suspend fun getClientForceUpdate(requestClient: RequestClientModel): ClientModel {
        return getRemoteClient(requestClient)
    }

    /**
     * Brand images are not cached and come straight from the wrapped repository each time.
     */
    override suspend fun getBrandImage(requestBrandImage: RequestBrandImageModel): ResponseBrandImageModel {
        return apiLdaRepository.getBrandImage(requestBrandImage)
    }

    /**
     * The elvis operator only treats null as a miss. An empty list that was fetched earlier is
     * non-null, so it is returned again without another remote call.
     */
    private suspend fun getCacheBankPolices(requestBank: RequestPoliceBankDataModel): List<PoliceBankAccountModel> {
        return bankPolices ?: getRemoteBank(requestBank)
    }

    /**
     * The comparison ignores case, so "12345678Z" and "12345678z" count as the same client and the
     * cached value is reused. Any other difference empties the cache before the lookup.
     */
    private suspend fun getCacheClient(requestClient: RequestClientModel): ClientModel {
        // The first null check skips the clearing step when nothing is cached yet.
        if (clientModel != null && clientModel?.document.equals(requestClient.document, ignoreCase = true).not()) {
            clientModel = null
        }
        // If the remote call fails after the cache was cleared, clientModel stays null and the
        // next call tries the network again.
        return clientModel ?: getRemoteClient(requestClient)
    }

    /**
     * also stores the client only after the wrapped getClient returns, so a thrown exception
     * leaves the cache unchanged.
     */
    private suspend fun getRemoteClient(requestClient: RequestClientModel): ClientModel {
        return apiLdaRepository.getClient(requestClient).also {
            clientModel = it
        }
    }

    /**
     * Stores the list as returned, without recording which request produced it. Any later bank
     * request is answered from it.
     */
    private suspend fun getRemoteBank(requestBank: RequestPoliceBankDataModel): List<PoliceBankAccountModel> {
        return apiLdaRepository.getBankData(requestBank).also {
            bankPolices = it
        }
    }



    /**
     * The tow login is separate from the main login and does not touch any cached field.
     */
    override suspend fun loginTow(requestLoginTowModel: RequestLoginTowModel): ResponseLoginTowModel {
        return apiLdaRepository.loginTow(requestLoginTowModel)
    }

    /**
     * Assistance data for a policy is fetched fresh on each call.
     */
    override suspend fun getPoliceAssitanceData(requestPoliceAssistanceDataModel: RequestPoliceAssistanceDataModel): ResponsePoliceAssistanceDataModel {
        return apiLdaRepository.getPoliceAssitanceData(requestPoliceAssistanceDataModel)
    }

    /**
     * Tow state changes over time and is never cached here, so polling this method always reaches
     * the wrapped repository.
     */
    override suspend fun getTowState(requestTowStateModel: RequestTowStateModel): ResponseTowStateModel {
        return apiLdaRepository.getTowState(requestTowStateModel)
    }


    /**
     * Returns the QR image as raw bytes exactly as the wrapped repository produces them.
     */
    override suspend fun getSumaQrCode(): ByteArray {
        return apiLdaRepository.getSumaQrCode()
    }

    /**
     * Tow request, tow service, cancellation and tracking calls below all pass through without
     * keeping any state in this class.
     */
    override suspend fun requestTow(requestTowModel: RequestTowModel): ResponseTowModel {
        return apiLdaRepository.requestTow(requestTowModel)
    }

    override suspend fun getTowService(towServiceModel: RequestTowServiceDataModel): ResponseTowServiceDataModel {
        return apiLdaRepository.getTowService(towServiceModel)
    }

    override suspend fun cancelTow(cancelTowModel: RequestCancelTowModel): ResponseCancelTowModel {
        return apiLdaRepository.cancelTow(cancelTowModel)
    }

    override suspend fun getEfiTracking(efiTrackingModel: RequestEfiTrackingModel): ResponseEfiTrackingModel {
        return apiLdaRepository.getEfiTracking(efiTrackingModel)
    }

    /**
     * The reservation update is forwarded as is; no cached value depends on it.
     */
    override suspend fun updateTowReservationDate(requestTowReservationUpdateModel: RequestTowReservationUpdateModel): ResponseTowReservationUpdateModel {
        return apiLdaRepository.updateTowReservationDate(requestTowReservationUpdateModel)
    }

    /**
     * Message exchange with the tow service is always live: both the read and the send reach the
     * wrapped repository.
     */
    override suspend fun getLastMessageToTow(requestLastMessageToTowModel: RequestLastMessageToTowModel): LastMessageToTowModel {
        return apiLdaRepository.getLastMessageToTow(requestLastMessageToTowModel)
    }

    override suspend fun sendNewMessageToTow(requestSendNewMessageToTowModel: RequestSendNewMessageToTowModel): ResponseSendNewMessageToTowModel {
        return apiLdaRepository.sendNewMessageToTow(requestSendNewMessageToTowModel)
    }

    /**
     * The File object comes from the wrapped repository; this class does not create, keep or
     * delete it.
     */
    override suspend fun getPassbookCode(): File {
        return apiLdaRepository.getPassbookCode()
    }

    /**
     * Card data, movements and collaborators are read fresh on every call.
     */
    override suspend fun getDataSumaCard(): SumaAcumulatedDiscountModel {
        return apiLdaRepository.getDataSumaCard()
    }

    override suspend fun getDataSumaMovements(): List<SumaMovementsHistoricModel> {
        return apiLdaRepository.getDataSumaMovements()
    }

    override suspend fun getDataSumaCollaborators(): ResponseCollaboratorsModel {
        return apiLdaRepository.getDataSumaCollaborators()
    }

    /**
     * Signing, campaign and status data are all forwarded without caching.
     */
    override suspend fun getSumaDocuSign(requestSumaDocuSign: RequestSumaDocuSignDomainModel): ResponseSumaDocuSignDomainModel {
        return apiLdaRepository.getSumaDocuSign(requestSumaDocuSign)
    }

    override suspend fun getCrossCampaign(requestCrossCampaign: RequestCrossCampaignDomainModel): ResponseCrossCampaignDomainModel {
        return apiLdaRepository.getCrossCampaign(requestCrossCampaign)
    }

    override suspend fun getSumaStatus(requestSumaStatus: RequestGetSumaStatusDomainModel): ResponseGetSumaStatusDomainModel {
        return apiLdaRepository.getSumaStatus(requestSumaStatus)
    }

    /**
     * The status update returns nothing, so failure can only surface as an exception from the
     * wrapped repository.
     */
    override suspend fun updateSumaStatus(requestSumaStatus: RequestUpdateSumaStatusDomainModel) {
        apiLdaRepository.updateSumaStatus(requestSumaStatus)
    }


    /**
     * This method and the no-argument Boolean methods after it, down to getDiscount, all return
     * the wrapped repository's answer directly. None of them is cached.
     */
    override suspend fun getQRCode(): Boolean {
        return apiLdaRepository.getQRCode()
    }

    override suspend fun getCard(): Boolean {
        return apiLdaRepository.getCard()
    }

    override suspend fun getSumaInfo(): Boolean {
        return apiLdaRepository.getSumaInfo()
    }

    override suspend fun shareQRCode(): Boolean {
        return apiLdaRepository.shareQRCode()
    }

    override suspend fun getSelectedPolice(): Boolean {
        return apiLdaRepository.getSelectedPolice()
    }

    override suspend fun getTried(): Boolean {
        return apiLdaRepository.getTried()
    }

    override suspend fun joinProgram(): Boolean {
        return apiLdaRepository.joinProgram()
    }

    /**
     * Accepting and declining the conditions are two separate calls to the wrapped repository;
     * this class keeps no flag for either.
     */
    override suspend fun acceptSumaConditions(): Boolean {
        return apiLdaRepository.acceptSumaConditions()
    }

    override suspend fun noAcceptSumaConditions(): Boolean {
        return apiLdaRepository.noAcceptSumaConditions()
    }

    override suspend fun getDiscount(): Boolean {
        return apiLdaRepository.getDiscount()
    }

    /**
     * Penalty lists are not cached, so an uploaded penalty picture shows up on the next call if
     * the wrapped repository reflects it.
     */
    override suspend fun getPenalties(getPenaltiesModel: GetPenaltiesModel): ResponsePenalties {
        return apiLdaRepository.getPenalties(getPenaltiesModel)
    }

    override suspend fun uploadPenaltyPicture(requestUploadPenaltyImageModel: RequestUploadPenaltyImageModel) {
        apiLdaRepository.uploadPenaltyPicture(requestUploadPenaltyImageModel)
    }

    /**
     * The isHuawei flag is passed through unchanged; this class does not choose between token
     * kinds itself.
     */
    override suspend fun sendPushNotificationToken(
        request: RequestTokenEnrollmentModel,
        isHuawei: Boolean
    ) {
        apiLdaRepository.sendPushNotificationToken(request, isHuawei)
    }

    /**
     * The key string is returned as is and is not stored here.
     */
    override suspend fun getEncryptedKey(loginEncryptedTokenModel: LoginEncryptedTokenModel): String {
        return apiLdaRepository.getEncryptedKey(loginEncryptedTokenModel)
    }

    /**
     * One of two overloads. This one passes customEndPoint, which may be null, to the matching
     * two-argument method of the wrapped repository.
     */
    override suspend fun createUriLoginWebToken(
        uriWebTokenModel: UriWebTokenModel,
        customEndPoint: String?
    ): String {
        return apiLdaRepository.createUriLoginWebToken(uriWebTokenModel, customEndPoint)
    }

    /**
     * Claim lists are always fetched again.
     */
    override suspend fun getSinisterList(requestSinisterList: RequestSinisterList): ResponseSinisterList {
        return apiLdaRepository.getSinisterList(requestSinisterList)
    }

    /**
     * Cached for one indicator at a time. For example, brands cached for indicator "C" and a
     * request for "M" clear the cache and fetch "M". A later request for "C" fetches again,
     * because only the last indicator is kept. Unlike the client document check, this comparison
     * is case-sensitive.
     */
    override suspend fun getVehicleBrands(requestGetVehicleBrandsModel: RequestGetVehicleBrandsModel): ResponseGetVehicleBrandsModel {
        if (vehicleBrands != null && vehicleIndicator != requestGetVehicleBrandsModel.vehicleIndicator){
            vehicleBrands = null
        }

        // When the indicator matches, the request's other fields are not compared, so they cannot
        // force a refresh.
        return vehicleBrands ?: getRemoteVehicleBrands(requestGetVehicleBrandsModel)
    }

    /**
     * Brands and indicator are written together inside also, only after a successful fetch, which
     * keeps the pair consistent for the check above.
     */
    private suspend fun getRemoteVehicleBrands(requestGetVehicleBrandsModel: RequestGetVehicleBrandsModel): ResponseGetVehicleBrandsModel {
        return apiLdaRepository.getVehicleBrands(requestGetVehicleBrandsModel).also {
            vehicleBrands = it
            vehicleIndicator = requestGetVehicleBrandsModel.vehicleIndicator
        }
    }

    /**
     * Once filled, the cache answers every request whatever its content, because no field of the
     * request is compared.
     */
    override suspend fun getCompanyBrands(requestGetCompanyBrandsModel: RequestGetCompanyBrandsModel): ResponseGetCompanyBrandsModel {
        return companyBrands ?: getRemoteCompanyBrands(requestGetCompanyBrandsModel)
    }

    /**
     * Stores the first successful result permanently for this instance.
     */
    private suspend fun getRemoteCompanyBrands(requestGetCompanyBrandsModel: RequestGetCompanyBrandsModel): ResponseGetCompanyBrandsModel {
        return apiLdaRepository.getCompanyBrands(requestGetCompanyBrandsModel).also {
            companyBrands = it
        }
    }

    /**
     * Models depend on the chosen brand and are fetched again on each call.
     */
    override suspend fun getModelsByBrand(requestGetModelsByBrandModel: RequestGetModelsByBrandModel): ResponseGetModelsByBrandModel {
        return apiLdaRepository.getModelsByBrand(requestGetModelsByBrandModel)
    }

    /**
     * The management timeline is fetched fresh on every call.
     */
    override suspend fun getManagementTimelineList(requestManagementModel: RequestManagementModel): ResponseManagementModel {
        return apiLdaRepository.getManagementTimelineList(requestManagementModel)
    }

    /**
     * The document upload returns nothing and changes no cached field.
     */
    override suspend fun uploadReportDocument(requestUploadReportDocument: RequestUploadReportDocument) {
        apiLdaRepository.uploadReportDocument(requestUploadReportDocument)
    }

    /**
     * The list of downloadable documents is not cached.
     */
    override suspend fun getDownloadDocuments(requestDownloadDocuments: RequestDownloadDocumentsModel): ResponseDownloadDocumentsModel {
        return apiLdaRepository.getDownloadDocuments(requestDownloadDocuments)
    }

    /**
     * Only ApiLdaRepository offers initReport, so the type check decides whether a new report is
     * started. The smart cast works because apiLdaRepository is a private val.
     */
    override suspend fun openReport(requestOpenReport: RequestOpenReportModel): ResponseOpenReportModel {
        if (apiLdaRepository is ApiLdaRepository) {
            // Overwrites any earlier report state, so an unfinished report is replaced by the new
            // one.
            openReportModel = apiLdaRepository.initReport(requestOpenReport)
        }
        return openReportModel.toDomainModel()
    }

    /**
     * Returns false without any remote call when openReport has not stored a model or the wrapped
     * repository is not an ApiLdaRepository.
     */
    override suspend fun finishOpenReport(requestOpenReport: HandlerReportObject): Boolean {
        return if (apiLdaRepository is ApiLdaRepository && openReportModel != null) {
            // The !! is needed because openReportModel is a mutable property, which Kotlin won't
            // smart-cast after the null check. A null result from finishReport becomes false. The
            // stored model is not cleared afterwards.
            apiLdaRepository.finishReport(openReportModel!!, requestOpenReport) ?: false
        } else {
            false
        }
    }

    /**
     * Overload without a custom endpoint. It forwards to the wrapped repository's one-argument
     * version.
     */
    override suspend fun createUriLoginWebToken(uriWebTokenModel: UriWebTokenModel): String {
        return apiLdaRepository.createUriLoginWebToken(uriWebTokenModel)
    }

    /**
     * Receipt lists are fetched on every call.
     */
    override suspend fun getListReceipts(requestGetReceiptListModel: RequestGetReceiptListModel): ResponseListReceiptsRefundModel {
        return apiLdaRepository.getListReceipts(requestGetReceiptListModel)
    }

    override suspend fun getPhoneList(mark: String): ResponsePhoneListModel {
        return listPhones ?: apiLdaRepository.getPhoneList(mark)
    }

    /**
     * Town and road lookups depend on the request and are never cached.
     */
    override suspend fun getClientDataTowns(requestClientDataTownsModel: RequestClientDataTownsModel): ResponseClientDataTownsModel {
        return apiLdaRepository.getClientDataTowns(requestClientDataTownsModel)
    }

    override suspend fun getClientDataRoads(requestClientDataRoadsModel: RequestClientDataRoadsModel): ResponseClientDataRoadsModel {
        return apiLdaRepository.getClientDataRoads(requestClientDataRoadsModel)
    }

    override suspend fun getPaymentCards(requestGetReceiptListModel: RequestGetCardListModel): ResponsePaymentCardsModel {
        return apiLdaRepository.getPaymentCards(requestGetReceiptListModel)
    }

    /**
     * Payment returns nothing, so a rejected payment reaches the caller only as an exception from
     * the wrapped repository.
     */
    override suspend fun payWithSavedCard(requestPayWithSavedCardModel: RequestPayWithSavedCardModel) {
        apiLdaRepository.payWithSavedCard(requestPayWithSavedCardModel)
    }

    override suspend fun getProvinceList(): ResponseProvinceListModel {
        return listProvinces ?: apiLdaRepository.getProvinceList()
    }

    /**
     * Personal data is read fresh each time, separately from the cached client used by getClient.
     */
    override suspend fun getClientDataMyPersonalData(): ResponseClientDataMyPersonalDataModel {
        return apiLdaRepository.getClientDataMyPersonalData()
    }

    /**
     * The Boolean result of the wrapped repository is returned as is. This class does not refresh
     * any cache when contact data is deleted.
     */
    override suspend fun getClientDataDeleteEmail(requestClientDataDeleteEmailModel: RequestClientDataDeleteEmailModel): Boolean {
        return apiLdaRepository.getClientDataDeleteEmail(requestClientDataDeleteEmailModel)
    }

    override suspend fun getClientDataDeletePhone(requestClientDataDeletePhoneModel: RequestClientDataDeletePhoneModel): Boolean {
        return apiLdaRepository.getClientDataDeletePhone(requestClientDataDeletePhoneModel)
    }

    /**
     * Forwards the phone number as given and returns Unit.
     */
    override suspend fun postDeleteContactDataPhone(phoneNumber: Int) {
        return apiLdaRepository.postDeleteContactDataPhone(phoneNumber)
    }


    /**
     * Adding email or phone changes remote data only. The cached client stays as it was until a
     * forced update or a document change replaces it.
     */
    override suspend fun getClientDataAddEmail(requestClientDataAddEmailModel: RequestClientDataAddEmailModel): Boolean {
        return apiLdaRepository.getClientDataAddEmail(requestClientDataAddEmailModel)
    }

    override suspend fun getClientDataAddPhone(requestClientDataAddPhoneModel: RequestClientDataAddPhoneModel): Boolean {
        return apiLdaRepository.getClientDataAddPhone(requestClientDataAddPhoneModel)
    }

    /**
     * Update calls like this one leave clientModel as it was. Callers that need the new values can
     * use getClientForceUpdate.
     */
    override suspend fun updateUserEmail(requestClientDataUpdateEmailModel: RequestClientDataUpdateEmailModel): Boolean {
        return apiLdaRepository.updateUserEmail(requestClientDataUpdateEmailModel)
    }

    override suspend fun updateUserPhone(requestClientDataUpdatePhoneModel: RequestClientDataUpdatePhoneModel): Boolean {
        return apiLdaRepository.updateUserPhone(requestClientDataUpdatePhoneModel)
    }

    /**
     * The address update result is returned directly and is not merged into any cached client.
     */
    override suspend fun updateUserAddress(requestClientDataUpdateAddressModel: RequestClientDataUpdateAddressModel): ResponseClientDataUpdateAddressModel {
        return apiLdaRepository.updateUserAddress(requestClientDataUpdateAddressModel)
    }

    /**
     * Home supplement update, forwarded without caching.
     */
    override suspend fun updateHome(requestUpdateHomeManagementModel: RequestUpdateHomeManagementModel): ResponseGenericSuplementModel {
        return apiLdaRepository.updateHome(requestUpdateHomeManagementModel)


    }

    /**
     * Each bank account check reaches the wrapped repository. The result is not added to
     * bankPolices.
     */
    override suspend fun verifyBankAccount(requestBankAccountVerifyModel: RequestBankAccountVerifyModel): ResponseBankAccountVerifiedModel {
        return apiLdaRepository.verifyBankAccount(requestBankAccountVerifyModel)
    }

    /**
     * updateMotor and updateAdditionalCoverageMotor take the same request type but call different
     * methods of the wrapped repository.
     */
    override suspend fun updateMotor(requestUpdateMotorManagementModel: RequestUpdateMotorManagementModel): ResponseGenericSuplementModel {
        return apiLdaRepository.updateMotor(requestUpdateMotorManagementModel)
    }

    override suspend fun updateAdditionalCoverageMotor(
        requestUpdateMotorManagementModel: RequestUpdateMotorManagementModel
    ): ResponseGenericSuplementModel {
        return apiLdaRepository.updateAdditionalCoverageMotor(requestUpdateMotorManagementModel)
    }

    /**
     * The car and moto cancellation calls come in calculate and accept pairs. Each is forwarded
     * separately and this class keeps no result between them.
     */
    override suspend fun calculateTechnicalCarCancellation(requestTechnicalCancellationModel: RequestTechnicalCancellationCarModel): ResponseTechnicalCancellationCarModel {
        return apiLdaRepository.calculateTechnicalCarCancellation(requestTechnicalCancellationModel)
    }

    override suspend fun calculateTechnicalMotoCancellation(requestTechnicalCancellationModel: RequestTechnicalCancellationMotoModel): ResponseTechnicalCancellationMotoModel {
        return apiLdaRepository.calculateTechnicalMotoCancellation(requestTechnicalCancellationModel)
    }

    override suspend fun acceptTechnicalCarCancellation(requestTechnicalCancellationModel: RequestTechnicalCancellationAcceptCarModel): ResponseTechnicalCancellationAcceptCarModel {
        return apiLdaRepository.acceptTechnicalCarCancellation(requestTechnicalCancellationModel)
    }

    override suspend fun acceptTechnicalMotoCancellation(requestTechnicalCancellationModel: RequestTechnicalCancellationAcceptMotoModel): ResponseTechnicalCancellationAcceptMotoModel {
        return apiLdaRepository.acceptTechnicalMotoCancellation(requestTechnicalCancellationModel)
    }

    /**
     * The cancellation way is looked up fresh per request.
     */
    override suspend fun getTechnicalCancellationWay(requestTechnicalCancellationModel: RequestTechnicalCancellationWayModel): ResponseTechnicalCancellationWayModel {
        return apiLdaRepository.getTechnicalCancellationWay(requestTechnicalCancellationModel)
    }

    /**
     * The home cancellation returns the same generic supplement response type as the home and
     * motor updates.
     */
    override suspend fun technicalHomeCancellation(requestTechnicalCancellationModel: RequestTechnicalCancellationModel): ResponseGenericSuplementModel {
        return apiLdaRepository.technicalHomeCancellation(requestTechnicalCancellationModel)
    }

    /**
     * Bank names are resolved per request and not cached.
     */
    override suspend fun getBankName(requestGetBankNameModel: RequestGetBankNameModel): ResponseGetBankNameModel {
        return apiLdaRepository.getBankName(requestGetBankNameModel)
    }

    override suspend fun getConfirmSupplementMotor(): Boolean {
        return apiLdaRepository.getConfirmSupplementMotor()
    }

    override suspend fun getConfirmSupplementHome(): Boolean {
        return apiLdaRepository.getConfirmSupplementHome()
    }

    /**
     * isMotor is forwarded unchanged; this class does not choose between the motor and home
     * variants above.
     */
    override suspend fun getConfirmSupplementGeneric(isMotor: Boolean): Boolean {
        return apiLdaRepository.getConfirmSupplementGeneric(isMotor)
    }

    /**
     * Address search results come back as a LocationPath straight from the wrapped repository.
     */
    override suspend fun getAddressGoogle(requestGetAddressGoogleModel: RequestGetAddressGoogleModel): LocationPath {
        return apiLdaRepository.getAddressGoogle(requestGetAddressGoogleModel)
    }

    /**
     * Poll questions and the show flags are requested live on each call.
     */
    override suspend fun getPollValorationAsks(requestGetPollFormModel: RequestGetPollFormModel): ResponseGetPoll {
        return apiLdaRepository.getPollValorationAsks(requestGetPollFormModel)
    }

    override suspend fun getShowPollApp(requestShowPollDataModel: RequestShowPollDataModel): Boolean {
        return apiLdaRepository.getShowPollApp(requestShowPollDataModel)
    }

    override suspend fun getShowStoreValoration(requestShowStoreValorationAppDataModel: RequestShowStoreValorationAppDataModel): Boolean {
        return apiLdaRepository.getShowStoreValoration(requestShowStoreValorationAppDataModel)
    }

    /**
     * Saving a poll returns the wrapped repository's Boolean without local bookkeeping.
     */
    override suspend fun savePoll(requestSavePoll: RequestSavePollDataModel): Boolean {
        return apiLdaRepository.savePoll(requestSavePoll)
    }

    /**
     * Both marks are read through the wrapped repository; this class stores neither.
     */
    override suspend fun obtainMarkPoll(): String {
        return apiLdaRepository.obtainMarkPoll()
    }

    override suspend fun obtainMarkIgPoll(): String {
        return apiLdaRepository.obtainMarkIgPoll()
    }

    /**
     * The state is passed on unchanged and the wrapped repository's Boolean is returned.
     */
    override suspend fun saveMarkPoll(state: Boolean): Boolean {
        return apiLdaRepository.saveMarkPoll(state)
    }

    /**
     * The coupon request is forwarded as is.
     */
    override suspend fun sendCouponECI(request: BeanSendCouponEciFromAppModel): BeanBooleanRetornoModel {
        return apiLdaRepository.sendCouponECI(request)
    }

    /**
     * The download calls below all return the wrapped repository's result directly; no document is
     * kept here.
     */
    override suspend fun postDownloadPDF(request: PostDownloadPDFModel): DownloadDocumentationReturnModel {
        return apiLdaRepository.postDownloadPDF(request)

    }

    override suspend fun postDownloadReceipts(request: PostDownloadPDFModel):
            DownloadDocumentationReturnModel {
        return apiLdaRepository.postDownloadReceipts(request)

    }

    override suspend fun postDownloadConditionedPDF(request: DownloadConditionedDocumentationModel): DownloadDocumentationReturnModel {
        return apiLdaRepository.postDownloadConditionedPDF(request)
    }

    /**
     * PDF recovery is not cached.
     */
    override suspend fun postRecoveryPDF(request: RecoveryPDFObjectModel): ResponseRecoveryPDFModel {
        return apiLdaRepository.postRecoveryPDF(request)

    }

    /**
     * The list of documents to upload is fetched fresh on each call.
     */
    override suspend fun getListOfDocumentToUpload(request: RequestDocumentsListModel):
            BeanListadosDocumentosDescargaEnvioModel {
        return apiLdaRepository.getListOfDocumentToUpload(request)

    }

    /**
     * Upload and postal sending results pass straight through.
     */
    override suspend fun postUploadDocumentation(request: BeanAltaDocumentacionBuzonesFromAppModel):
            BeanTipoRespuestaAltaRetornoModel {
        return apiLdaRepository.postUploadDocumentation(request)

    }

    override suspend fun postDocumentationDownload(request: PostDocumentationUploadModel): String {
        return apiLdaRepository.postDocumentationDownload(request)

    }

    override suspend fun postSendDocumentation(request: BeanEnviarDocumentacionPostalFromAppModel): Boolean {
        return apiLdaRepository.postSendDocumentation(request)

    }

    /**
     * The email hash is requested on every call rather than stored.
     */
    override suspend fun getHashEmail(): HashEmailModel {
        return apiLdaRepository.getHashEmail()
    }

    /**
     * The platform flag is forwarded so the wrapped repository can pick the version source.
     */
    override suspend fun getUpdateVersionApp(isHuawei: Boolean): ResponseGetUpdateVersionApp {
        return apiLdaRepository.getUpdateVersionApp(isHuawei)
    }

    /**
     * getRenewalData and acceptRenewalData take the same request type and are forwarded
     * independently.
     */
    override suspend fun getRenewalData(requestGetInfoRenewalModel: RequestGetInfoRenewalModel): ResponseRenewalModel {
        return apiLdaRepository.getRenewalData(requestGetInfoRenewalModel)
    }

    /**
     * Campaign validation and the web payment lookup are forwarded without state.
     */
    override suspend fun validateCampaign(request: BeanValidarCampaniaFromAppDataModel): BeanValidarCampaniaRetornoModel {
        return apiLdaRepository.validateCampaign(request)
    }

    override suspend fun getWebPayment(requestGetWebPaymentModel: RequestGetWebPaymentModel): ResponseGetWebPaymentModel {
        return apiLdaRepository.getWebPayment(requestGetWebPaymentModel)
    }

    /**
     * The registration status is read through on each call.
     */
    override suspend fun obtainMarkConducTop(): ConducTopStatusModel {
        return apiLdaRepository.obtainMarkConducTop()
    }

    override suspend fun postConducTopRegistration(requestConducTopRegistrationDomainModel: RequestConducTopRegistrationDomainModel): Boolean {
        return apiLdaRepository.postConducTopRegistration(requestConducTopRegistrationDomainModel)
    }

    /**
     * The request string is passed unchanged to the wrapped repository.
     */
    override suspend fun getConducTopQrCode(request: String): ResponseConductopQrCodeDomainModel {
        return apiLdaRepository.getConducTopQrCode(request)
    }

    override suspend fun acceptRenewalData(requestGetInfoRenewalModel: RequestGetInfoRenewalModel): ResponseAcceptRenewalModel {
        return apiLdaRepository.acceptRenewalData(requestGetInfoRenewalModel)
    }

    /**
     * Promotions are not cached, so each call can show a different list.
     */
    override suspend fun getPromotions(beanObtenerPromocionesFromAppModel: BeanObtenerPromocionesFromAppModel): BeanObtenerPromocionesToAppModel {
        return apiLdaRepository.getPromotions(beanObtenerPromocionesFromAppModel)
    }

    override suspend fun activateCampanyas(beanPromocionesFromAppModel: BeanPromocionesFromAppModel): Boolean {
        return apiLdaRepository.activateCampanyas(beanPromocionesFromAppModel)

    }

    /**
     * Receipt generation is forwarded with no local state.
     */
    override suspend fun generateReceipt(beanGenerarReciboFromApp: BeanGenerarReciboFromAppModel): BeanGenerarReciboToAppModel {
        return apiLdaRepository.generateReceipt(beanGenerarReciboFromApp)

    }

    override suspend fun getClientDataEditBonus(request: RequestClientDataEditBonusModel): ResponseClientDataEditBonusModel {
        return apiLdaRepository.getClientDataEditBonus(request)
    }

    /**
     * Returns Unit through the return expression; nothing here is cleared after closing.
     */
    override suspend fun postClientDataEditCloseBonus() {
        return apiLdaRepository.postClientDataEditCloseBonus()
    }

    /**
     * Inside apply, this refers to the response, so the label is needed to assign it to the
     * repository's documentsToSign field. The response is then returned to the caller unchanged.
     */
    override suspend fun getDocumentsToSign(request: RequestGetDocumentsToSignModel): ResponseGetDocumentsToSignModel {
        return apiLdaRepository.getDocumentsToSign(request).apply {
            this@CacheApiLdaRepository.documentsToSign = this
        }
    }

    /**
     * The signing request is forwarded as given.
     */
    override suspend fun sendDocumentsToSign(request: RequestSendDocumentsToSignModel): Boolean {
        return apiLdaRepository.sendDocumentsToSign(request)
    }

    /**
     * Coordinates are forwarded without rounding or validation.
     */
    override suspend fun getAddressFromLocation(lat: Double, lng: Double): AddressLocation {
        return apiLdaRepository.getAddressFromLocation(lat, lng)
    }

    /**
     * Claim photo status and service data are fetched on every call.
     */
    override suspend fun getClaimPhotosActive(): ResponseClaimPhotosModel {
        return apiLdaRepository.getClaimPhotosActive()
    }

    override suspend fun getClaimPhotoService(request: RequestClaimPhotoServiceModel): ResponseClaimPhotoServiceModel {
        return apiLdaRepository.getClaimPhotoService(request)
    }

    /**
     * The appointment methods below all pass straight through, so availability is never served
     * from memory.
     */
    override suspend fun getAppointmentData(request: RequestAppointmentDomainModel): ResponseAppointmentDomainModel {
        return apiLdaRepository.getAppointmentData(request)
    }

    override suspend fun getAppointmentAvailableDate(request: RequestAppointmentAvailableDatesDomainModel): ResponseAppointmentAvailableDatesDomainModel {
        return apiLdaRepository.getAppointmentAvailableDate(request)
    }

    override suspend fun getRefiledAppointmentSearch(
        requestSearch: RequestRefiledAppointmentSearchDomainModel
    ): ResponseRefiledAppointmentSearchDomainModel {
        return apiLdaRepository.getRefiledAppointmentSearch(requestSearch)
    }

    override suspend fun updateAppointment(request: RequestUpdateAppointmentDomainModel): ResponseUpdateAppointmentDomainModel {
        return apiLdaRepository.updateAppointment(request)
    }

    /**
     * Forwarded Boolean with no caching.
     */
    override suspend fun getCepsaInfo(): Boolean {
        return apiLdaRepository.getCepsaInfo()
    }

    /**
     * Decryption is done by the wrapped repository; this class only forwards the request and
     * returns the response.
     */
    override suspend fun decrypt(request: RequestDecryptModel): ResponseDecryptModel {
        return apiLdaRepository.decrypt(request)
    }

    /**
     * Motor and home payment types use separate request types and are forwarded independently.
     */
    override suspend fun getPayTypeMotor(request: RequestRenovationMotorDomainModel): ResponseRenovationMotorDomainModel {
        return apiLdaRepository.getPayTypeMotor(request)
    }

    override suspend fun getPayTypeHome(request: RequestRenovationHomeDomainModel): ResponseRenovationHomeDomainModel {
        return apiLdaRepository.getPayTypeHome(request)
    }

    /**
     * Renewal updates do not touch any cached field.
     */
    override suspend fun updateRenewalHome(request: RequestRenewalUpdateHomeDomainModel): ResponseRenewalUpdateHomeDomainModel {
        return apiLdaRepository.updateRenewalHome(request)
    }

    override suspend fun updateRenewalMotor(request: RequestRenewalUpdateMotorDomainModel): ResponseRenewalUpdateMotorDomainModel {
        return apiLdaRepository.updateRenewalMotor(request)
    }

    /**
     * The conditional refund is fetched live.
     */
    override suspend fun getConditionalRefund(request: RequestConditionalRefundDomainModel): ConditionalRefund {
        return apiLdaRepository.getConditionalRefund(request)
    }

    /**
     * Uses the same request type as sendPushNotificationToken, but without a platform flag.
     */
    override suspend fun sendUserDeviceData(request: RequestTokenEnrollmentModel) {
        apiLdaRepository.sendUserDeviceData(request)
    }

    /**
     * The request string goes through unchanged.
     */
    override suspend fun getBannerCrossSelling(request: String): ResponseBannerCrossSellingModel {
        return apiLdaRepository.getBannerCrossSelling(request)
    }

    /**
     * The four additional-coverage methods each forward to the method of the same name on the
     * wrapped repository. None of their lists is cached.
     */
    override suspend fun getMotorAdditionalCoverages(request: RequestAdditionalCoverageModel): List<AdditionalCoverageModel> {
        return apiLdaRepository.getMotorAdditionalCoverages(request)
    }

    override suspend fun getMotorMoreAdditionalCoverages(request: RequestAdditionalCoverageModel): List<AdditionalCoverageModel> {
        return apiLdaRepository.getMotorMoreAdditionalCoverages(request)
    }

    override suspend fun getHomeAdditionalCoverages(request: RequestAdditionalCoverageModel): List<AdditionalCoverageModel> {
        return apiLdaRepository.getHomeAdditionalCoverages(request)
    }

    override suspend fun getHomeMoreAdditionalCoverages(request: RequestAdditionalCoverageModel): List<AdditionalCoverageModel> {
        return apiLdaRepository.getHomeMoreAdditionalCoverages(request)
    }
}

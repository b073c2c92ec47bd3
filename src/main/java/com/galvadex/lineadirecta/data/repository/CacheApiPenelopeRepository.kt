/*
 * Implements the app's LdaRepository contract purely by forwarding each suspend call to one of two
 * injected repositories, passing arguments unchanged and returning the delegate's result. Eight
 * calls, covering login, client retrieval, encrypted key, login verification, push token, bank
 * data and the one-argument web token URI, go to apiPenelopeRepository. All others go to
 * cacheApiLdaRepository. No fields beyond the two delegates are kept, so any state, ordering or
 * caching lives in them. Ten Boolean loyalty-program calls ignore the delegate's outcome and
 * report true once it returns.
 */
package com.galvadex.lineadirecta.data.repository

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
 * Holds no mutable state and adds no try/catch, so any exception or coroutine cancellation raised
 * by a delegate reaches the caller unchanged. The routing is fixed per method; moving a method to
 * the other delegate changes which backend serves it without any compile error, because both
 * expose methods with identical names and signatures. getWebPayment, declared first under the
 * payment heading, forwards to cacheApiLdaRepository.
 */
class CacheApiPenelopeRepository(
    private val apiPenelopeRepository: ApiPenelopeRepository,
    private val cacheApiLdaRepository: CacheApiLdaRepository
) : LdaRepository {
    // Payment online
    override suspend fun getWebPayment(requestGetWebPaymentModel: RequestGetWebPaymentModel): ResponseGetWebPaymentModel =
        cacheApiLdaRepository.getWebPayment(requestGetWebPaymentModel)

    /**
     * Login goes to apiPenelopeRepository, while the matching logout further down goes to
     * cacheApiLdaRepository. Callers that pair them therefore touch both delegates.
     */
    override suspend fun login(loginRequest: RequestLoginModel): ResponseLoginModel {
        // The ResponseLoginModel is returned as produced, with nothing read or stored here.
        return apiPenelopeRepository.login(loginRequest)
    }

    /**
     * Plain client fetch, routed to apiPenelopeRepository. The force-update variant below uses the
     * same request type and the same delegate.
     */
    override suspend fun getClient(requestClient: RequestClientModel): ClientModel {
        return apiPenelopeRepository.getClient(requestClient)
    }

    /**
     * Separate entry point from getClient with an identical signature. Which one a caller picks
     * decides whether the delegate's force-update path runs; this class treats both the same way.
     */
    override suspend fun getClientForceUpdate(requestClient: RequestClientModel): ClientModel {
        return apiPenelopeRepository.getClientForceUpdate(requestClient)
    }

    /**
     * Returns the delegate's String as is. Whether it can be empty is decided by
     * apiPenelopeRepository.
     */
    override suspend fun getEncryptedKey(loginEncryptedTokenModel: LoginEncryptedTokenModel): String {
        return apiPenelopeRepository.getEncryptedKey(loginEncryptedTokenModel)
    }

    /**
     * Second step of the login flow, also served by apiPenelopeRepository, so login and its
     * verification share one backend.
     */
    override suspend fun loginVerification(requestLoginVerificationModel: RequestLoginVerificationModel): VerificationModel {
        return apiPenelopeRepository.loginVerification(requestLoginVerificationModel)
    }

    /**
     * The isHuawei flag is passed through untouched, and the delegate picks the push provider from
     * it. Returns Unit, so success shows only as the absence of an exception.
     */
    override suspend fun sendPushNotificationToken(request: RequestTokenEnrollmentModel, isHuawei: Boolean) {
        apiPenelopeRepository.sendPushNotificationToken(request, isHuawei)
    }

    /**
     * Returns the delegate's list unchanged. An empty list is passed on as empty; nothing is
     * filtered or reordered here.
     */
    override suspend fun getBankData(requestBank: RequestPoliceBankDataModel): List<PoliceBankAccountModel> {
        return apiPenelopeRepository.getBankData(requestBank)
    }

    /**
     * The one-argument overload goes to apiPenelopeRepository. The two-argument overload with
     * customEndPoint goes to cacheApiLdaRepository. So createUriLoginWebToken(m) and
     * createUriLoginWebToken(m, null) reach different delegates even though the second passes no
     * endpoint.
     */
    override suspend fun createUriLoginWebToken(uriWebTokenModel: UriWebTokenModel): String {
        return apiPenelopeRepository.createUriLoginWebToken(uriWebTokenModel)
    }

    /**
     * Unit-returning upload. Any failure surfaces only as a thrown exception from
     * cacheApiLdaRepository.
     */
    override suspend fun uploadPenaltyDetailPicture(requestUploadPenaltyDetailImageModel: RequestUploadPenaltyDetailImageModel) {
        cacheApiLdaRepository.uploadPenaltyDetailPicture(requestUploadPenaltyDetailImageModel)
    }

    /**
     * Unlike the penalty uploads, this upload returns a response model, which is handed back as
     * received.
     */
    override suspend fun uploadVerificationPicture(requestUploadVerificationImageModel: RequestUploadVerificationImageModel): ResponseUploadVerificationImageModel {
        return cacheApiLdaRepository.uploadVerificationPicture(requestUploadVerificationImageModel)
    }

    /**
     * Forwards the expedient request. The response model is produced wholly by
     * cacheApiLdaRepository.
     */
    override suspend fun openExpedient(requestOpenExpedient: RequestOpenExpedientModel): ResponseOpenExpedientModel {
        return cacheApiLdaRepository.openExpedient(requestOpenExpedient)
    }

    /**
     * Returns the delegate's list of PoliceModel directly, so order and emptiness are as the
     * delegate gives them.
     */
    override suspend fun getPolice(requestPoliceModel: RequestPoliceModel): List<PoliceModel> {
        return cacheApiLdaRepository.getPolice(requestPoliceModel)
    }

    /**
     * Motor and home management lookups take distinct request and result types but share the same
     * delegate.
     */
    override suspend fun getMotorInsuranceManagement(requestManagementMotor: RequestManagementMotorModel): ManagementMotorModel {
        return cacheApiLdaRepository.getMotorInsuranceManagement(requestManagementMotor)
    }

    override suspend fun getHomeInsuranceManagement(requestManagementHome: RequestManagementHomeModel): ManagementHomeModel {
        return cacheApiLdaRepository.getHomeInsuranceManagement(requestManagementHome)
    }

    /**
     * Logout is served by cacheApiLdaRepository even though login is served by
     * apiPenelopeRepository.
     */
    override suspend fun logout(logoutRequest: RequestLogoutModel): ResponseLogoutModel {
        return cacheApiLdaRepository.logout(logoutRequest)
    }

    override suspend fun getBrandImage(requestBrandImage: RequestBrandImageModel): ResponseBrandImageModel {
        return cacheApiLdaRepository.getBrandImage(requestBrandImage)
    }

    /**
     * Tow login has its own request/response pair, separate from the main login, and is routed to
     * cacheApiLdaRepository.
     */
    override suspend fun loginTow(requestLoginTowModel: RequestLoginTowModel): ResponseLoginTowModel {
        return cacheApiLdaRepository.loginTow(requestLoginTowModel)
    }

    /**
     * The method name is used as declared by LdaRepository, and the delegate method carries the
     * same name.
     */
    override suspend fun getPoliceAssitanceData(requestPoliceAssistanceDataModel: RequestPoliceAssistanceDataModel): ResponsePoliceAssistanceDataModel {
        return cacheApiLdaRepository.getPoliceAssitanceData(requestPoliceAssistanceDataModel)
    }

    override suspend fun getTowState(requestTowStateModel: RequestTowStateModel): ResponseTowStateModel {
        return cacheApiLdaRepository.getTowState(requestTowStateModel)
    }

    /**
     * Returns raw bytes from the delegate. No decoding or copying happens at this layer.
     */
    override suspend fun getSumaQrCode(): ByteArray {
        return cacheApiLdaRepository.getSumaQrCode()
    }

    /**
     * The tow calls from here to sendNewMessageToTow all forward to cacheApiLdaRepository, one
     * call each, with no sequencing enforced here.
     */
    override suspend fun requestTow(requestTowModel: RequestTowModel): ResponseTowModel {
        return cacheApiLdaRepository.requestTow(requestTowModel)
    }

    override suspend fun getTowService(towServiceModel: RequestTowServiceDataModel): ResponseTowServiceDataModel {
        return cacheApiLdaRepository.getTowService(towServiceModel)
    }

    /**
     * Cancellation result comes only from the delegate. Calling it for an unknown tow is handled,
     * or thrown, there.
     */
    override suspend fun cancelTow(cancelTowModel: RequestCancelTowModel): ResponseCancelTowModel {
        return cacheApiLdaRepository.cancelTow(cancelTowModel)
    }

    override suspend fun getEfiTracking(efiTrackingModel: RequestEfiTrackingModel): ResponseEfiTrackingModel {
        return cacheApiLdaRepository.getEfiTracking(efiTrackingModel)
    }

    /**
     * Passes the reservation update model straight through. Any date validation is up to the
     * delegate.
     */
    override suspend fun updateTowReservationDate(requestTowReservationUpdateModel: RequestTowReservationUpdateModel): ResponseTowReservationUpdateModel {
        return cacheApiLdaRepository.updateTowReservationDate(requestTowReservationUpdateModel)
    }

    override suspend fun getLastMessageToTow(requestLastMessageToTowModel: RequestLastMessageToTowModel): LastMessageToTowModel {
        return cacheApiLdaRepository.getLastMessageToTow(requestLastMessageToTowModel)
    }

    /**
     * Pairs with getLastMessageToTow above. The two are independent calls, and this class does not
     * refresh one after the other.
     */
    override suspend fun sendNewMessageToTow(requestSendNewMessageToTowModel: RequestSendNewMessageToTowModel): ResponseSendNewMessageToTowModel {
        return cacheApiLdaRepository.sendNewMessageToTow(requestSendNewMessageToTowModel)
    }

    /**
     * Returns a java.io.File supplied by the delegate. Where it lives and who deletes it are
     * decided there.
     */
    override suspend fun getPassbookCode(): File {
        return cacheApiLdaRepository.getPassbookCode()
    }

    /**
     * The Suma data getters take no arguments, so whatever identifies the user must already be
     * held by cacheApiLdaRepository.
     */
    override suspend fun getDataSumaCard(): SumaAcumulatedDiscountModel {
        return cacheApiLdaRepository.getDataSumaCard()
    }

    override suspend fun getDataSumaMovements(): List<SumaMovementsHistoricModel> {
        return cacheApiLdaRepository.getDataSumaMovements()
    }

    override suspend fun getDataSumaCollaborators(): ResponseCollaboratorsModel {
        return cacheApiLdaRepository.getDataSumaCollaborators()
    }

    override suspend fun getSumaDocuSign(request: RequestSumaDocuSignDomainModel): ResponseSumaDocuSignDomainModel {
        return cacheApiLdaRepository.getSumaDocuSign(request)
    }

    override suspend fun getCrossCampaign(requestCrossCampaign: RequestCrossCampaignDomainModel): ResponseCrossCampaignDomainModel {
        return cacheApiLdaRepository.getCrossCampaign(requestCrossCampaign)
    }

    /**
     * Read and update of the Suma status are separate calls. This class does not re-read the
     * status after updateSumaStatus.
     */
    override suspend fun getSumaStatus(requestSumaStatus: RequestGetSumaStatusDomainModel): ResponseGetSumaStatusDomainModel {
        return cacheApiLdaRepository.getSumaStatus(requestSumaStatus)
    }

    /**
     * Unit result: a successful update is signalled only by returning without an exception.
     */
    override suspend fun updateSumaStatus(requestSumaStatus: RequestUpdateSumaStatusDomainModel) {
        cacheApiLdaRepository.updateSumaStatus(requestSumaStatus)
    }

    /**
     * First of ten methods that ignore the delegate call's outcome and return the literal true. A
     * call that completes yields true and a call that throws propagates the exception, so callers
     * never receive false from these.
     */
    override suspend fun getQRCode(): Boolean {
        // The delegate's return value, if any, is discarded at this line.
        cacheApiLdaRepository.getQRCode()
        return true
    }

    /**
     * Same pattern as getQRCode: true after a normal return, an exception otherwise.
     */
    override suspend fun getCard(): Boolean {
        cacheApiLdaRepository.getCard()
        return true
    }

    /**
     * Returns true after the delegate returns. Information fetched by the delegate is not passed
     * back through this method.
     */
    override suspend fun getSumaInfo(): Boolean {
        cacheApiLdaRepository.getSumaInfo()
        return true
    }

    /**
     * The sharing action itself is carried out in the delegate, and only completion is reported
     * here.
     */
    override suspend fun shareQRCode(): Boolean {
        cacheApiLdaRepository.shareQRCode()
        return true
    }

    /**
     * Despite the getter-style name, the selected police is not returned: the result is the
     * constant true.
     */
    override suspend fun getSelectedPolice(): Boolean {
        cacheApiLdaRepository.getSelectedPolice()
        return true
    }

    override suspend fun getTried(): Boolean {
        cacheApiLdaRepository.getTried()
        return true
    }

    /**
     * Joining is reported as true whenever cacheApiLdaRepository.joinProgram returns without
     * throwing.
     */
    override suspend fun joinProgram(): Boolean {
        cacheApiLdaRepository.joinProgram()
        return true
    }

    /**
     * Accept and no-accept are separate methods with the same shape. Each returns true on
     * completion, so the Boolean does not reveal which choice was recorded.
     */
    override suspend fun acceptSumaConditions(): Boolean {
        cacheApiLdaRepository.acceptSumaConditions()
        return true
    }

    override suspend fun noAcceptSumaConditions(): Boolean {
        cacheApiLdaRepository.noAcceptSumaConditions()
        return true
    }

    /**
     * Last of the ten constant-true wrappers. The discount value itself is not passed back through
     * this method.
     */
    override suspend fun getDiscount(): Boolean {
        cacheApiLdaRepository.getDiscount()
        return true
    }

    /**
     * Forwards GetPenaltiesModel and returns the ResponsePenalties built by the delegate.
     */
    override suspend fun getPenalties(getPenaltiesModel: GetPenaltiesModel): ResponsePenalties {
        return cacheApiLdaRepository.getPenalties(getPenaltiesModel)
    }

    /**
     * Unit upload like uploadPenaltyDetailPicture. Success is silent and failure throws.
     */
    override suspend fun uploadPenaltyPicture(requestUploadPenaltyImageModel: RequestUploadPenaltyImageModel) {
        cacheApiLdaRepository.uploadPenaltyPicture(requestUploadPenaltyImageModel)
    }

    /**
     * The nullable customEndPoint is passed as is, so a null reaches cacheApiLdaRepository
     * unchanged, and how null is handled is decided there.
     */
    override suspend fun createUriLoginWebToken(uriWebTokenModel: UriWebTokenModel, customEndPoint: String?): String {
        return cacheApiLdaRepository.createUriLoginWebToken(uriWebTokenModel, customEndPoint)
    }

    /**
     * Claim list retrieval, served by cacheApiLdaRepository with the request unchanged.
     */
    override suspend fun getSinisterList(requestSinisterList: RequestSinisterList): ResponseSinisterList {
        return cacheApiLdaRepository.getSinisterList(requestSinisterList)
    }

    override suspend fun getVehicleBrands(requestGetVehicleBrandsModel: RequestGetVehicleBrandsModel): ResponseGetVehicleBrandsModel {
        return cacheApiLdaRepository.getVehicleBrands(requestGetVehicleBrandsModel)
    }

    override suspend fun getCompanyBrands(requestGetCompanyBrandsModel: RequestGetCompanyBrandsModel): ResponseGetCompanyBrandsModel {
        return cacheApiLdaRepository.getCompanyBrands(requestGetCompanyBrandsModel)
    }

    /**
     * The brand and model lookups are independent calls. Any dependency, such as choosing a brand
     * before its models, is the caller's job.
     */
    override suspend fun getModelsByBrand(requestGetModelsByBrandModel: RequestGetModelsByBrandModel): ResponseGetModelsByBrandModel {
        return cacheApiLdaRepository.getModelsByBrand(requestGetModelsByBrandModel)
    }

    override suspend fun getManagementTimelineList(requestManagementModel: RequestManagementModel): ResponseManagementModel {
        return cacheApiLdaRepository.getManagementTimelineList(requestManagementModel)
    }

    /**
     * Unit upload of a report document. Compare openReport and finishOpenReport, which return
     * results.
     */
    override suspend fun uploadReportDocument(requestUploadReportDocument: RequestUploadReportDocument) {
        cacheApiLdaRepository.uploadReportDocument(requestUploadReportDocument)
    }

    override suspend fun openReport(requestOpenReport: RequestOpenReportModel): ResponseOpenReportModel {
        return cacheApiLdaRepository.openReport(requestOpenReport)
    }

    /**
     * Takes a HandlerReportObject from the domain handlers package rather than a request model,
     * and returns the delegate's Boolean.
     */
    override suspend fun finishOpenReport(requestOpenReport: HandlerReportObject): Boolean {
        return cacheApiLdaRepository.finishOpenReport(requestOpenReport)
    }

    override suspend fun getDownloadDocuments(requestDownloadDocuments: RequestDownloadDocumentsModel): ResponseDownloadDocumentsModel {
        return cacheApiLdaRepository.getDownloadDocuments(requestDownloadDocuments)
    }

    /**
     * The mark String is forwarded as is. This class checks no format and treats no empty value
     * specially.
     */
    override suspend fun getPhoneList(mark: String): ResponsePhoneListModel {
        return cacheApiLdaRepository.getPhoneList(mark)
    }

    override suspend fun getClientDataTowns(requestClientDataTownsModel: RequestClientDataTownsModel): ResponseClientDataTownsModel {
        return cacheApiLdaRepository.getClientDataTowns(requestClientDataTownsModel)
    }

    override suspend fun getClientDataRoads(requestClientDataRoadsModel: RequestClientDataRoadsModel): ResponseClientDataRoadsModel {
        return cacheApiLdaRepository.getClientDataRoads(requestClientDataRoadsModel)
    }

    /**
     * No parameters: the province list comes entirely from the delegate.
     */
    override suspend fun getProvinceList(): ResponseProvinceListModel {
        return cacheApiLdaRepository.getProvinceList()
    }

    override suspend fun getListReceipts(requestGetReceiptListModel: RequestGetReceiptListModel): ResponseListReceiptsRefundModel {
        return cacheApiLdaRepository.getListReceipts(requestGetReceiptListModel)
    }

    override suspend fun getClientDataMyPersonalData(): ResponseClientDataMyPersonalDataModel {
        return cacheApiLdaRepository.getClientDataMyPersonalData()
    }

    /**
     * The parameter is named like the receipt request but typed RequestGetCardListModel, and it is
     * forwarded to getPaymentCards.
     */
    override suspend fun getPaymentCards(requestGetReceiptListModel: RequestGetCardListModel): ResponsePaymentCardsModel {
        return cacheApiLdaRepository.getPaymentCards(requestGetReceiptListModel)
    }

    /**
     * Unit result, so a completed payment is signalled only by the absence of an exception.
     */
    override suspend fun payWithSavedCard(requestPayWithSavedCardModel: RequestPayWithSavedCardModel) {
        cacheApiLdaRepository.payWithSavedCard(requestPayWithSavedCardModel)
    }

    /**
     * Unlike the Suma wrappers, the contact-data delete, add and update methods return the
     * delegate's own Boolean, so false can reach the caller.
     */
    override suspend fun getClientDataDeleteEmail(requestClientDataDeleteEmailModel: RequestClientDataDeleteEmailModel): Boolean {
        return cacheApiLdaRepository.getClientDataDeleteEmail(requestClientDataDeleteEmailModel)
    }

    override suspend fun getClientDataDeletePhone(requestClientDataDeletePhoneModel: RequestClientDataDeletePhoneModel): Boolean {
        return cacheApiLdaRepository.getClientDataDeletePhone(requestClientDataDeletePhoneModel)
    }

    /**
     * Takes the phone number as an Int and forwards it unchanged.
     */
    override suspend fun postDeleteContactDataPhone(phoneNumber: Int) {
        cacheApiLdaRepository.postDeleteContactDataPhone(phoneNumber)
    }

    override suspend fun getClientDataAddEmail(requestClientDataAddEmailModel: RequestClientDataAddEmailModel): Boolean {
        return cacheApiLdaRepository.getClientDataAddEmail(requestClientDataAddEmailModel)
    }

    override suspend fun getClientDataAddPhone(requestClientDataAddPhoneModel: RequestClientDataAddPhoneModel): Boolean {
        return cacheApiLdaRepository.getClientDataAddPhone(requestClientDataAddPhoneModel)
    }

    override suspend fun updateUserEmail(requestClientDataUpdateEmailModel: RequestClientDataUpdateEmailModel): Boolean {
        return cacheApiLdaRepository.updateUserEmail(requestClientDataUpdateEmailModel)
    }

    override suspend fun updateUserPhone(requestClientDataUpdatePhoneModel: RequestClientDataUpdatePhoneModel): Boolean {
        return cacheApiLdaRepository.updateUserPhone(requestClientDataUpdatePhoneModel)
    }
    /**
     * Address update returns a response model rather than the Boolean used by the email and phone
     * updates.
     */
    override suspend fun updateUserAddress(requestClientDataUpdateAddressModel: RequestClientDataUpdateAddressModel): ResponseClientDataUpdateAddressModel {
        return cacheApiLdaRepository.updateUserAddress(requestClientDataUpdateAddressModel)
    }

    override suspend fun verifyBankAccount(requestBankAccountVerifyModel: RequestBankAccountVerifyModel): ResponseBankAccountVerifiedModel {
        return cacheApiLdaRepository.verifyBankAccount(requestBankAccountVerifyModel)
    }

    /**
     * updateMotor and updateAdditionalCoverageMotor take the same request type, and the method
     * name alone selects the delegate path.
     */
    override suspend fun updateMotor(requestUpdateMotorManagementModel: RequestUpdateMotorManagementModel): ResponseGenericSuplementModel {
        return cacheApiLdaRepository.updateMotor(requestUpdateMotorManagementModel)
    }

    override suspend fun updateAdditionalCoverageMotor(requestUpdateMotorManagementModel: RequestUpdateMotorManagementModel): ResponseGenericSuplementModel {
        return cacheApiLdaRepository.updateAdditionalCoverageMotor(requestUpdateMotorManagementModel)
    }

    /**
     * The calculate and accept steps for car and moto use distinct request and response types.
     * This class does not enforce calling calculate before accept.
     */
    override suspend fun calculateTechnicalCarCancellation(requestTechnicalCancellationModel: RequestTechnicalCancellationCarModel): ResponseTechnicalCancellationCarModel {
        return cacheApiLdaRepository.calculateTechnicalCarCancellation(requestTechnicalCancellationModel)
    }

    override suspend fun calculateTechnicalMotoCancellation(requestTechnicalCancellationModel: RequestTechnicalCancellationMotoModel): ResponseTechnicalCancellationMotoModel {
        return cacheApiLdaRepository.calculateTechnicalMotoCancellation(requestTechnicalCancellationModel)
    }

    override suspend fun acceptTechnicalCarCancellation(requestTechnicalCancellationModel: RequestTechnicalCancellationAcceptCarModel): ResponseTechnicalCancellationAcceptCarModel {
        return cacheApiLdaRepository.acceptTechnicalCarCancellation(requestTechnicalCancellationModel)
    }

    override suspend fun acceptTechnicalMotoCancellation(requestTechnicalCancellationModel: RequestTechnicalCancellationAcceptMotoModel): ResponseTechnicalCancellationAcceptMotoModel {
        return cacheApiLdaRepository.acceptTechnicalMotoCancellation(requestTechnicalCancellationModel)
    }

    /**
     * Home technical cancellation returns the generic supplement response shared with updateMotor
     * and updateHome.
     */
    override suspend fun technicalHomeCancellation(requestTechnicalCancellationModel: RequestTechnicalCancellationModel): ResponseGenericSuplementModel {
        return cacheApiLdaRepository.technicalHomeCancellation(requestTechnicalCancellationModel)
    }

    override suspend fun getBankName(requestGetBankNameModel: RequestGetBankNameModel): ResponseGetBankNameModel {
        return cacheApiLdaRepository.getBankName(requestGetBankNameModel)
    }

    /**
     * Motor and home confirm methods coexist with getConfirmSupplementGeneric. Each forwards to
     * its own delegate method, and this class does not route one to another.
     */
    override suspend fun getConfirmSupplementMotor(): Boolean {
        return cacheApiLdaRepository.getConfirmSupplementMotor()
    }

    override suspend fun getConfirmSupplementHome(): Boolean {
        return cacheApiLdaRepository.getConfirmSupplementHome()
    }

    override suspend fun updateHome(requestUpdateHomeManagementModel: RequestUpdateHomeManagementModel): ResponseGenericSuplementModel {
        return cacheApiLdaRepository.updateHome(requestUpdateHomeManagementModel)
    }

    /**
     * The isMotor flag is passed to the delegate without being read here.
     */
    override suspend fun getConfirmSupplementGeneric(isMotor: Boolean): Boolean {
        return cacheApiLdaRepository.getConfirmSupplementGeneric(isMotor)
    }

    /**
     * Returns a LocationPath from the domain map package, built by the delegate from the request.
     */
    override suspend fun getAddressGoogle(requestGetAddressGoogleModel: RequestGetAddressGoogleModel): LocationPath {
        return cacheApiLdaRepository.getAddressGoogle(requestGetAddressGoogleModel)
    }

    override suspend fun getPollValorationAsks(requestGetPollFormModel: RequestGetPollFormModel): ResponseGetPoll {
        return cacheApiLdaRepository.getPollValorationAsks(requestGetPollFormModel)
    }

    /**
     * Returns the delegate's Boolean. In the poll and store-valuation checks a false from the
     * delegate reaches the caller.
     */
    override suspend fun getShowPollApp(requestShowPollDataModel: RequestShowPollDataModel): Boolean {
        return cacheApiLdaRepository.getShowPollApp(requestShowPollDataModel)
    }

    override suspend fun getShowStoreValoration(requestShowStoreValorationAppDataModel: RequestShowStoreValorationAppDataModel): Boolean {
        return cacheApiLdaRepository.getShowStoreValoration(requestShowStoreValorationAppDataModel)
    }

    override suspend fun savePoll(requestSavePoll: RequestSavePollDataModel): Boolean {
        return cacheApiLdaRepository.savePoll(requestSavePoll)
    }

    /**
     * obtainMarkPoll and obtainMarkIgPoll return Strings straight from the delegate, and
     * saveMarkPoll stores only a Boolean state.
     */
    override suspend fun obtainMarkPoll(): String {
        return cacheApiLdaRepository.obtainMarkPoll()
    }

    override suspend fun obtainMarkIgPoll(): String {
        return cacheApiLdaRepository.obtainMarkIgPoll()
    }

    /**
     * Returns whatever Boolean the delegate reports for storing the state, and does not re-read
     * the mark afterwards.
     */
    override suspend fun saveMarkPoll(state: Boolean): Boolean {
        return cacheApiLdaRepository.saveMarkPoll(state)
    }

    /**
     * The isHuawei flag is forwarded unchanged, as in sendPushNotificationToken.
     */
    override suspend fun getUpdateVersionApp(isHuawei: Boolean): ResponseGetUpdateVersionApp {
        return cacheApiLdaRepository.getUpdateVersionApp(isHuawei)
    }

    /**
     * Uses the same request type as acceptRenewalData below. One model serves both the read and
     * the accept step.
     */
    override suspend fun getRenewalData(requestGetInfoRenewalModel: RequestGetInfoRenewalModel): ResponseRenewalModel {
        return cacheApiLdaRepository.getRenewalData(requestGetInfoRenewalModel)
    }

    /**
     * The campaign validation request and return models are passed and returned without
     * inspection.
     */
    override suspend fun validateCampaign(request: BeanValidarCampaniaFromAppDataModel): BeanValidarCampaniaRetornoModel {
        return cacheApiLdaRepository.validateCampaign(request)
    }

    override suspend fun sendCouponECI(request: BeanSendCouponEciFromAppModel): BeanBooleanRetornoModel {
        return cacheApiLdaRepository.sendCouponECI(request)
    }

    override suspend fun getListOfDocumentToUpload(request: RequestDocumentsListModel): BeanListadosDocumentosDescargaEnvioModel {
        return cacheApiLdaRepository.getListOfDocumentToUpload(request)
    }

    override suspend fun postUploadDocumentation(request: BeanAltaDocumentacionBuzonesFromAppModel): BeanTipoRespuestaAltaRetornoModel {
        return cacheApiLdaRepository.postUploadDocumentation(request)
    }

    /**
     * Returns the delegate's String. Its content and format are defined by cacheApiLdaRepository.
     */
    override suspend fun postDocumentationDownload(request: PostDocumentationUploadModel): String {
        return cacheApiLdaRepository.postDocumentationDownload(request)
    }

    override suspend fun postSendDocumentation(request: BeanEnviarDocumentacionPostalFromAppModel): Boolean {
        return cacheApiLdaRepository.postSendDocumentation(request)
    }

    /**
     * Result type shared with postDownloadReceipts and postDownloadConditionedPDF. Each maps to
     * its own delegate method.
     */
    override suspend fun postDownloadPDF(request: PostDownloadPDFModel): DownloadDocumentationReturnModel {
        // The PostDownloadPDFModel is passed unchanged to cacheApiLdaRepository.postDownloadPDF.
        return cacheApiLdaRepository.postDownloadPDF(request)
    }

    override suspend fun postDownloadReceipts(request: PostDownloadPDFModel): DownloadDocumentationReturnModel {
        return cacheApiLdaRepository.postDownloadReceipts(request)
    }

    /**
     * Takes DownloadConditionedDocumentationModel rather than PostDownloadPDFModel, unlike the
     * other two download methods.
     */
    override suspend fun postDownloadConditionedPDF(request: DownloadConditionedDocumentationModel): DownloadDocumentationReturnModel {
        return cacheApiLdaRepository.postDownloadConditionedPDF(request)
    }

    /**
     * Recovery returns its own ResponseRecoveryPDFModel, not the shared download return type.
     */
    override suspend fun postRecoveryPDF(request: RecoveryPDFObjectModel): ResponseRecoveryPDFModel {
        return cacheApiLdaRepository.postRecoveryPDF(request)
    }

    /**
     * Registration returns the delegate's Boolean. A later QR code request is a separate call made
     * by the caller.
     */
    override suspend fun postConducTopRegistration(request: RequestConducTopRegistrationDomainModel): Boolean {
        return cacheApiLdaRepository.postConducTopRegistration(request)
    }

    /**
     * The request is a bare String handed to the delegate unchanged.
     */
    override suspend fun getConducTopQrCode(request: String): ResponseConductopQrCodeDomainModel {
        // The delegate alone decides how an empty or unexpected string is handled.
        return cacheApiLdaRepository.getConducTopQrCode(request)
    }

    /**
     * Returns the delegate's ConducTopStatusModel without reading it.
     */
    override suspend fun obtainMarkConducTop(): ConducTopStatusModel {
        return cacheApiLdaRepository.obtainMarkConducTop()
    }

    override suspend fun getHashEmail(): HashEmailModel {
        return cacheApiLdaRepository.getHashEmail()
    }

    /**
     * Shares RequestGetInfoRenewalModel with getRenewalData but returns
     * ResponseAcceptRenewalModel.
     */
    override suspend fun acceptRenewalData(requestGetInfoRenewalModel: RequestGetInfoRenewalModel): ResponseAcceptRenewalModel {
        return cacheApiLdaRepository.acceptRenewalData(requestGetInfoRenewalModel)
    }

    override suspend fun getPromotions(beanObtenerPromocionesFromAppModel: BeanObtenerPromocionesFromAppModel): BeanObtenerPromocionesToAppModel {
        return cacheApiLdaRepository.getPromotions(beanObtenerPromocionesFromAppModel)
    }

    /**
     * Returns the delegate's Boolean for campaign activation.
     */
    override suspend fun activateCampanyas(beanPromocionesFromAppModel: BeanPromocionesFromAppModel): Boolean {
        return cacheApiLdaRepository.activateCampanyas(beanPromocionesFromAppModel)
    }

    override suspend fun generateReceipt(beanGenerarReciboFromApp: BeanGenerarReciboFromAppModel): BeanGenerarReciboToAppModel {
        return cacheApiLdaRepository.generateReceipt(beanGenerarReciboFromApp)
    }

    override suspend fun getClientDataEditBonus(request: RequestClientDataEditBonusModel): ResponseClientDataEditBonusModel {
        return cacheApiLdaRepository.getClientDataEditBonus(request)
    }

    /**
     * Takes no arguments and returns Unit, so the delegate must already know which bonus edit to
     * close.
     */
    override suspend fun postClientDataEditCloseBonus() {
        cacheApiLdaRepository.postClientDataEditCloseBonus()
    }

    override suspend fun getDocumentsToSign(request: RequestGetDocumentsToSignModel): ResponseGetDocumentsToSignModel {
        return cacheApiLdaRepository.getDocumentsToSign(request)
    }

    /**
     * Signing submission returns the delegate's Boolean, independent of getDocumentsToSign above.
     */
    override suspend fun sendDocumentsToSign(request: RequestSendDocumentsToSignModel): Boolean {
        return cacheApiLdaRepository.sendDocumentsToSign(request)
    }

    override suspend fun getAddressFromLocation(
        lat: Double,
        lng: Double
    ): AddressLocation {
        // Argument order matters: lat is passed first and lng second. Since both are Double,
        // swapping them would compile and would hand the delegate, for example, 2.17, 41.38
        // instead of 41.38, 2.17.
        return  cacheApiLdaRepository.getAddressFromLocation(lat,lng)
    }

    /**
     * Parameterless call returning the delegate's claim-photo model.
     */
    override suspend fun getClaimPhotosActive(): ResponseClaimPhotosModel {
        return  cacheApiLdaRepository.getClaimPhotosActive()
    }

    override suspend fun getClaimPhotoService(request: RequestClaimPhotoServiceModel): ResponseClaimPhotoServiceModel {
        return  cacheApiLdaRepository.getClaimPhotoService(request)
    }

    /**
     * The appointment calls up to updateAppointment each forward one domain request model and
     * return the matching response model.
     */
    override suspend fun getAppointmentData(request: RequestAppointmentDomainModel) : ResponseAppointmentDomainModel {
        return cacheApiLdaRepository.getAppointmentData(request)
    }

    override suspend fun getAppointmentAvailableDate(request: RequestAppointmentAvailableDatesDomainModel)  : ResponseAppointmentAvailableDatesDomainModel {
        return cacheApiLdaRepository.getAppointmentAvailableDate(request)
    }

    override suspend fun getRefiledAppointmentSearch(request: RequestRefiledAppointmentSearchDomainModel)  : ResponseRefiledAppointmentSearchDomainModel {
        return cacheApiLdaRepository.getRefiledAppointmentSearch(request)
    }

    override suspend fun updateAppointment(request: RequestUpdateAppointmentDomainModel)  : ResponseUpdateAppointmentDomainModel {
        return cacheApiLdaRepository.updateAppointment(request)
    }

    /**
     * Returns the delegate's Boolean directly, unlike the constant-true Suma wrappers.
     */
    override suspend fun getCepsaInfo(): Boolean {
        return cacheApiLdaRepository.getCepsaInfo()
    }

    override suspend fun getTechnicalCancellationWay(requestTechnicalCancellationModel: RequestTechnicalCancellationWayModel): ResponseTechnicalCancellationWayModel {
        return cacheApiLdaRepository.getTechnicalCancellationWay(requestTechnicalCancellationModel)
    }

    /**
     * Decryption itself happens in the delegate, and the request and response models pass through
     * unchanged.
     */
    override suspend fun decrypt(request: RequestDecryptModel): ResponseDecryptModel {
        return cacheApiLdaRepository.decrypt(request)
    }

    /**
     * Motor and home pay-type lookups use separate request and response types on the same
     * delegate.
     */
    override suspend fun getPayTypeMotor(request: RequestRenovationMotorDomainModel): ResponseRenovationMotorDomainModel {
        return cacheApiLdaRepository.getPayTypeMotor(request)
    }

    override suspend fun getPayTypeHome(request: RequestRenovationHomeDomainModel): ResponseRenovationHomeDomainModel {
        return cacheApiLdaRepository.getPayTypeHome(request)
    }

    override suspend fun updateRenewalHome(request: RequestRenewalUpdateHomeDomainModel): ResponseRenewalUpdateHomeDomainModel {
        return cacheApiLdaRepository.updateRenewalHome(request)
    }

    /**
     * Same forwarding shape as updateRenewalHome, with motor-specific models.
     */
    override suspend fun updateRenewalMotor(request: RequestRenewalUpdateMotorDomainModel): ResponseRenewalUpdateMotorDomainModel {
        return cacheApiLdaRepository.updateRenewalMotor(request)

    }

    /**
     * Returns the ConditionalRefund produced by the delegate.
     */
    override suspend fun getConditionalRefund(request: RequestConditionalRefundDomainModel): ConditionalRefund {
        return cacheApiLdaRepository.getConditionalRefund(request)
    }

    /**
     * Reuses RequestTokenEnrollmentModel, the type sendPushNotificationToken takes, but sends no
     * isHuawei flag and goes to cacheApiLdaRepository.
     */
    override suspend fun sendUserDeviceData(request: RequestTokenEnrollmentModel) {
        cacheApiLdaRepository.sendUserDeviceData(request)
    }

    /**
     * The request is a bare String passed through unchanged.
     */
    override suspend fun getBannerCrossSelling(request: String): ResponseBannerCrossSellingModel {
        return cacheApiLdaRepository.getBannerCrossSelling(request)
    }

    /**
     * The four additional-coverage methods share one request type and the method name alone
     * selects the motor or home, base or more variant. Each returns the delegate's list as is.
     */
    override suspend fun getMotorAdditionalCoverages(request: RequestAdditionalCoverageModel): List<AdditionalCoverageModel> {
        return cacheApiLdaRepository.getMotorAdditionalCoverages(request)
    }

    override suspend fun getMotorMoreAdditionalCoverages(request: RequestAdditionalCoverageModel): List<AdditionalCoverageModel> {
        return cacheApiLdaRepository.getMotorMoreAdditionalCoverages(request)
    }

    override suspend fun getHomeAdditionalCoverages(request: RequestAdditionalCoverageModel): List<AdditionalCoverageModel> {
        return cacheApiLdaRepository.getHomeAdditionalCoverages(request)
    }

    /**
     * Last of the coverage lookups. An empty list from the delegate is returned unchanged.
     */
    override suspend fun getHomeMoreAdditionalCoverages(request: RequestAdditionalCoverageModel): List<AdditionalCoverageModel> {
        return cacheApiLdaRepository.getHomeMoreAdditionalCoverages(request)
    }


}

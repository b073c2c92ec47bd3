/*
 * Declares the data-access contract that callers in the domain layer depend on. Every member is an
 * abstract suspend function, so it can only be called from a coroutine or another suspend
 * function. Each implementation decides threading, transport and where results come from. Most
 * members take one request model from the domain model package and return one matching response
 * model. Some take primitives or nothing, and return a Boolean, String, File, ByteArray, List or
 * Unit. The interface holds no state and sets no order of calls in its own code. The section
 * comments only group the members, and each group is kept in any order the implementation needs.
 */
package com.galvadex.lineadirecta.domain.repository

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
import java.io.File

/**
 * None of the members has a body, so a class implementing this type must supply every one of them.
 * Adding a member here breaks each implementation until it is added there too. Callers that hold
 * this type instead of a concrete class can receive any implementation, such as a test double,
 * without changing their code.
 */
interface LdaRepository {

    //API CALLS
    suspend fun login(loginRequest: RequestLoginModel): ResponseLoginModel
    /**
     * Has the same shape as login: a request model in and a response model out.
     * ResponseLogoutModel is a separate type from ResponseLoginModel, so the compiler keeps the
     * results of the two calls apart.
     */
    suspend fun logout(logoutRequest: RequestLogoutModel): ResponseLogoutModel

    /* UTILS */
    //**************************************************************************************************************************************************/

    suspend fun getPassbookCode(): File
    /**
     * The customEndPoint parameter is nullable, so the signature accepts null, and the
     * implementation decides what null leads to. The result is a plain String, not a parsed type,
     * so the caller uses or parses it as it is.
     */
    suspend fun createUriLoginWebToken(uriWebTokenModel: UriWebTokenModel, customEndPoint: String?): String
    /**
     * A call with only the model resolves to this overload. The interface gives customEndPoint no
     * default value, so the two overloads stay separate members, and each implementation must
     * provide both.
     */
    suspend fun createUriLoginWebToken(uriWebTokenModel: UriWebTokenModel): String

    /* DATABASE */
    //**************************************************************************************************************************************************/

    suspend fun getPolice(requestPoliceModel: RequestPoliceModel): List<PoliceModel>
    /**
     * Latitude and longitude arrive as raw Double values with no range type. Nothing in the
     * signature limits lat to -90..90 or lng to -180..180, so any range check must happen in the
     * caller or the implementation.
     */
    suspend fun getAddressFromLocation(lat: Double, lng: Double): AddressLocation
    /**
     * Shares its parameter and return types with getClientForceUpdate. The types cannot tell the
     * two calls apart, so a caller picks between them by name alone, and any difference in
     * behavior belongs to the implementation.
     */
    suspend fun getClient(requestClient: RequestClientModel): ClientModel
    suspend fun getClientForceUpdate(requestClient: RequestClientModel): ClientModel
    /**
     * Takes no argument and returns only a Boolean. Any client or policy context it uses must come
     * from state held by the implementation.
     */
    suspend fun getTried(): Boolean
    suspend fun shareQRCode(): Boolean
    /**
     * The phone number is an Int, which holds at most 2,147,483,647, so the number passed must fit
     * that range. The function returns Unit, so the caller gets no success flag. A failure can
     * only reach the caller as a thrown exception.
     */
    suspend fun postDeleteContactDataPhone(phoneNumber: Int)
    /**
     * Has no parameters and no result, so the implementation must find whatever it acts on by
     * itself.
     */
    suspend fun postClientDataEditCloseBonus()
    /**
     * Returns a result model rather than a Boolean, so the caller reads the outcome of validation
     * from BeanValidarCampaniaRetornoModel.
     */
    suspend fun validateCampaign(request: BeanValidarCampaniaFromAppDataModel): BeanValidarCampaniaRetornoModel
    /**
     * Reports only a Boolean. By contrast, postUploadDocumentation on the next line returns a
     * typed response model.
     */
    suspend fun postSendDocumentation(request: BeanEnviarDocumentacionPostalFromAppModel): Boolean
    suspend fun postUploadDocumentation(request: BeanAltaDocumentacionBuzonesFromAppModel): BeanTipoRespuestaAltaRetornoModel
    /**
     * The request type is RequestDocumentsListModel, but the result is a Bean-prefixed model. Any
     * conversion between the two naming families is done by the implementation.
     */
    suspend fun getListOfDocumentToUpload(request: RequestDocumentsListModel): BeanListadosDocumentosDescargaEnvioModel
    suspend fun getPromotions(beanObtenerPromocionesFromAppModel: BeanObtenerPromocionesFromAppModel): BeanObtenerPromocionesToAppModel
    /**
     * Returns only a Boolean, so the caller learns whether the call succeeded but gets no updated
     * list. A caller that needs one would have to call getPromotions again.
     */
    suspend fun activateCampanyas(beanPromocionesFromAppModel: BeanPromocionesFromAppModel): Boolean
    /**
     * Wraps its outcome in BeanBooleanRetornoModel instead of returning a bare Boolean like its
     * neighbors, so the caller must read the flag from that model.
     */
    suspend fun sendCouponECI(request: BeanSendCouponEciFromAppModel): BeanBooleanRetornoModel
    suspend fun getVehicleBrands(requestGetVehicleBrandsModel: RequestGetVehicleBrandsModel): ResponseGetVehicleBrandsModel
    suspend fun getBrandImage(requestBrandImage: RequestBrandImageModel): ResponseBrandImageModel
    /**
     * Takes the brand selection inside RequestGetModelsByBrandModel. The caller therefore needs a
     * brand value, for example one taken from the getVehicleBrands result, before calling this.
     */
    suspend fun getModelsByBrand(requestGetModelsByBrandModel: RequestGetModelsByBrandModel): ResponseGetModelsByBrandModel
    /**
     * Takes a Bean-prefixed request model and returns a Bean-prefixed result model, the same
     * pairing used by getPromotions.
     */
    suspend fun generateReceipt(beanGenerarReciboFromApp: BeanGenerarReciboFromAppModel): BeanGenerarReciboToAppModel
    suspend fun postRecoveryPDF(request: RecoveryPDFObjectModel): ResponseRecoveryPDFModel
    suspend fun getCompanyBrands(requestGetCompanyBrandsModel: RequestGetCompanyBrandsModel): ResponseGetCompanyBrandsModel
    suspend fun getBankName(requestGetBankNameModel: RequestGetBankNameModel): ResponseGetBankNameModel
    /**
     * Reads the status, while updateSumaStatus further down writes it and returns Unit. A caller
     * that needs the new value after an update has to call this again.
     */
    suspend fun getSumaStatus(requestSumaStatus: RequestGetSumaStatusDomainModel): ResponseGetSumaStatusDomainModel

    /* HOME */
    //**************************************************************************************************************************************************/

    suspend fun getHomeAdditionalCoverages(request: RequestAdditionalCoverageModel): List<AdditionalCoverageModel>
    /**
     * Has the same request and result types as getHomeAdditionalCoverages. A List can be empty, so
     * callers must handle zero entries from either call.
     */
    suspend fun getHomeMoreAdditionalCoverages(request: RequestAdditionalCoverageModel): List<AdditionalCoverageModel>
    suspend fun getHomeInsuranceManagement(requestManagementHome: RequestManagementHomeModel): ManagementHomeModel
    /**
     * Returns ResponseGenericSuplementModel, the same result type used by
     * technicalHomeCancellation, updateMotor and updateAdditionalCoverageMotor. Code that reads
     * that model can be shared across all four calls.
     */
    suspend fun updateHome(requestUpdateHomeManagementModel: RequestUpdateHomeManagementModel): ResponseGenericSuplementModel
    suspend fun technicalHomeCancellation(requestTechnicalCancellationModel: RequestTechnicalCancellationModel): ResponseGenericSuplementModel


    /* MOTOR */
    //**************************************************************************************************************************************************/

    suspend fun getMotorAdditionalCoverages(request: RequestAdditionalCoverageModel): List<AdditionalCoverageModel>
    /**
     * Has the same shape as getMotorAdditionalCoverages. The result may be an empty List.
     */
    suspend fun getMotorMoreAdditionalCoverages(request: RequestAdditionalCoverageModel): List<AdditionalCoverageModel>
    /**
     * Has the same request and result types as postDownloadReceipts. postDownloadConditionedPDF
     * returns the same DownloadDocumentationReturnModel, so callers can handle all three downloads
     * alike.
     */
    suspend fun postDownloadPDF(request: PostDownloadPDFModel): DownloadDocumentationReturnModel
    suspend fun postDownloadReceipts(request: PostDownloadPDFModel): DownloadDocumentationReturnModel
    /**
     * Starts the tow flow with a request model. The later tow calls each take their own request
     * type, so the data they need must be carried over from earlier results by the caller.
     */
    suspend fun requestTow(requestTowModel: RequestTowModel): ResponseTowModel
    /**
     * Takes RequestTowStateModel and returns a state snapshot. Because the call suspends, repeated
     * polling has to be driven by the caller's coroutine.
     */
    suspend fun getTowState(requestTowStateModel: RequestTowStateModel): ResponseTowStateModel
    suspend fun getTowService(towServiceModel: RequestTowServiceDataModel): ResponseTowServiceDataModel
    suspend fun getMotorInsuranceManagement(requestManagementMotor: RequestManagementMotorModel): ManagementMotorModel
    /**
     * Returns a tow-specific login result, separate from login at the top of the interface, so the
     * two sign-ins do not share a result type.
     */
    suspend fun loginTow(requestLoginTowModel: RequestLoginTowModel): ResponseLoginTowModel
    /**
     * Pairs with sendNewMessageToTow. This call reads the latest message, and that one sends a new
     * message and returns its own response model.
     */
    suspend fun getLastMessageToTow(requestLastMessageToTowModel: RequestLastMessageToTowModel): LastMessageToTowModel
    suspend fun updateMotor(requestUpdateMotorManagementModel: RequestUpdateMotorManagementModel): ResponseGenericSuplementModel
    /**
     * Takes the same RequestUpdateMotorManagementModel as updateMotor and returns the same result
     * type. Only the member name tells the two operations apart.
     */
    suspend fun updateAdditionalCoverageMotor(requestUpdateMotorManagementModel: RequestUpdateMotorManagementModel): ResponseGenericSuplementModel
    /**
     * Returns Unit, so the caller gets no payment result. A failure can only reach the caller as a
     * thrown exception.
     */
    suspend fun payWithSavedCard(requestPayWithSavedCardModel: RequestPayWithSavedCardModel)
    /**
     * Returns a LocationPath from the map package, the same package as the AddressLocation
     * returned by getAddressFromLocation.
     */
    suspend fun getAddressGoogle(requestGetAddressGoogleModel: RequestGetAddressGoogleModel): LocationPath
    suspend fun getWebPayment(requestGetWebPaymentModel: RequestGetWebPaymentModel): ResponseGetWebPaymentModel
    suspend fun getPaymentCards(requestGetReceiptListModel: RequestGetCardListModel): ResponsePaymentCardsModel
    suspend fun sendNewMessageToTow(requestSendNewMessageToTowModel: RequestSendNewMessageToTowModel): ResponseSendNewMessageToTowModel
    /**
     * Takes no argument, so the result depends only on state held by the implementation.
     */
    suspend fun getClaimPhotosActive(): ResponseClaimPhotosModel
    suspend fun getClaimPhotoService(request: RequestClaimPhotoServiceModel): ResponseClaimPhotoServiceModel
    /**
     * Takes RequestGetReceiptListModel and returns ResponseListReceiptsRefundModel.
     */
    suspend fun getListReceipts(requestGetReceiptListModel: RequestGetReceiptListModel): ResponseListReceiptsRefundModel


    /* OTHERS MOTOR */
    //**************************************************************************************************************************************************/

    suspend fun cancelTow(cancelTowModel: RequestCancelTowModel): ResponseCancelTowModel
    /**
     * Returns a list model of towns. Its companion getClientDataRoads takes its own request model,
     * so the caller passes any chosen town along inside that request.
     */
    suspend fun getClientDataTowns(requestClientDataTownsModel: RequestClientDataTownsModel): ResponseClientDataTownsModel
    suspend fun getClientDataRoads(requestClientDataRoadsModel: RequestClientDataRoadsModel): ResponseClientDataRoadsModel


    /* PROFILE */
    //**************************************************************************************************************************************************/

    suspend fun getClientDataEditBonus(request: RequestClientDataEditBonusModel): ResponseClientDataEditBonusModel
    /**
     * Takes no parameters. The client whose data is returned must be known to the implementation.
     */
    suspend fun getClientDataMyPersonalData(): ResponseClientDataMyPersonalDataModel
    /**
     * Reports only success as a Boolean. Getting the new email list means calling
     * getClientDataMyPersonalData or similar again.
     */
    suspend fun getClientDataAddEmail(requestClientDataAddEmailModel: RequestClientDataAddEmailModel): Boolean
    suspend fun getClientDataAddPhone(requestClientDataAddPhoneModel: RequestClientDataAddPhoneModel): Boolean
    /**
     * Takes a raw String named mark, not a request model. Its format is not set by the type.
     */
    suspend fun getPhoneList(mark: String): ResponsePhoneListModel
    /**
     * The email and phone updates return Boolean, while updateUserAddress returns a full response
     * model. Callers handle the two shapes differently.
     */
    suspend fun updateUserEmail(requestClientDataUpdateEmailModel: RequestClientDataUpdateEmailModel): Boolean
    suspend fun updateUserPhone(requestClientDataUpdatePhoneModel: RequestClientDataUpdatePhoneModel): Boolean
    suspend fun updateUserAddress(
        requestClientDataUpdateAddressModel: RequestClientDataUpdateAddressModel
    ): ResponseClientDataUpdateAddressModel

    suspend fun getProvinceList(): ResponseProvinceListModel
    /**
     * Takes a request model and returns a Boolean. postDeleteContactDataPhone, by contrast, takes
     * a bare Int and returns Unit.
     */
    suspend fun getClientDataDeleteEmail(requestClientDataDeleteEmailModel: RequestClientDataDeleteEmailModel): Boolean
    suspend fun getClientDataDeletePhone(requestClientDataDeletePhoneModel: RequestClientDataDeletePhoneModel): Boolean
    /**
     * Returns only a Boolean despite its name. Raw QR data comes from other members: getSumaQrCode
     * returns a ByteArray, and getConducTopQrCode returns a model.
     */
    suspend fun getQRCode(): Boolean
    suspend fun getSinisterList(requestSinisterList: RequestSinisterList): ResponseSinisterList
    /**
     * Reads the mark as a String, while saveMarkPoll writes it as a Boolean. Code that round-trips
     * the value must convert between the two types.
     */
    suspend fun obtainMarkPoll(): String
    suspend fun getManagementTimelineList(requestManagementModel: RequestManagementModel): ResponseManagementModel
    suspend fun getDownloadDocuments(requestDownloadDocuments: RequestDownloadDocumentsModel): ResponseDownloadDocumentsModel
    suspend fun openExpedient(requestOpenExpedient: RequestOpenExpedientModel): ResponseOpenExpedientModel
    /**
     * finishOpenReport later takes a HandlerReportObject from the handlers package rather than a
     * domain request model. So the start and the finish of a report use different input types.
     */
    suspend fun openReport(requestOpenReport: RequestOpenReportModel): ResponseOpenReportModel
    suspend fun savePoll(requestSavePoll: RequestSavePollDataModel): Boolean
    /**
     * The poll check and the store-rating check both return only a Boolean, which a caller can use
     * to decide whether to show something.
     */
    suspend fun getShowPollApp(requestShowPollDataModel: RequestShowPollDataModel): Boolean
    suspend fun getShowStoreValoration(requestShowStoreValorationAppDataModel: RequestShowStoreValorationAppDataModel): Boolean
    /**
     * Returns a typed response for the verification upload. The penalty uploads further down
     * return Unit.
     */
    suspend fun uploadVerificationPicture(requestUploadVerificationImageModel: RequestUploadVerificationImageModel): ResponseUploadVerificationImageModel

    /**
     * Takes the same RequestTokenEnrollmentModel as sendPushNotificationToken and returns Unit, so
     * registration gives the caller no result.
     */
    suspend fun sendUserDeviceData(request: RequestTokenEnrollmentModel)
    /**
     * Adds the isHuawei flag to the shared enrollment model. The same request object can be passed
     * to both enrollment calls, with only this flag differing.
     */
    suspend fun sendPushNotificationToken(request: RequestTokenEnrollmentModel, isHuawei: Boolean)
    /**
     * Takes a raw String rather than a request model, so the type checks nothing about its
     * content.
     */
    suspend fun getBannerCrossSelling(request: String): ResponseBannerCrossSellingModel
    suspend fun getPenalties(getPenaltiesModel: GetPenaltiesModel): ResponsePenalties
    /**
     * Is keyed only by the isHuawei flag. For example, getUpdateVersionApp(true) and
     * getUpdateVersionApp(false) are the only two distinct requests the signature allows.
     */
    suspend fun getUpdateVersionApp(
        isHuawei: Boolean
    ): ResponseGetUpdateVersionApp
    /**
     * Returns the key as a plain String. decrypt on the next line takes a RequestDecryptModel, so
     * the caller must place any key it needs into that model.
     */
    suspend fun getEncryptedKey(loginEncryptedTokenModel: LoginEncryptedTokenModel): String
    suspend fun decrypt(request: RequestDecryptModel): ResponseDecryptModel
    /**
     * Returns only a Boolean for the outcome of finishing the report.
     */
    suspend fun finishOpenReport(requestOpenReport: HandlerReportObject): Boolean
    suspend fun getHashEmail(): HashEmailModel
    /**
     * Uses the same RequestGetInfoRenewalModel as acceptRenewalData. The request built to read the
     * renewal can be reused to accept it.
     */
    suspend fun getRenewalData(requestGetInfoRenewalModel: RequestGetInfoRenewalModel): ResponseRenewalModel
    suspend fun acceptRenewalData(requestGetInfoRenewalModel: RequestGetInfoRenewalModel): ResponseAcceptRenewalModel
    suspend fun getPollValorationAsks(requestGetPollFormModel: RequestGetPollFormModel): ResponseGetPoll
    /**
     * The card, collaborators, movements and info calls take no arguments. The movements call
     * returns a List that may be empty.
     */
    suspend fun getDataSumaCard(): SumaAcumulatedDiscountModel
    suspend fun getDataSumaCollaborators(): ResponseCollaboratorsModel
    suspend fun getDataSumaMovements(): List<SumaMovementsHistoricModel>
    suspend fun getSumaInfo(): Boolean
    /**
     * joinProgram, acceptSumaConditions and noAcceptSumaConditions each return only a Boolean for
     * the outcome.
     */
    suspend fun joinProgram(): Boolean
    /**
     * Opens the technical-cancellation group. Each way, calculate and accept step has its own
     * request and response pair, for moto and for car. acceptTechnicalCarCancellation is declared
     * further down than the moto variant.
     */
    suspend fun getTechnicalCancellationWay(requestTechnicalCancellationModel: RequestTechnicalCancellationWayModel): ResponseTechnicalCancellationWayModel
    suspend fun calculateTechnicalMotoCancellation(requestTechnicalCancellationModel: RequestTechnicalCancellationMotoModel): ResponseTechnicalCancellationMotoModel
    suspend fun calculateTechnicalCarCancellation(requestTechnicalCancellationModel: RequestTechnicalCancellationCarModel): ResponseTechnicalCancellationCarModel
    suspend fun acceptTechnicalMotoCancellation(requestTechnicalCancellationModel: RequestTechnicalCancellationAcceptMotoModel): ResponseTechnicalCancellationAcceptMotoModel
    /**
     * Writes the poll mark as a Boolean, and the Boolean it returns reports the outcome of the
     * save.
     */
    suspend fun saveMarkPoll(state: Boolean): Boolean
    suspend fun noAcceptSumaConditions(): Boolean
    /**
     * Takes a RequestBankAccountVerifyModel and returns a typed verification result, not a bare
     * Boolean.
     */
    suspend fun verifyBankAccount(requestBankAccountVerifyModel: RequestBankAccountVerifyModel): ResponseBankAccountVerifiedModel
    /**
     * Returns VerificationModel rather than ResponseLoginModel, so this step's result is typed
     * apart from the main login.
     */
    suspend fun loginVerification(requestLoginVerificationModel: RequestLoginVerificationModel): VerificationModel
    suspend fun acceptTechnicalCarCancellation(requestTechnicalCancellationModel: RequestTechnicalCancellationAcceptCarModel): ResponseTechnicalCancellationAcceptCarModel
    /**
     * Returns the domain ConditionalRefund type directly rather than a Response-prefixed wrapper.
     */
    suspend fun getConditionalRefund(request: RequestConditionalRefundDomainModel): ConditionalRefund
    /**
     * getPayTypeMotor and getPayTypeHome have the same shape for the two lines of business. So do
     * updateRenewalMotor and updateRenewalHome.
     */
    suspend fun getPayTypeMotor(request: RequestRenovationMotorDomainModel): ResponseRenovationMotorDomainModel
    suspend fun getPayTypeHome(request: RequestRenovationHomeDomainModel): ResponseRenovationHomeDomainModel
    suspend fun updateRenewalMotor(request: RequestRenewalUpdateMotorDomainModel): ResponseRenewalUpdateMotorDomainModel
    suspend fun updateRenewalHome(request: RequestRenewalUpdateHomeDomainModel): ResponseRenewalUpdateHomeDomainModel
    /**
     * Returns raw bytes with no format in the type, so the caller must know how to decode them.
     */
    suspend fun getSumaQrCode(): ByteArray
    /**
     * The isMotor flag selects between two cases, while the Home and Motor variants on the next
     * lines take no flag. An implementation may serve them separately or route one through the
     * other.
     */
    suspend fun getConfirmSupplementGeneric(isMotor: Boolean): Boolean
    suspend fun getConfirmSupplementHome(): Boolean
    suspend fun getConfirmSupplementMotor(): Boolean
    /**
     * Returns a typed response for the reservation change, unlike the upload calls that follow,
     * which return Unit.
     */
    suspend fun updateTowReservationDate(requestTowReservationUpdateModel: RequestTowReservationUpdateModel): ResponseTowReservationUpdateModel
    /**
     * The report-document and both penalty uploads return Unit. A failure can only surface as a
     * thrown exception.
     */
    suspend fun uploadReportDocument(requestUploadReportDocument: RequestUploadReportDocument)
    suspend fun uploadPenaltyPicture(requestUploadPenaltyImageModel: RequestUploadPenaltyImageModel)
    suspend fun uploadPenaltyDetailPicture(requestUploadPenaltyDetailImageModel: RequestUploadPenaltyDetailImageModel)
    /**
     * This and the no-argument Boolean calls below it take no input. Their answers depend only on
     * state held by the implementation.
     */
    suspend fun getSelectedPolice(): Boolean
    suspend fun getEfiTracking(efiTrackingModel: RequestEfiTrackingModel): ResponseEfiTrackingModel
    /**
     * Writes the status and returns Unit, so the caller calls getSumaStatus to see the result.
     */
    suspend fun updateSumaStatus(requestSumaStatus: RequestUpdateSumaStatusDomainModel)
    suspend fun acceptSumaConditions(): Boolean
    suspend fun getCepsaInfo(): Boolean
    suspend fun getCard(): Boolean
    /**
     * Takes a request model and returns a typed response model.
     */
    suspend fun getSumaDocuSign(requestSumaDocuSign: RequestSumaDocuSignDomainModel): ResponseSumaDocuSignDomainModel
    /**
     * Takes a raw String, unlike most members, which take a request model.
     */
    suspend fun getConducTopQrCode(request: String): ResponseConductopQrCodeDomainModel
    /**
     * Registration reports only a Boolean. obtainMarkConducTop returns a richer
     * ConducTopStatusModel.
     */
    suspend fun postConducTopRegistration(request: RequestConducTopRegistrationDomainModel): Boolean
    suspend fun obtainMarkConducTop(): ConducTopStatusModel
    /**
     * Returns the mark as a String, like obtainMarkPoll.
     */
    suspend fun obtainMarkIgPoll(): String
    /**
     * Reads the documents to sign, and sendDocumentsToSign sends them, returning only a Boolean.
     */
    suspend fun getDocumentsToSign(request: RequestGetDocumentsToSignModel): ResponseGetDocumentsToSignModel
    suspend fun sendDocumentsToSign(request: RequestSendDocumentsToSignModel): Boolean
    suspend fun getDiscount(): Boolean
    suspend fun getCrossCampaign(requestCrossCampaign: RequestCrossCampaignDomainModel): ResponseCrossCampaignDomainModel
    suspend fun getPoliceAssitanceData(requestPoliceAssistanceDataModel: RequestPoliceAssistanceDataModel): ResponsePoliceAssistanceDataModel
    /**
     * Returns a List of PoliceBankAccountModel from the bank package. The list may be empty.
     */
    suspend fun getBankData(requestBank: RequestPoliceBankDataModel): List<PoliceBankAccountModel>

    /* DOWNLOAD */
    //**************************************************************************************************************************************************/

    suspend fun postDownloadConditionedPDF(request: DownloadConditionedDocumentationModel): DownloadDocumentationReturnModel
    /**
     * Returns a plain String rather than a DownloadDocumentationReturnModel, unlike the other
     * download members.
     */
    suspend fun postDocumentationDownload(request: PostDocumentationUploadModel): String

    /* CONFIRM APPOINTMENT */
    //**************************************************************************************************************************************************

    suspend fun getAppointmentData(request: RequestAppointmentDomainModel): ResponseAppointmentDomainModel
    /**
     * Takes its request as requestSearch, like getRefiledAppointmentSearch. Each call still has
     * its own request type.
     */
    suspend fun updateAppointment(requestSearch: RequestUpdateAppointmentDomainModel): ResponseUpdateAppointmentDomainModel
    suspend fun getRefiledAppointmentSearch(requestSearch: RequestRefiledAppointmentSearchDomainModel): ResponseRefiledAppointmentSearchDomainModel
    /**
     * Returns its available-dates result as a dedicated response model. Picking a date and passing
     * it to updateAppointment is left to the caller.
     */
    suspend fun getAppointmentAvailableDate(request: RequestAppointmentAvailableDatesDomainModel): ResponseAppointmentAvailableDatesDomainModel
}

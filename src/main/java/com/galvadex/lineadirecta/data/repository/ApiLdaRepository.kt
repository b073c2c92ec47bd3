/*
 * Implements the repository contract against one remote HTTP service through Retrofit. Most
 * methods turn a domain request into a transport model, await the call and map the body back to a
 * domain model. Every call goes through ldaApi, which is rebuilt with a fresh OkHttp client
 * whenever the session token changes: the constructor and logout install a tokenless client, while
 * login and loginTow install a token. Interceptors on that client turn a missing network,
 * timeouts, unknown hosts and error status codes into domain exceptions, so most methods only
 * handle the successful path. Several flows keep the last server response in fields so a later
 * call can send it back, which makes call order matter: update before confirm, edit-bonus before
 * close-bonus, getDocumentsToSign before sendDocumentsToSign, and initReport before finishReport.
 */
package com.galvadex.lineadirecta.data.repository

import android.content.Context
import android.net.Uri
import android.os.Environment
import com.galvadex.lineadirecta.data.DELAY_THREE_SECOND_IN_MILLIS
import com.galvadex.lineadirecta.data.HTTP_ERROR_CODES_START
import com.galvadex.lineadirecta.data.BuildConfig
import com.galvadex.lineadirecta.data.net.CoroutineCallAdapterFactoryNullSupport
import com.galvadex.lineadirecta.data.net.HttpClient
import com.galvadex.lineadirecta.data.net.LdaAPI
import com.galvadex.lineadirecta.data.net.ProgressRequestBody
import com.galvadex.lineadirecta.data.net.model.DocumentToSignApi
import com.galvadex.lineadirecta.data.net.model.PenaltyListLdaApi
import com.galvadex.lineadirecta.data.net.model.PollValorationResponse
import com.galvadex.lineadirecta.data.net.model.RequestBannerCrossSellingApi
import com.galvadex.lineadirecta.data.net.model.RequestGetAddressFromLocationApi
import com.galvadex.lineadirecta.data.net.model.RequestRenewalApi
import com.galvadex.lineadirecta.data.net.model.RequestShowPollAppApi
import com.galvadex.lineadirecta.data.net.model.RequestSumaCollaboratorsApi
import com.galvadex.lineadirecta.data.net.model.ResponseClientDataEditBonusApi
import com.galvadex.lineadirecta.data.net.model.ResponseGetShowPollApi
import com.galvadex.lineadirecta.data.net.model.ResponseGetVersionAppApi
import com.galvadex.lineadirecta.data.net.model.ResponseLastMessageToTowLdaApi
import com.galvadex.lineadirecta.data.net.model.ResponseLoginTowLdaApi
import com.galvadex.lineadirecta.data.net.model.ResponseLoginVerificationLoginLdaApi
import com.galvadex.lineadirecta.data.net.model.ResponseOpenReportLdaApi
import com.galvadex.lineadirecta.data.net.model.ResponseRenewalApi
import com.galvadex.lineadirecta.data.net.model.ResponseSendNewMessageToTowLdaApi
import com.galvadex.lineadirecta.data.net.model.ResponseTowLdaApi
import com.galvadex.lineadirecta.data.net.model.ResponseTowStateDataLdaApi
import com.galvadex.lineadirecta.data.net.model.ResponseUpdateManagementHomeApi
import com.galvadex.lineadirecta.data.net.model.ResponseUpdateManagementMotorApi
import com.galvadex.lineadirecta.data.net.model.additional_coverage.RequestAdditionalCoverageApi
import com.galvadex.lineadirecta.data.net.model.additional_coverage.RequestContractAdditionalCoverageApi
import com.galvadex.lineadirecta.data.net.model.additional_coverage.toDataModel
import com.galvadex.lineadirecta.data.net.model.additional_coverage.toDomainModel
import com.galvadex.lineadirecta.data.net.model.parseStatePoliceCode
import com.galvadex.lineadirecta.data.net.model.toDataModel
import com.galvadex.lineadirecta.data.net.model.toDomainModel
import com.galvadex.lineadirecta.data.net.model.toLocationPath
import com.galvadex.lineadirecta.data.net.model.toObtainValue
import com.galvadex.lineadirecta.data.utils.FileUtils
import com.galvadex.lineadirecta.data.utils.isPenelope
import com.galvadex.lineadirecta.domain.exception.BaseException
import com.galvadex.lineadirecta.domain.exception.ErrorHandler
import com.galvadex.lineadirecta.domain.exception.HostException
import com.galvadex.lineadirecta.domain.exception.NoInternetException
import com.galvadex.lineadirecta.domain.exception.NotFoundException
import com.galvadex.lineadirecta.domain.exception.TimeoutException
import com.galvadex.lineadirecta.domain.exception.verification.LoginFailVerificationException
import com.galvadex.lineadirecta.domain.exception.verification.MotorbikePendingVerificationException
import com.galvadex.lineadirecta.domain.handlers.HandlerReportObject
import com.galvadex.lineadirecta.domain.log.Logger
import com.galvadex.lineadirecta.domain.manager.AnalyticManager
import com.galvadex.lineadirecta.domain.manager.NetworkManager
import com.galvadex.lineadirecta.domain.manager.PlatformDataManager
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.manager.UrlComposerManager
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
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import es.babel.easymvvm.core.concurrency.ConcurrencyManager
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * Holds the session state and the current Retrofit service behind LdaRepository. Context is used
 * for file access and multipart mapping, and platformDataManager only while mapping the
 * verification photo. urlComposerManager builds web login URLs, and analyticManager obtains the
 * push token before token or device data is sent.
 */
class ApiLdaRepository(
    private val context: Context,
    private val logger: Logger,
    private val networkManager: NetworkManager,
    private val errorHandler: ErrorHandler,
    private val resourceManager: ResourceManager,
    private val platformDataManager: PlatformDataManager,
    internal val concurrencyManager: ConcurrencyManager,
    private val urlComposerManager: UrlComposerManager,
    private val analyticManager: AnalyticManager
) : LdaRepository {

    /**
     * Session token from the last login. It is null before login and after logout. loginTow reads
     * it to decide whether to rebuild the client with its own token, so a standing login token is
     * kept in preference to the tow token.
     */
    private var tokenLogin: String? = null

    /**
     * Last home supplement response, written by updateHome or technicalHomeCancellation.
     * getConfirmSupplementHome and getConfirmSupplementGeneric send it back as is. Each new call
     * overwrites it, so a confirm always refers to the most recent calculation.
     */
    private var suplementHomeHelper: ResponseUpdateManagementHomeApi? = null
    /**
     * Motor counterpart, written by updateMotor and updateAdditionalCoverageMotor and read by
     * getConfirmSupplementMotor and getConfirmSupplementGeneric(true).
     * updateAdditionalCoverageMotor may leave it null, and then getConfirmSupplementMotor returns
     * false.
     */
    private var suplementMotorHelper: ResponseUpdateManagementMotorApi? = null

    // Personal data from the last getClientDataEditBonus call, sent back by postClientDataEditCloseBonus
    private var beanCotizacionDatosPersonales: ResponseClientDataEditBonusApi.BeanCotizacionDatosPersonalesApi? =
        null

    // Expired pending documents from the last getDocumentsToSign call, sent back by sendDocumentsToSign
    private var documentsToSign: List<DocumentToSignApi>? = null


    /**
     * Kept in step with ldaApi; after the first line of init, every assignment goes through
     * setRetrofit.
     */
    private lateinit var retrofit: Retrofit

    /**
     * Current service proxy. The private setter means only setRetrofit replaces it, and a
     * replacement affects every later call, including calls from other classes in the module that
     * read this internal property.
     */
    internal lateinit var ldaApi: LdaAPI
        private set


    /**
     * Leaves both fields set to a tokenless client, so anonymous endpoints work before any login;
     * reading a lateinit field before this would throw.
     */
    init {
        retrofit = createRetrofit()
        setRetrofit(createRetrofit())
    }

    /**
     * Replaces retrofit and ldaApi together, so the proxy always belongs to the client that
     * carries the current token interceptor.
     */
    private fun setRetrofit(value: Retrofit) {
        retrofit = value
        ldaApi = value.create(LdaAPI::class.java)
    }

    /**
     * Rebuilds the client with the given token, or without one when called with no argument.
     * tokenLogin is left unchanged, so loginTow's null check still reflects the last login or
     * logout.
     */
    fun setToken(token: String? = null) = setRetrofit(createRetrofit(token))

    /**
     * Sends the credentials, then stores the returned token and rebuilds the client so every later
     * request carries it in the Authorization header. A failed call throws from await before any
     * state changes, so the previous client stays in place.
     */
    override suspend fun login(loginRequest: RequestLoginModel): ResponseLoginModel {
        ldaApi.login(
            loginRequest.toDataModel()).await().run {
            this@ApiLdaRepository.tokenLogin = token
            // A null token here builds a client without the token interceptor, the same as the
            // logged-out client.
            setRetrofit(createRetrofit(token))
            return ResponseLoginModel(token, codigo)
        }
    }

    /**
     * No request is sent; logout only changes local state. Clearing tokenLogin lets a later
     * loginTow install its own token again.
     */
    override suspend fun logout(logoutRequest: RequestLogoutModel): ResponseLogoutModel {
        tokenLogin = null
        setRetrofit(createRetrofit())
        return ResponseLogoutModel()
    }

    /**
     * The base URL comes from the lda.baseUrl system property and falls back to the literal
     * default. Retrofit asks converter factories in the order they were added, so the scalars
     * converter handles String and primitive bodies, such as the raw string from getEncryptedKey,
     * and Gson handles everything else.
     */
    private fun createRetrofit(token: String? = null): Retrofit = Retrofit.Builder()
        .baseUrl(System.getProperty("lda.baseUrl", "https://www.insurer.example"))
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(GsonConverterFactory.create(createGson()))
        .addCallAdapterFactory(CoroutineCallAdapterFactoryNullSupport.create())
        .client(createHttpClient(token))
        .build()

    /**
     * Builds a new OkHttp client on each call. The interceptors are handed to HttpClient in this
     * order: the network check with retry, error mapping, logging, and then the token header when
     * a token is given.
     */
    private fun createHttpClient(token: String? = null): OkHttpClient {
        val interceptors = mutableListOf<Interceptor>()
        val loggingInterceptor = HttpLoggingInterceptor().apply { level = BuildConfig.HTTP_LOG_LEVEL }
        interceptors.add(createNoInternetException())
        interceptors.add(createRemoteException())
        interceptors.add(loggingInterceptor)
        // With a null token no Authorization header is added at all, rather than an empty one.
        token?.let { interceptors.add(createTokenHeaderInterceptor(token)) }
        return HttpClient().getOkHttpClient(*interceptors.toTypedArray())
    }

    /**
     * serializeNulls writes null fields as JSON null instead of dropping them. disableHtmlEscaping
     * keeps characters such as <, > and & literal inside strings instead of writing them as
     * unicode escapes. Pretty printing only changes layout.
     */
    private fun createGson(): Gson = GsonBuilder()
        .setPrettyPrinting()
        .disableHtmlEscaping()
        .serializeNulls()
        .create()

    // Adds the session token to every request
    private fun createTokenHeaderInterceptor(token: String): Interceptor =
        Interceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Authorization", token).build())
        }

    /**
     * Converts transport failures and error status codes into domain exceptions, logging the
     * original message when there is one. A response whose code is above HTTP_ERROR_CODES_START
     * never reaches Retrofit as a response.
     */
    private fun createRemoteException() =
        object : Interceptor {
            @Suppress("TooGenericExceptionCaught")
            @Throws(IOException::class)
            override fun intercept(chain: Interceptor.Chain): Response {
                return try {
                    chain.proceed(chain.request()).run {
                        // The check is strictly greater than, so a status equal to
                        // HTTP_ERROR_CODES_START itself is returned as a normal response.
                        if (code > HTTP_ERROR_CODES_START) {
                            // The body is closed before throwing because the response is being
                            // dropped; an unclosed OkHttp response keeps its connection held.
                            close()
                            throw errorHandler.getException(code)
                        }
                        return this
                    }
                } catch (error: UnknownHostException) {
                    error.message?.run { logger.d(this) }
                    // The new HostException carries no cause, so only the debug log keeps the
                    // original message.
                    throw HostException()
                } catch (error: SocketTimeoutException) {
                    error.message?.run { logger.d(this) }
                    // The domain TimeoutException replaces the socket timeout; as above, only the
                    // log keeps the original message.
                    throw TimeoutException()
                } catch (error: HttpException) {
                    error.message?.run { logger.d(this) }
                    // The status code is mapped through errorHandler, the same lookup used for
                    // error codes on a normal response.
                    throw errorHandler.getException(error.code())
                } catch (error: BaseException) {
                    // Domain exceptions raised further down the chain are logged and passed on
                    // unchanged.
                    error.message?.run { logger.d(this) }
                    throw error
                }
            }
        }

    // Retries the request once after a short pause when it fails with an IOException
    private fun createNoInternetException() =
        object : Interceptor {
            // Sits first in the interceptor list, so it sees the exceptions raised by the
            // error-mapping interceptor.
            @Throws(IOException::class)
            override fun intercept(chain: Interceptor.Chain): Response {
                // Fails fast before any I/O when the network manager reports no connection, so no
                // retry or delay happens in that case.
                if (!networkManager.isNetworkAvailable()) throw NoInternetException()
                try {
                    return chain.proceed(chain.request())
                } catch (error: BaseException) {
                    throw error
                } catch (error: TimeoutException) {
                    // This TimeoutException is the domain class imported above. It is rethrown as
                    // a new instance without a retry.
                    throw TimeoutException()
                } catch (throwable: IOException) {
                    // Any other IOException leads to one retry. The thread sleeps for
                    // DELAY_THREE_SECOND_IN_MILLIS, blocking the thread that runs the call, then
                    // sends a copy of the same request. If the first try throws an IOException and
                    // the retry returns 200, the caller gets the 200. If the retry throws an
                    // IOException, the caller gets NoInternetException.
                    try {
                        Thread.sleep(DELAY_THREE_SECOND_IN_MILLIS)
                        return chain.proceed(
                            chain.request().newBuilder().build())
                    } catch (baseException: BaseException) {
                        throw baseException
                    } catch (exception: java.lang.Exception) {
                        throw NoInternetException()
                    }
                }
            }
        }

    /**
     * Fetches the whole client record and keeps only its policy list. getClient and
     * getClientForceUpdate call the same endpoint and return the full mapped record.
     */
    override suspend fun getPolice(requestPoliceModel: RequestPoliceModel): List<PoliceModel> {
        return ldaApi.getClient(requestPoliceModel.language).await().run {
            toDomainModel().polices
        }
    }

    override suspend fun getClient(requestClient: RequestClientModel): ClientModel {
        return ldaApi.getClient(requestClient.language).await().run {
            toDomainModel()
        }
    }

    override suspend fun getClientForceUpdate(requestClient: RequestClientModel): ClientModel {
        return ldaApi.getClient(requestClient.language).await().run {
            toDomainModel()
        }
    }

    override suspend fun getBankData(requestBank: RequestPoliceBankDataModel): List<PoliceBankAccountModel> {
        val bankData = ldaApi.getBankData().await()
        return bankData.toDomainModel()
    }

    /**
     * Only type and brandVehicle from the mapped request are sent.
     */
    override suspend fun getBrandImage(requestBrandImage: RequestBrandImageModel): ResponseBrandImageModel {
        val api = requestBrandImage.toDataModel()
        val response = ldaApi.getBrandImage(api.type, api.brandVehicle).await()
        return response.toDomainModel()
    }

    /**
     * Verifies the document number and plate with a fixed brand argument. The response is
     * validated before it is mapped, so a rejected verification reaches the caller as an exception
     * rather than as a model.
     */
    override suspend fun loginVerification(requestLoginVerificationModel: RequestLoginVerificationModel): VerificationModel {
        val api = requestLoginVerificationModel.toDataModel()
        val response = ldaApi.loginVerification(
            api.numeroDocumento,
            api.matricula,
            "LineaDirecta"
        ).await()

        launchLoginVerificationExceptionIfExist(response)

        return response.toDomainModel()
    }

    /**
     * Upload errors are not thrown. They go to the listener's onFail, and the method still returns
     * an empty model, so callers learn the outcome only through uploadProgressListener.
     */
    override suspend fun uploadVerificationPicture(
        requestUploadVerificationImageModel: RequestUploadVerificationImageModel
    ): ResponseUploadVerificationImageModel {
        // Mapping runs outside the try, so a failure while preparing the request is thrown to the
        // caller instead of reaching onFail.
        val api = requestUploadVerificationImageModel.toDataModel(context, platformDataManager)

        try {
            // Each text field is sent as its own text/plain part, in the order the API method
            // declares. The platform part is always ANDROID.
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
            // The early return skips onSuccess, so a failed upload produces a single onFail from
            // this block.
            api.uploadProgressListener.onFail(e)
            return ResponseUploadVerificationImageModel(Unit)
        }
        // onSuccess runs only after the upload has completed. An exception thrown by the listener
        // itself is routed to onFail, so the listener can receive both callbacks.
        try {
            api.uploadProgressListener.onSuccess()
        } catch (e: Exception) {
            api.uploadProgressListener.onFail(e)
        }

        return ResponseUploadVerificationImageModel(Unit)
    }

    /**
     * The response is awaited only so that errors surface; the returned model always carries Unit.
     */
    override suspend fun openExpedient(requestOpenExpedient: RequestOpenExpedientModel): ResponseOpenExpedientModel {
        val api = requestOpenExpedient.toDataModel()
        ldaApi.openExpedient(
            api.document,
            api.plate,
            "ANDROID",
            api.indReclamacion
        ).await()

        return ResponseOpenExpedientModel(Unit)
    }

    /**
     * The channel argument depends on the build: PG5 when isPenelope() is true, ENRUTA otherwise.
     * The raw response is used both as a possible client token and as the domain result.
     */
    override suspend fun loginTow(requestLoginTowModel: RequestLoginTowModel): ResponseLoginTowModel {
        val api = requestLoginTowModel.toDataModel()
        val response = ldaApi.loginTow(
            api.numeroDocumento,
            api.matricula,
            if (isPenelope()) "PG5" else "ENRUTA"
        ).await()

        // Without a stored token, rebuild the client around the one just received
        if (tokenLogin == null) {
            setRetrofit(createRetrofit(response))
        }

        // The raw response is wrapped before mapping, so the domain model holds the same value
        // that may just have been installed as the token.
        return ResponseLoginTowLdaApi(response).toDomainModel()
    }

    override suspend fun getPoliceAssitanceData(requestPoliceAssistanceDataModel: RequestPoliceAssistanceDataModel): ResponsePoliceAssistanceDataModel {
        // origin and plateOrRef are forwarded unchanged, and the result is mapped with no local
        // check; errors come only from the interceptors.
        return ldaApi.getPoliceAsssistanceData(
            requestPoliceAssistanceDataModel.plateOrRef,
            "",
            requestPoliceAssistanceDataModel.origin
        ).await().toDomainModel()
    }

    /**
     * Only polRef is sent. The mapping also receives resourceManager, so the domain model depends
     * on app resources as well as on the response.
     */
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
     * Returns the raw bytes of the body. bytes() reads the whole body into memory and closes it.
     */
    override suspend fun getSumaQrCode(): ByteArray = ldaApi.getSumaQrCode().await().bytes()

    /**
     * Downloads the pass as bytes and writes it to disk through savePkpass, returning the file.
     */
    override suspend fun getPassbookCode(): File {
        val byteArray = ldaApi.getPassbookCode().await().bytes()
        return savePkpass(byteArray)
    }

    /**
     * Writes into the app-specific Downloads directory under the fixed name pass.pkpass, so each
     * call replaces the previous pass. The File is returned whether or not the write succeeded;
     * failures only reach printStackTrace.
     */
    fun savePkpass(pkpass: ByteArray): File {
        val newFile = File("${context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.path}/pass.pkpass")
        var bos: BufferedOutputStream? = null
        try {
            val fos = FileOutputStream(newFile)
            bos = BufferedOutputStream(fos)
            bos.write(pkpass)
            bos.close()
            // Clearing bos after a successful close keeps the finally block from closing it a
            // second time. bos is non-null there only when the write threw.
            bos = null
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Errors while closing during cleanup are swallowed, so they cannot replace the
            // original failure.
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

        // The second argument is a fixed single-space string; only pkService varies from call to
        // call.
        val responseDataModel: ResponseLastMessageToTowLdaApi = ldaApi.getLastMessageToTow(requestLastMessageToTowModel.pkService, " ").await()

        return responseDataModel.toDomainModel()
    }

    override suspend fun sendNewMessageToTow(requestSendNewMessageToTowModel: RequestSendNewMessageToTowModel): ResponseSendNewMessageToTowModel {

        // The service key, service code and message text are passed as three separate arguments,
        // in that order.
        val responseDataModel: ResponseSendNewMessageToTowLdaApi = ldaApi.sendNewMessageToTow(requestSendNewMessageToTowModel.pkService, requestSendNewMessageToTowModel.codService, requestSendNewMessageToTowModel.message).await()

        return responseDataModel.toDomainModel()
    }

    override suspend fun getPenalties(getPenaltiesModel: GetPenaltiesModel): ResponsePenalties {

        // The request is mapped to its transport form, and the response mapping also receives
        // resourceManager.
        val responseDataModel: PenaltyListLdaApi = ldaApi.getPenalties(getPenaltiesModel.toDataModel()).await()

        return responseDataModel.toDomainModel(resourceManager)
    }

    /**
     * Follows the same flow as the verification upload: failures go to the listener's onFail and
     * the function returns normally.
     */
    override suspend fun uploadPenaltyPicture(requestUploadPenaltyImageModel: RequestUploadPenaltyImageModel) {

        // Runs outside the try, so a failure while preparing the file is thrown to the caller
        // instead of reaching onFail.
        val dataModel = requestUploadPenaltyImageModel.toDataModel(context)

        try {

            val refPoliza = dataModel.refPoliza

            // The part's file name comes from the document URI, while the bytes come from
            // dataModel.documento. The part is always labelled image/jpeg, whatever the extension.
            val uri = Uri.parse(requestUploadPenaltyImageModel.document)

            ldaApi.uploadPenaltyPicture(
                refPoliza, MultipartBody.Part.createFormData(
                    "documento",
                    uri.getPenaltyFileName(context),
                    ProgressRequestBody(
                        "image/jpeg".toMediaType(),
                        dataModel.documento,
                        dataModel.uploadProgressListener
                    )
                )
            ).await()

        } catch (e: Exception) {
            // Returning here skips onSuccess, so a failed upload yields a single onFail from this
            // block.
            dataModel.uploadProgressListener.onFail(e)
            return
        }

        // An exception from the listener's own onSuccess is passed to its onFail.
        try {
            dataModel.uploadProgressListener.onSuccess()
        } catch (e: Exception) {
            dataModel.uploadProgressListener.onFail(e)
        }
    }

    /**
     * Same flow as uploadPenaltyPicture, but keyed by expediente instead of the policy reference
     * and sent to the detail endpoint. The mapping on the next line also runs outside the try.
     */
    override suspend fun uploadPenaltyDetailPicture(requestUploadPenaltyDetailImageModel: RequestUploadPenaltyDetailImageModel) {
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
            requestUploadPenaltyDetailImageApi.uploadProgressListener.onFail(ex)
            return
        }

        try {
            requestUploadPenaltyDetailImageApi.uploadProgressListener.onSuccess()
        } catch (ex: Exception) {
            requestUploadPenaltyDetailImageApi.uploadProgressListener.onFail(ex)
        }
    }

    /**
     * Builds documento.<extension> from the extension FileUtils reports for the URI. For a URI
     * whose extension resolves to png, the part is named documento.png; the base name never
     * changes.
     */
    private fun Uri.getPenaltyFileName(context: Context): String {
        val extension = FileUtils.getFileExtensionFromUri(context, this)

        return "documento.$extension"
    }

    /**
     * Passes when result is true. For a null or false result it checks codRespuesta: 10 throws
     * MotorbikePendingVerificationException, 15 and 16 return normally, and any other code is
     * looked up in errorHandler. A missing code is first replaced by an empty string and then
     * takes that same lookup path. When the lookup yields null, LoginFailVerificationException(0)
     * is thrown. With result false and code 15 the method returns, and loginVerification maps the
     * failed response.
     */
    private fun launchLoginVerificationExceptionIfExist(loginVerificationLdaResponse: ResponseLoginVerificationLoginLdaApi) {
        val loginResult = loginVerificationLdaResponse.result

        if (loginResult == null || loginResult == false) {
            val codError = loginVerificationLdaResponse.codRespuesta ?: ""
            when (codError) {
                "10" -> throw MotorbikePendingVerificationException("")
                "15" -> return
                "16" -> return
                else -> {
                    val verificationException = errorHandler.getVerificationLoginException(codError)
                    throw verificationException ?: LoginFailVerificationException(0)
                }
            }
        } else return
    }

    /**
     * Maps the card data directly; the endpoint takes no parameters.
     */
    override suspend fun getDataSumaCard(): SumaAcumulatedDiscountModel {
        return ldaApi.getDataSumaCard().await().toDomainModel()
    }

    /**
     * Maps each movement one by one with resourceManager; an empty list stays empty.
     */
    override suspend fun getDataSumaMovements(): List<SumaMovementsHistoricModel> {
        return ldaApi.getDataSumaMovements().await().map { sumaMovemensApiModel ->
            sumaMovemensApiModel.toDomainModel(resourceManager)
        }
    }

    /**
     * The brand code in the body is P when isPenelope() is true and L otherwise.
     */
    override suspend fun getDataSumaCollaborators(): ResponseCollaboratorsModel {
        return ldaApi.getDataSumaCollaborators(
            RequestSumaCollaboratorsApi(if (isPenelope()) "P" else "L")
        ).await().toDomainModel()
    }

    /**
     * Maps the request, posts it and maps the returned signing data.
     */
    override suspend fun getSumaDocuSign(requestSumaDocuSign: RequestSumaDocuSignDomainModel): ResponseSumaDocuSignDomainModel {
        val requestSumaDocuSignApi = requestSumaDocuSign.toDataModel()

        return ldaApi.getDocuSignUrl(requestSumaDocuSignApi).await().toDomainModel()
    }

    override suspend fun getCrossCampaign(requestCrossCampaign: RequestCrossCampaignDomainModel): ResponseCrossCampaignDomainModel {
        val requestCrossCampaignApi = requestCrossCampaign.toDataModel()

        return ldaApi.getCrossCampaign(requestCrossCampaignApi).await().toDomainModel()
    }

	/**
	 * Only NotFoundException is turned into a result; any other failure propagates to the caller.
	 */
	override suspend fun getSumaStatus(requestSumaStatus: RequestGetSumaStatusDomainModel): ResponseGetSumaStatusDomainModel {
		try {
			val dataResponse = ldaApi.getSumaStatus(requestSumaStatus.toDataModel())
				.await()
			return dataResponse.toDomainModel()

		} catch (notFoundException: NotFoundException) {
			// No status found on the server: treat the user as not signed up
			return ResponseGetSumaStatusDomainModel(ResponseGetSumaStatusDomainModel.Status.UNSIGNED)
		}
	}

	/**
	 * The body is ignored; success is signalled only by the absence of an exception.
	 */
	override suspend fun updateSumaStatus(requestSumaStatus: RequestUpdateSumaStatusDomainModel) {
		ldaApi.updateSumaStatus(requestSumaStatus.toDataModel()).await()
	}

	/**
	 * This method and the following ones down to getDiscount await a call whose body is ignored
	 * and then return true. A failure throws from await, so false is never returned.
	 */
	override suspend fun getQRCode(): Boolean {
		ldaApi.getQRCode().await()
		return true
	}

	override suspend fun getCard(): Boolean {
		ldaApi.getCard().await()
		return true
	}

	override suspend fun getSumaInfo(): Boolean {
		ldaApi.getSumaInfo().await()
		return true
	}

	override suspend fun shareQRCode(): Boolean {
		ldaApi.shareQRCode().await()
		return true
	}

	override suspend fun getSelectedPolice(): Boolean {
		ldaApi.getSelectedPolice().await()
		return true
	}

	override suspend fun getTried(): Boolean {
		ldaApi.getTried().await()
		return true
	}

	override suspend fun joinProgram(): Boolean {
		ldaApi.joinProgram().await()
		return true
	}

	override suspend fun acceptSumaConditions(): Boolean {
		ldaApi.acceptSumaConditions().await()
		return true
	}

	override suspend fun noAcceptSumaConditions(): Boolean {
		ldaApi.noAcceptSumaConditions().await()
		return true
	}

	override suspend fun getDiscount(): Boolean {
		ldaApi.getDiscount().await()
		return true
	}

	/**
	 * The body comes back as a plain string through the scalars converter and is returned
	 * unchanged.
	 */
	override suspend fun getEncryptedKey(loginEncryptedTokenModel: LoginEncryptedTokenModel): String {
		return ldaApi.getEncryptedKey(loginEncryptedTokenModel.ip).await()
	}

    override suspend fun getTowService(towServiceModel: RequestTowServiceDataModel): ResponseTowServiceDataModel {
        val requestTowServiceModel = towServiceModel.toDataModel()
        // Only pkServicio from the mapped request is sent.
        val response = ldaApi.getTowService(requestTowServiceModel.pkServicio)
        return response.await().toDomainModel()
    }

    override suspend fun cancelTow(cancelTowModel: RequestCancelTowModel): ResponseCancelTowModel {
        val request = cancelTowModel.toDataModel()
        // Sends the service key together with the cancellation reason.
        val response = ldaApi.cancelTowService(request.pkServicio, request.motivoAnulacion)
        return response.await().toDomainModel()
    }

    override suspend fun getEfiTracking(efiTrackingModel: RequestEfiTrackingModel): ResponseEfiTrackingModel {
        val request = efiTrackingModel.toDataModel()
        // Only the service code from the mapped request is sent.
        val response = ldaApi.getEfiTracking(request.codServicio)
        return response.await().toDomainModel()
    }

    override suspend fun updateTowReservationDate(requestTowReservationUpdateModel: RequestTowReservationUpdateModel): ResponseTowReservationUpdateModel {
        val response = ldaApi.updateTowReservationDate(requestTowReservationUpdateModel.toDataModel())
        return response.await().toDomainModel()
    }

    /**
     * idTransicion defaults to lPartes when customEndPoint is null, and poliza is added only when
     * refPolice is not empty. With customEndPoint null and refPolice empty, the URL carries
     * idTransicion=lPartes and tokenWeb only. No request is sent; urlComposerManager only builds
     * the URL.
     */
    override suspend fun createUriLoginWebToken(uriWebTokenModel: UriWebTokenModel, customEndPoint: String?): String {
        val param = hashMapOf<String, String?>()
        if (customEndPoint == null) {
            param["idTransicion"] = "lPartes"
        } else {
            param["idTransicion"] = customEndPoint
        }
        param["tokenWeb"] = uriWebTokenModel.tokenUser
        if (uriWebTokenModel.refPolice.isNotEmpty()) {
            param["poliza"] = uriWebTokenModel.refPolice
        }
        return urlComposerManager.buildUrl("clientes/login.init.faces", param)
    }

    /**
     * Hands a callback to analyticManager.getToken, and the sending happens inside that callback.
     * This method therefore returns when getToken returns, which may be before anything is sent.
     */
    override suspend fun sendPushNotificationToken(request: RequestTokenEnrollmentModel, isHuawei: Boolean) {
        analyticManager.getToken(this.sendPushNotificationTokenCallback(isHuawei, request))
    }

    /**
     * The callback is built with this repository, the Huawei flag and the request.
     */
    private fun sendPushNotificationTokenCallback(isHuawei: Boolean, request: RequestTokenEnrollmentModel) =
        LdaSendPushNotificationTokenAction(this, isHuawei, request)

    override suspend fun getSinisterList(requestSinisterList: RequestSinisterList): ResponseSinisterList {
        val apiRequest = requestSinisterList.toDataModel()
        // Sends the policy reference and the policy type from the mapped request.
        val response = ldaApi.getSinisterList(apiRequest.refPol,apiRequest.tipoPol)
        return response.await().toDomainModel()
    }

    /**
     * Makes two sequential requests, top brands first and then all brands. The all-brands mapping
     * receives the top list so both are combined. If either request fails, nothing is returned.
     */
    override suspend fun getVehicleBrands(requestGetVehicleBrandsModel: RequestGetVehicleBrandsModel): ResponseGetVehicleBrandsModel {
        val requestVehicleBrandsServiceModel = requestGetVehicleBrandsModel.toDataModel()
        val responseTopBrands = ldaApi.getTopVehicleBrands(requestVehicleBrandsServiceModel.vehicleIndicator).await()
        val responseAllBrands = ldaApi.getVehicleBrands(requestVehicleBrandsServiceModel.vehicleIndicator).await()
        return responseAllBrands.toDomainModel(responseTopBrands)
    }

    /**
     * Uses the same two-step pattern for company brands: top list first, then the full list,
     * combined in the mapping.
     */
    override suspend fun getCompanyBrands(requestGetCompanyBrandsModel: RequestGetCompanyBrandsModel): ResponseGetCompanyBrandsModel {
        val modelApi = requestGetCompanyBrandsModel.toDataModel()
        val topModel = ldaApi.getTopCompanyBrands(modelApi.vehicleIndicator).await()
        val baseModel = ldaApi.getCompanyBrands(modelApi.vehicleIndicator).await()
        return baseModel.toDomainModel(topModel)
    }

    override suspend fun getModelsByBrand(requestGetModelsByBrandModel: RequestGetModelsByBrandModel): ResponseGetModelsByBrandModel {
        // Models are looked up by vehicle type and brand together.
        val modelApi = requestGetModelsByBrandModel.toDataModel()
        val response =
            ldaApi.getModelsByBrand(
                modelApi.vehicleIndicator,
                modelApi.brand,
            ).await()

        return response.toDomainModel()
    }

    /**
     * The mapping needs context to build the upload body. The awaited body is discarded.
     */
    override suspend fun uploadReportDocument(requestUploadReportDocument: RequestUploadReportDocument) {
        val modelApi = requestUploadReportDocument.toDataModel(context)
        ldaApi.uploadReportDocument(modelApi).await()
    }

    /**
     * id and dgs are passed through, and the raw awaited body is wrapped without mapping.
     */
    override suspend fun getDownloadDocuments(requestDownloadDocuments: RequestDownloadDocumentsModel): ResponseDownloadDocumentsModel {
        val response =
            ldaApi
                .getDownloadDocuments(
                    requestDownloadDocuments.id,
                    requestDownloadDocuments.dgs,
                ).await()
        return ResponseDownloadDocumentsModel(response)
    }

    /**
     * Returns an empty model without sending a request; the server call is in initReport.
     */
    override suspend fun openReport(requestOpenReport: RequestOpenReportModel): ResponseOpenReportModel =
        ResponseOpenReportModel()

    /**
     * Returns true without sending a request; the call that closes the report on the server is
     * finishReport.
     */
    override suspend fun finishOpenReport(requestOpenReport: HandlerReportObject): Boolean = true

    /**
     * Must be called before finishReport, whose request is built from this response.
     */
    suspend fun initReport(requestOpenReport: RequestOpenReportModel): ResponseOpenReportLdaApi =
        ldaApi.initReport(requestOpenReport.toDataModel()).await()

    suspend fun finishReport(
        openReportModel: ResponseOpenReportLdaApi,
        requestFinishReport: HandlerReportObject,
    ): Boolean {
        // Combines the handler data with the initReport response into one request. The awaited
        // body is ignored and true is returned.
        val request = requestFinishReport.toDataModel(openReportModel)
        ldaApi.finishOpenReport(request).await()
        return true
    }

    /**
     * Unlike the overload with customEndPoint, this always uses lPartes and always includes
     * poliza, even when refPolice is empty.
     */
    override suspend fun createUriLoginWebToken(uriWebTokenModel: UriWebTokenModel): String {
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

	/**
	 * numsecRenov, numsecVar and polRef must all be non-null, because each !! throws
	 * NullPointerException before any request is made. They are sent as text/plain multipart
	 * fields.
	 */
	override suspend fun getPaymentCards(requestGetReceiptListModel: RequestGetCardListModel): ResponsePaymentCardsModel {

		val NUM_SEC_RENOV = requestGetReceiptListModel.numsecRenov!!.toRequestBody("text/plain".toMediaType())
		val NUM_SEC_VAR = requestGetReceiptListModel.numsecVar!!.toRequestBody("text/plain".toMediaType())
		val POL_REF = requestGetReceiptListModel.polRef!!.toRequestBody("text/plain".toMediaType())

		return ldaApi.getListPaymentCards(
			NUM_SEC_RENOV, NUM_SEC_VAR, POL_REF
		).await().toDomainModel()
	}

	/**
	 * The awaited body is ignored; success is signalled by the absence of an exception.
	 */
	override suspend fun payWithSavedCard(requestPayWithSavedCardModel: RequestPayWithSavedCardModel) {
		ldaApi.payWithSavedCard(requestPayWithSavedCardModel.toDomainModel()).await()
    }

	override suspend fun getClientDataTowns(requestClientDataTownsModel: RequestClientDataTownsModel): ResponseClientDataTownsModel {
		// Towns are searched by province code and town text.
		val requestApi = requestClientDataTownsModel.toDataModel()
		return ldaApi.getClientDataTowns(requestApi.codProvincia, requestApi.poblacion).await().toDomainModel()
    }

	override suspend fun getClientDataRoads(requestClientDataRoadsModel: RequestClientDataRoadsModel): ResponseClientDataRoadsModel {
		// Roads are searched by province code, town code and road text.
		val requestApi = requestClientDataRoadsModel.toDataModel()
		return ldaApi.getClientDataRoads(requestApi.codProvincia, requestApi.codPoblacion, requestApi.via).await().toDomainModel()
    }

	/**
	 * Provinces are mapped with toDataModel.
	 */
	override suspend fun getProvinceList(): ResponseProvinceListModel {
		return ldaApi.obtainProvinces().await().toDataModel()
    }

	override suspend fun getClientDataMyPersonalData(): ResponseClientDataMyPersonalDataModel {
		return ldaApi.getClientDataMyPersonalData().await().toDomainModel()
    }

	/**
	 * Sends only mailNumSec and returns true once the call completes.
	 */
	override suspend fun getClientDataDeleteEmail(requestClientDataDeleteEmailModel: RequestClientDataDeleteEmailModel): Boolean {
		val requestApi = requestClientDataDeleteEmailModel.toDataModel()
		ldaApi.getClientDataDeleteEmail(requestApi.mailNumSec).await()
		return true
	}

	/**
	 * Sends only telefonoNumSec and returns true once the call completes.
	 */
	override suspend fun getClientDataDeletePhone(requestClientDataDeletePhoneModel: RequestClientDataDeletePhoneModel): Boolean {
		val requestApi = requestClientDataDeletePhoneModel.toDataModel()
		ldaApi.getClientDataDeletePhone(requestApi.telefonoNumSec).await()
		return true
	}


	/**
	 * The phone number is passed straight through as an Int.
	 */
	override suspend fun postDeleteContactDataPhone(phoneNumber: Int) {
		ldaApi.postDeleteContactDataPhone(phoneNumber).await()
	}

    /**
     * This method and the following ones through updateUserPhone map the request, await the call,
     * ignore the body and return true.
     */
    override suspend fun getClientDataAddEmail(requestClientDataAddEmailModel: RequestClientDataAddEmailModel): Boolean {
        val requestClientDataAddEmailAPIModel =
            requestClientDataAddEmailModel.toDataModel()
        ldaApi.getClientDataAddEmail(requestClientDataAddEmailAPIModel).await()
        return true
    }

    override suspend fun getClientDataAddPhone(requestClientDataAddPhoneModel: RequestClientDataAddPhoneModel): Boolean {
        val requestClientDataAddPhoneAPIModel =
            requestClientDataAddPhoneModel.toDataModel()
        ldaApi.getClientDataAddPhone(requestClientDataAddPhoneAPIModel).await()
        return true
    }

    override suspend fun updateUserEmail(requestClientDataUpdateEmailModel: RequestClientDataUpdateEmailModel): Boolean {
        val requestClientDataUpdateEmailAPIModel =
            requestClientDataUpdateEmailModel.toDataModel()
        ldaApi.updateUserEmail(requestClientDataUpdateEmailAPIModel).await()
        return true
    }

    override suspend fun updateUserPhone(requestClientDataUpdatePhoneModel: RequestClientDataUpdatePhoneModel): Boolean {
        val requestClientDataUpdatePhoneAPIModel =
            requestClientDataUpdatePhoneModel.toDataModel()
        ldaApi.updateUserPhone(requestClientDataUpdatePhoneAPIModel).await()
        return true
    }

    /**
     * Unlike the email and phone updates, this returns the mapped response.
     */
    override suspend fun updateUserAddress(requestClientDataUpdateAddressModel: RequestClientDataUpdateAddressModel): ResponseClientDataUpdateAddressModel {
        val requestClientDataUpdateAddressAPIModel =
            requestClientDataUpdateAddressModel.toDataModel()
        return ldaApi.updateUserAddress(requestClientDataUpdateAddressAPIModel)
            .await()
            .toDomainModel()
    }


    /**
     * The home mapping receives resourceManager; the motor mapping in getMotorInsuranceManagement
     * does not.
     */
    override suspend fun getHomeInsuranceManagement(requestManagementHome: RequestManagementHomeModel): ManagementHomeModel =
        ldaApi.getInsuranceHomeManagement(requestManagementHome.toDataModel())
            .await()
            .toDomainModel(
                resourceManager
            )

    override suspend fun getManagementTimelineList(requestManagementModel: RequestManagementModel): ResponseManagementModel {
        val requestManagementAPIModel = requestManagementModel.toDataModel()
        return ldaApi.getManagementTimelineList(requestManagementAPIModel)
            .await()
            .toDomainModel()
    }

    override suspend fun getMotorInsuranceManagement(requestManagementMotor: RequestManagementMotorModel): ManagementMotorModel =
        ldaApi.getInsuranceMotorManagement(requestManagementMotor.toDataModel())
            .await()
            .toDomainModel()

    /**
     * Sends the mapped account data and maps the verification result.
     */
    override suspend fun verifyBankAccount(requestBankAccountVerifyModel: RequestBankAccountVerifyModel): ResponseBankAccountVerifiedModel {
        val responseApi = ldaApi.verifyBankAccount(requestBankAccountVerifyModel.toDataModel()).await()
        return responseApi.toDomainModel()
    }

    /**
     * Stores the full transport response before mapping, because getConfirmSupplementHome and
     * getConfirmSupplementGeneric send that exact object back. The !! relies on the assignment
     * just made, so a null body throws NullPointerException here.
     */
    override suspend fun updateHome(requestUpdateHomeManagementModel: RequestUpdateHomeManagementModel): ResponseGenericSuplementModel {
        suplementHomeHelper = ldaApi.updateHome(requestUpdateHomeManagementModel.toDataModel()).await()
        return suplementHomeHelper!!.toDomainModel()
    }

    /**
     * Stores the transport response for getConfirmSupplementMotor and
     * getConfirmSupplementGeneric(true). A null body throws at the !!.
     */
    override suspend fun updateMotor(requestUpdateMotorManagementModel: RequestUpdateMotorManagementModel): ResponseGenericSuplementModel {
        suplementMotorHelper = ldaApi.updateMotor(requestUpdateMotorManagementModel.toDataModel()).await()
        return suplementMotorHelper!!.toDomainModel()
    }

    /**
     * Unlike updateMotor, a null body is tolerated: it clears suplementMotorHelper and returns an
     * empty ResponseGenericSuplementModel.
     */
    override suspend fun updateAdditionalCoverageMotor(requestUpdateMotorManagementModel: RequestUpdateMotorManagementModel): ResponseGenericSuplementModel {
        suplementMotorHelper = ldaApi.updateAdditionalCoverageMotor(requestUpdateMotorManagementModel.toDataModel()).await()
        return suplementMotorHelper?.toDomainModel() ?: ResponseGenericSuplementModel()
    }

    /**
     * Shares suplementHomeHelper with updateHome, so a confirm made after this call confirms the
     * cancellation result.
     */
    override suspend fun technicalHomeCancellation(requestTechnicalCancellationModel: RequestTechnicalCancellationModel): ResponseGenericSuplementModel {
        suplementHomeHelper = ldaApi.technicalHomeCancellation(requestTechnicalCancellationModel.toDataModel()).await()
        return suplementHomeHelper!!.toDomainModel()
    }

    /**
     * Only calculates; nothing is stored, unlike the home technical cancellation.
     */
    override suspend fun calculateTechnicalCarCancellation(requestTechnicalCancellationModel: RequestTechnicalCancellationCarModel): ResponseTechnicalCancellationCarModel {
        return ldaApi.calculateTechnicalCarCancellation(requestTechnicalCancellationModel.toDataModel()).await().toDomainModel()
    }

    override suspend fun calculateTechnicalMotoCancellation(requestTechnicalCancellationModel: RequestTechnicalCancellationMotoModel): ResponseTechnicalCancellationMotoModel {
        return ldaApi.calculateTechnicalMotoCancellation(requestTechnicalCancellationModel.toDataModel()).await().toDomainModel()
    }

    /**
     * Awaits the acceptance and maps it; no supplement helper is involved.
     */
    override suspend fun acceptTechnicalCarCancellation(requestTechnicalCancellationModel: RequestTechnicalCancellationAcceptCarModel): ResponseTechnicalCancellationAcceptCarModel {
        val responseDeferred = ldaApi.acceptTechnicalCarCancellation(requestTechnicalCancellationModel.toDataModel())

        val response = responseDeferred.await()
        return response.toDomainModel()
    }

    override suspend fun acceptTechnicalMotoCancellation(requestTechnicalCancellationModel: RequestTechnicalCancellationAcceptMotoModel): ResponseTechnicalCancellationAcceptMotoModel{
        val responseDeferred = ldaApi.acceptTechnicalMotoCancellation(requestTechnicalCancellationModel.toDataModel())

        val response = responseDeferred.await()
        return response.toDomainModel()
    }

    /**
     * Asks how the cancellation can be carried out and maps the answer.
     */
    override suspend fun getTechnicalCancellationWay(requestTechnicalCancellationModel: RequestTechnicalCancellationWayModel): ResponseTechnicalCancellationWayModel {
        val responseDeferred = ldaApi.getTechnicalCancellationWay(requestTechnicalCancellationModel.toDataModel())

        val response = responseDeferred.await()

        return response.toDomainModel()
    }

    /**
     * Only the branch number from the mapped request is sent.
     */
    override suspend fun getBankName(requestGetBankNameModel: RequestGetBankNameModel): ResponseGetBankNameModel {
        val api = requestGetBankNameModel.toDataModel()
        val responseDeferred =
            ldaApi.getBankName(api.numSucursal)

        val response = responseDeferred.await()

        return response.toDomainModel()
    }

    /**
     * Returns false without a request when no motor supplement is stored. Otherwise it sends the
     * stored response back, ignores the reply and returns true. The helper is kept afterwards, so
     * a second call sends the same object again.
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
     * Home version with the same flow: false without a request when nothing is stored, otherwise
     * send, await and return true.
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
     * Unlike the two confirms above, there is no empty check. The matching helper must have been
     * set by an earlier call, or !! throws NullPointerException. For example,
     * getConfirmSupplementGeneric(true) after only updateHome throws.
     */
    override suspend fun getConfirmSupplementGeneric(isMotor: Boolean): Boolean {
        if (isMotor) {
            ldaApi.confirmSuplementGenericMotor(suplementMotorHelper!!).await()
        } else {
            ldaApi.confirmSuplementGenericHome(suplementHomeHelper!!).await()
        }
        return true
    }

    /**
     * The response is converted with toLocationPath instead of a domain mapper.
     */
    override suspend fun getAddressGoogle(requestGetAddressGoogleModel: RequestGetAddressGoogleModel): LocationPath{
        val responseDeferred =
            ldaApi.getAddressFromGoogle(requestGetAddressGoogleModel.toDataModel())

        val response = responseDeferred.await()
        return response.toLocationPath()
    }

    override suspend fun getPollValorationAsks(requestGetPollFormModel: RequestGetPollFormModel): ResponseGetPoll {
        // Sends the poll code, language and app as separate arguments.
        val response: PollValorationResponse = ldaApi.getPollValoration(requestGetPollFormModel.codPoll,
            requestGetPollFormModel.language, requestGetPollFormModel.app).await()
        return response.toDomainModel()
    }

    /**
     * Only the survey code and the policy start date are sent. A null bool in the response counts
     * as false.
     */
    override suspend fun getShowPollApp(requestShowPollDataModel: RequestShowPollDataModel): Boolean {
        val request: RequestShowPollAppApi = requestShowPollDataModel.toDomainModel()
        val response: ResponseGetShowPollApi = ldaApi.getShowPollApp(request.codEncuesta, request.fechaVigorPoliza).await()
        return response.bool ?: false
    }

    override suspend fun getShowStoreValoration(requestShowStoreValorationAppDataModel: RequestShowStoreValorationAppDataModel): Boolean {
        val response: ResponseGetShowPollApi = ldaApi
            .getShowStoreValoration(
                requestShowStoreValorationAppDataModel.toDomainModel()
            ).await()
        // A missing bool counts as false, as in getShowPollApp.
        return response.bool ?: false
    }

    /**
     * The body is ignored, and true means the call completed.
     */
    override suspend fun savePoll(requestSavePoll: RequestSavePollDataModel): Boolean {
         ldaApi.savePoll(requestSavePoll.toDomainModel()).await()
        return true
    }

    override suspend fun obtainMarkPoll(): String {
        // A missing estadoMarca becomes N.
        return ldaApi.obtainMarkPoll().await().estadoMarca ?: "N"
    }

    override suspend fun obtainMarkIgPoll(): String {
        // Uses the same N default as obtainMarkPoll.
        return ldaApi.obtainMarkIgPoll().await().estadoMarca ?: "N"
    }

    override suspend fun saveMarkPoll(state: Boolean): Boolean {
        // Sends the flag unchanged and returns true after the call completes.
        ldaApi.modifyMarkPoll(state).await()
        return true
    }

    override suspend fun getRenewalData(requestGetInfoRenewalModel: RequestGetInfoRenewalModel): ResponseRenewalModel {
        // Only polRef and indVehiculo from the mapped request are sent.
        val request: RequestRenewalApi = requestGetInfoRenewalModel.toDataModel()
        val response: ResponseRenewalApi = ldaApi.getRenewalData(request.polRef, request.indVehiculo).await()
        return response.toDomainModel()
    }

    /**
     * Sends a fixed app version string, HUAWEI or ANDROID according to the flag, and the brand
     * name chosen by isPenelope(). The response is mapped with toDataModel.
     */
    override suspend fun getUpdateVersionApp(isHuawei: Boolean): ResponseGetUpdateVersionApp {
        val response: ResponseGetVersionAppApi = ldaApi.getNativeDataMessage(
            "5.2.0",
            if (isHuawei) "HUAWEI" else "ANDROID",
            if (isPenelope()) "PenelopeSeguros" else "LineaDirecta"
        ).await()
        return response.toDataModel()
    }

    /**
     * Maps the campaign data, awaits the call and maps the result.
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

    /**
     * postDownloadPDF and postDownloadReceipts take the same request type but call different
     * endpoints.
     */
    override suspend fun postDownloadPDF(request: PostDownloadPDFModel): DownloadDocumentationReturnModel {
        return ldaApi
            .postDownloadPDF(request.toDataModel())
            .await()
            .toDomainModel()
    }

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

    /**
     * Maps the recovery request and the returned PDF data.
     */
    override suspend fun postRecoveryPDF(request: RecoveryPDFObjectModel): ResponseRecoveryPDFModel {
        return ldaApi
            .postRecoveryPDF(request.toDataModel())
            .await()
            .toDomainModel()
    }

    /**
     * The result is mapped with toDataModel.
     */
    override suspend fun getHashEmail(): HashEmailModel {
        return ldaApi
            .getHashEmail()
            .await()
            .toDataModel()
    }

    override suspend fun getWebPayment(requestGetWebPaymentModel: RequestGetWebPaymentModel): ResponseGetWebPaymentModel {
        // typeOperation and saveCard are converted with toObtainValue only when present, and nulls
        // are sent as null. The other fields pass through unchanged, in the order the API
        // declares.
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

    override suspend fun getListOfDocumentToUpload(request: RequestDocumentsListModel): BeanListadosDocumentosDescargaEnvioModel {
        // The policy state is translated by parseStatePoliceCode before sending, and the other
        // fields are renamed to the API's parameter names.
        return ldaApi.getListOfDocumentToUpload(
            polRef = request.polRef,
            numsecRenov = request.renovationNumber,
            indBatchRenov = request.renovationBatch,
            indVehiculo = request.vehicleIndex,
            estado = parseStatePoliceCode(request.state)
        ).await().toDomainModel()
    }

    override suspend fun postUploadDocumentation(request: BeanAltaDocumentacionBuzonesFromAppModel): BeanTipoRespuestaAltaRetornoModel {
        val beanAltaDocumentacionBuzonesFromApp = request.toDataModel()
        // Maps the upload request and the returned answer type.
        return ldaApi.postUploadDocumentation(beanAltaDocumentacionBuzonesFromApp).await().toDomainModel()
    }

    override suspend fun postDocumentationDownload(request : PostDocumentationUploadModel): String {
        // Returns the string form of the mapped valor.
        return ldaApi.postDownloadDocumentation(request.pid, request.tipoDoc).await().toDomainModel().valor.toString()
    }

    override suspend fun postSendDocumentation(request: BeanEnviarDocumentacionPostalFromAppModel): Boolean {
        val beanEnviarDocumentacionPostalFromApp = request.toDataModel()
        // Returns the API's Boolean as is.
        return ldaApi.postSendDocumentation(beanEnviarDocumentacionPostalFromApp).await()
    }

    override suspend fun obtainMarkConducTop(): ConducTopStatusModel {
        return ldaApi.obtainMarkConducTop().await().toDomainModel()
    }

    override suspend fun postConducTopRegistration(request: RequestConducTopRegistrationDomainModel): Boolean {
        // Returns true only when the response value is exactly OK; any other value, including one
        // that differs only in case, gives false.
        return ldaApi.postConducTopRegistration(request.policeReference, request.userName).await().value == "OK"
    }

    override suspend fun getConducTopQrCode(request: String): ResponseConductopQrCodeDomainModel {
        // The request string is passed straight through as the QR code argument.
        return ldaApi.getConducTopQrCode(request).await().toDomainModel()
    }

    override suspend fun acceptRenewalData(requestGetInfoRenewalModel: RequestGetInfoRenewalModel): ResponseAcceptRenewalModel {
        // Reuses the renewal request mapping from getRenewalData, but sends it to the acceptance
        // endpoint.
        val requestGetInfoRenewal = requestGetInfoRenewalModel.toDataModel()
        return ldaApi.getAcceptRenewal(
            polRef = requestGetInfoRenewal.polRef,
            indVehiculo = requestGetInfoRenewal.indVehiculo
        ).await().toDomainModel()
    }

    /* PROMOTIONS */
    override suspend fun getPromotions(beanObtenerPromocionesFromAppModel: BeanObtenerPromocionesFromAppModel): BeanObtenerPromocionesToAppModel {
        // All six fields are passed as named arguments, so their order in the API signature does
        // not matter here.
        return ldaApi.getPromotions(
            polRef = beanObtenerPromocionesFromAppModel.polRef,
            numsecRenov = beanObtenerPromocionesFromAppModel.numsecRenov,
            fechaVigor = beanObtenerPromocionesFromAppModel.fechaVigor,
            fechaVencimiento = beanObtenerPromocionesFromAppModel.fechaVencimiento,
            indVehiculo = beanObtenerPromocionesFromAppModel.indVehiculo,
            indBatchRenov = beanObtenerPromocionesFromAppModel.indBatchRenov
        ).await().toDomainModel()
    }

    /**
     * The second let discards the awaited response, so the result is true whenever no exception
     * was thrown.
     */
    override suspend fun activateCampanyas(beanPromocionesFromAppModel: BeanPromocionesFromAppModel): Boolean =
        beanPromocionesFromAppModel.toDataModel().let { api ->
            ldaApi.activateCampanyas(
                api.polRef,
                api.clvCampana,
                api.tipoCampana,
                api.estadoCampana,
                api.estadoPlastico,
                api.tipoPoliza
            ).await()
        }.let { true }

    /**
     * Maps the receipt request and the generated receipt.
     */
    override suspend fun generateReceipt(beanGenerarReciboFromApp: BeanGenerarReciboFromAppModel): BeanGenerarReciboToAppModel =
        ldaApi.generateReceipt(beanGenerarReciboFromApp.toDataModel()).await().toDomainModel()

    override suspend fun getClientDataEditBonus(request: RequestClientDataEditBonusModel): ResponseClientDataEditBonusModel =
        ldaApi.getClientDataEditBonus(request.toDataModel()).await().apply {
            // The personal-data block is cached before mapping so postClientDataEditCloseBonus can
            // send it back unchanged.
            this@ApiLdaRepository.beanCotizacionDatosPersonales = this.beanCotizacionDatosPersonales
        }.toDomainModel()

    override suspend fun postClientDataEditCloseBonus() {
        // Copying the property into a local lets the null check smart-cast it; a var property
        // could change between the check and its use.
        val beanCotizacionDatosPersonales = beanCotizacionDatosPersonales
        // Without an earlier getClientDataEditBonus there is nothing to send, and the call returns
        // without a request.
        if (beanCotizacionDatosPersonales != null)
            ldaApi.postClientDataEditCloseBonus(beanCotizacionDatosPersonales).await()
    }

    override suspend fun getDocumentsToSign(request: RequestGetDocumentsToSignModel): ResponseGetDocumentsToSignModel =
        ldaApi.getDocumentsToSign(request.toDataModel()).apply {
            this@ApiLdaRepository.documentsToSign = this.documentosPendientesFirmaExpirados
        }.toDomainModel()

    /**
     * Returns false without a request if getDocumentsToSign has not stored any documents.
     * Otherwise it merges the stored list into the request, and true means the server answered
     * exactly OK.
     */
    override suspend fun sendDocumentsToSign(request: RequestSendDocumentsToSignModel): Boolean {
        val documentsToSignApi = documentsToSign
        if (documentsToSignApi != null) {
            return ldaApi.sendDocumentsToSign(
                request.toDataModel(documentsToSignApi)
            ) == "OK"
        }
        return false
    }

    override suspend fun getAddressFromLocation(lat: Double, lng: Double): AddressLocation {
        // Builds the request directly from the coordinates, with no domain mapper.
        val request = RequestGetAddressFromLocationApi(lat, lng)
        val response = ldaApi.getAddressFromLocation(request)
        return response.toDomainModel()
    }

    override suspend fun getClaimPhotosActive(): ResponseClaimPhotosModel {
        // Called without await; the returned body is mapped directly.
        val response = ldaApi.getClaimPhotosActive()
        return response.toDomainModel()
    }

    override suspend fun getClaimPhotoService(request: RequestClaimPhotoServiceModel): ResponseClaimPhotoServiceModel {
        // The mapping needs context to build the photo service request.
        val requestClaimPhotoServiceApi = request.toDataModel(context)
        val result = ldaApi.getClaimPhotoService(requestClaimPhotoServiceApi)
        return result.toDomainModel()
    }

    /**
     * This and the following appointment methods each map, await and map back, with no stored
     * state.
     */
    override suspend fun getAppointmentData(request: RequestAppointmentDomainModel): ResponseAppointmentDomainModel {
        val result = ldaApi
            .getAppointmentData(request.toDataModel())
            .await()
        return result.toDomainModel()
    }

    override suspend fun getAppointmentAvailableDate(request: RequestAppointmentAvailableDatesDomainModel): ResponseAppointmentAvailableDatesDomainModel {
        val result = ldaApi
            .getAppointmentAvailableDate(request.toDataModel())
            .await()
        return result.toDomainModel()
    }

    override suspend fun getRefiledAppointmentSearch(requestSearch: RequestRefiledAppointmentSearchDomainModel): ResponseRefiledAppointmentSearchDomainModel {
        val result = ldaApi
            .getRefiledAppointmentSearch(requestSearch.toDataModel())
            .await()
        return result.toDomainModel()
    }

    override suspend fun updateAppointment(request: RequestUpdateAppointmentDomainModel): ResponseUpdateAppointmentDomainModel {
        val result = ldaApi
            .updateAppointment(request.toDataModel())
            .await()
        return result.toDomainModel()
    }

    /**
     * Returns the awaited Boolean body as is.
     */
    override suspend fun getCepsaInfo(): Boolean = ldaApi.getCepsaInfo().await()

    override suspend fun decrypt(request: RequestDecryptModel): ResponseDecryptModel {
        // The decrypt result is wrapped without mapping.
        return ResponseDecryptModel(ldaApi.decrypt(request.toDataModel()))
    }

    override suspend fun getPayTypeMotor(request: RequestRenovationMotorDomainModel): ResponseRenovationMotorDomainModel {
        // Called without await, as is getPayTypeHome.
        val response = ldaApi.getPayTypeMotor(request.toDataModel())
        return response.toDomainModel()
    }

    override suspend fun getPayTypeHome(request: RequestRenovationHomeDomainModel): ResponseRenovationHomeDomainModel {
        val response = ldaApi.getPayTypeHome(request.toDataModel())
        return response.toDomainModel()
    }

    override suspend fun updateRenewalHome(request: RequestRenewalUpdateHomeDomainModel): ResponseRenewalUpdateHomeDomainModel {
        // The raw body is wrapped directly in the domain model; updateRenewalMotor does the same.
        return ResponseRenewalUpdateHomeDomainModel(ldaApi.updateRenewalHome(request.toDataModel()))
    }

    override suspend fun updateRenewalMotor(request: RequestRenewalUpdateMotorDomainModel): ResponseRenewalUpdateMotorDomainModel {
        return ResponseRenewalUpdateMotorDomainModel(ldaApi.updateRenewalMotor(request.toDataModel()))
    }

    override suspend fun getConditionalRefund(request: RequestConditionalRefundDomainModel): ConditionalRefund =
        ldaApi.getConditionalRefund(request.toDataModel()).toDomainModel()

    override suspend fun sendUserDeviceData(request: RequestTokenEnrollmentModel) {
        // Follows the same pattern as sendPushNotificationToken: the data is sent from the
        // callback passed to getToken, not by this method.
        analyticManager.getToken(LdaSendUserDeviceDataAction(this, request))
    }

    override suspend fun getBannerCrossSelling(request: String): ResponseBannerCrossSellingModel {
        // The request is mapped before the API is resolved
        val api: RequestBannerCrossSellingApi = request.toDataModel()
        // Called without await; the body is mapped directly.
        return ldaApi.getBannerCrossSelling(api).toDomainModel()
    }

    /**
     * Each detailedCoverages flag must match its cast: false must yield
     * RequestAdditionalCoverageApi, or the cast throws ClassCastException. The response mapping
     * gets the same flag so both directions use one format.
     */
    override suspend fun getMotorAdditionalCoverages(request: RequestAdditionalCoverageModel): List<AdditionalCoverageModel> {
        // isHome is false here and in getMotorMoreAdditionalCoverages, and true in the two home
        // variants below.
        return ldaApi.getMotorAdditionalCoverages(
            body = request.toDataModel(
                detailedCoverages = false
            ) as RequestAdditionalCoverageApi
        ).await().toDomainModel(
            detailedCoverages = false,
            isHome = false
        )
    }

    /**
     * The "More" variants pass detailedCoverages = true, which must yield
     * RequestContractAdditionalCoverageApi for the cast to succeed.
     */
    override suspend fun getMotorMoreAdditionalCoverages(request: RequestAdditionalCoverageModel): List<AdditionalCoverageModel> {
        return ldaApi.getMotorMoreAdditionalCoverages(
            body = request.toDataModel(
                detailedCoverages = true
            ) as RequestContractAdditionalCoverageApi
        ).await().toDomainModel(
            detailedCoverages = true,
            isHome = false
        )
    }

    /**
     * Uses the same request format and cast as the motor call, with isHome set to true for the
     * response mapping.
     */
    override suspend fun getHomeAdditionalCoverages(request: RequestAdditionalCoverageModel): List<AdditionalCoverageModel> {
        return ldaApi.getHomeAdditionalCoverages(
            body = request.toDataModel(
                detailedCoverages = false
            ) as RequestAdditionalCoverageApi
        ).await().toDomainModel(
            detailedCoverages = false,
            isHome = true
        )
    }

    /**
     * Home counterpart of getMotorMoreAdditionalCoverages. detailedCoverages = true must again
     * yield RequestContractAdditionalCoverageApi for the cast.
     */
    override suspend fun getHomeMoreAdditionalCoverages(request: RequestAdditionalCoverageModel): List<AdditionalCoverageModel> {
        return ldaApi.getHomeMoreAdditionalCoverages(
            body = request.toDataModel(
                detailedCoverages = true
            ) as RequestContractAdditionalCoverageApi
        ).await().toDomainModel(
            detailedCoverages = true,
            isHome = true
        )
    }
}

/*
 * Implements LdaRepository as a Retrofit data source that calls a few endpoints itself and
 * forwards every other call to ApiLdaRepository. Construction builds a Retrofit service with
 * scalar and Gson converters, a coroutine call adapter and an OkHttp client. That client's
 * interceptors check connectivity before each request and turn HTTP error codes and network
 * failures into domain exceptions. login stores the returned token, rebuilds the service so later
 * requests carry it in an Authorization header, and hands the same token to apiLdaRepository.
 * logout rebuilds the service without the token. Because the service field is replaced on each
 * rebuild, calls made after login or logout use the new client.
 */
package com.galvadex.lineadirecta.data.repository

import com.galvadex.lineadirecta.data.HTTP_ERROR_CODES_START
import com.galvadex.lineadirecta.data.BuildConfig
import com.galvadex.lineadirecta.data.net.CoroutineCallAdapterFactoryNullSupport
import com.galvadex.lineadirecta.data.net.HttpClient
import com.galvadex.lineadirecta.data.net.PenelopeAPI
import com.galvadex.lineadirecta.data.net.model.toDataModel
import com.galvadex.lineadirecta.data.net.model.toDomainModel
import com.galvadex.lineadirecta.data.net.model.ResponseLoginVerificationLoginLdaApi
import com.galvadex.lineadirecta.domain.exception.BaseException
import com.galvadex.lineadirecta.domain.exception.ErrorHandler
import com.galvadex.lineadirecta.domain.exception.HostException
import com.galvadex.lineadirecta.domain.exception.NoInternetException
import com.galvadex.lineadirecta.domain.exception.TimeoutException
import com.galvadex.lineadirecta.domain.exception.verification.LoginFailVerificationException
import com.galvadex.lineadirecta.domain.exception.verification.MotorbikePendingVerificationException
import com.galvadex.lineadirecta.domain.handlers.HandlerReportObject
import com.galvadex.lineadirecta.domain.log.Logger
import com.galvadex.lineadirecta.domain.manager.AnalyticManager
import com.galvadex.lineadirecta.domain.manager.NetworkManager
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

import java.io.File
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * The constructor dependencies each have one job here. logger receives messages of caught network
 * exceptions, networkManager is asked before every request whether a network is available, and
 * errorHandler maps HTTP and verification codes to exceptions. analyticManager supplies the
 * push-token callback, and apiLdaRepository receives most calls and the login token. State lives
 * in three fields (retrofit, penelopeAPI and tokenLogin), and login and logout are the only
 * methods that change it after construction.
 */
class ApiPenelopeRepository(
    private val logger: Logger,
    private val networkManager: NetworkManager,
    private val errorHandler: ErrorHandler,
    val concurrencyManager: ConcurrencyManager,
    private val analyticManager: AnalyticManager,
    private val apiLdaRepository: ApiLdaRepository,
) : LdaRepository {

    /**
     * Generated service for the endpoints this class calls itself. It is lateinit, so reading it
     * before setRetrofit has run throws UninitializedPropertyAccessException; init assigns it. The
     * private setter means only setRetrofit can replace it, and other code in the module always
     * reads the instance from the latest rebuild.
     */
    internal lateinit var penelopeAPI: PenelopeAPI
        private set

    /**
     * Token from the most recent login response, set in login and reset to null in logout. The
     * header interceptor does not read this field: it gets its token as an argument when the
     * client is built.
     */
    private var tokenLogin: String? = null

    /**
     * Current Retrofit instance, kept in step with penelopeAPI by setRetrofit.
     */
    private lateinit var retrofit: Retrofit

    /**
     * The single point where the client is swapped. Storing the instance and regenerating the
     * service in one place keeps penelopeAPI from pointing at a different Retrofit than the
     * retrofit field.
     */
    private fun setRetrofit(value: Retrofit) {
        retrofit = value

        // create returns a proxy bound to this instance's OkHttp client, so the token and
        // interceptors in effect are the ones passed to createRetrofit when value was built.
        penelopeAPI = retrofit.create(PenelopeAPI::class.java)
    }

    /**
     * Runs once per instance, before any method can be called. When it finishes, requests through
     * penelopeAPI carry no Authorization header until login rebuilds the client.
     */
    init {

        retrofit = createRetrofit()

        // Going through setRetrofit rather than a plain assignment is what also creates
        // penelopeAPI; without it the lateinit service would stay unset and the first call would
        // throw.
        setRetrofit(createRetrofit())

        //Se recarga la api de retrofit y el token de apiLdaRepository
        apiLdaRepository.setToken()

    }

    /**
     * Builds a new Retrofit on every call. A null token, the default, yields a client without the
     * Authorization interceptor. The base URL comes from the lda.baseUrl system property when it
     * is set, otherwise from the fixed default, so setting the property changes the host without
     * code changes. Converter order matters: Retrofit asks factories in the order they were added.
     * ScalarsConverterFactory therefore takes String and primitive bodies as plain text, such as
     * the String returned by getEncryptedKey, and Gson handles the remaining types.
     */
    private fun createRetrofit(token: String? = null): Retrofit =
        Retrofit
            .Builder()
            .baseUrl(System.getProperty("lda.baseUrl", "https://www.insurer.example"))
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(createGson()))
            .addCallAdapterFactory(CoroutineCallAdapterFactoryNullSupport.create())
            .client(createHttpClient(token))
            .build()

    /**
     * Collects the interceptors in a list and spreads it as varargs into
     * HttpClient.getOkHttpClient. The list order is error mapping, logging, connectivity check,
     * then the optional token header. For example, createHttpClient(null) passes three
     * interceptors and createHttpClient("abc") passes four.
     */
    private fun createHttpClient(token: String? = null): OkHttpClient =
        HttpClient().getOkHttpClient(
            *arrayListOf<Interceptor>()
                .apply {
                    add(createRemoteException())

                    // The log detail comes from BuildConfig.HTTP_LOG_LEVEL, so how much of each
                    // request and response is written depends on the build variant.
                    add(HttpLoggingInterceptor().apply { level = BuildConfig.HTTP_LOG_LEVEL })

                    // Rejects a request with NoInternetException before anything is sent whenever
                    // networkManager reports no network.
                    add(createNoInternetException())

                    //Si el token no es null, se añade su interceptor
                    token?.let { add(createTokenHeaderInterceptor(token = it)) }
                }
                .toTypedArray()
        )

    /**
     * The same Gson serves request and response conversion. serializeNulls writes null fields as
     * JSON null instead of dropping them. disableHtmlEscaping keeps characters such as < and =
     * literal instead of as unicode escapes. Pretty printing only adds whitespace to outgoing
     * bodies and does not change parsing.
     */
    private fun createGson(): Gson =
        GsonBuilder()
            .setPrettyPrinting()
            .disableHtmlEscaping()
            .serializeNulls()
            .create()

    /**
     * Adds the token verbatim as the Authorization header value, with no scheme prefix. The token
     * is captured when the interceptor is created, so a new token needs a new client, which is why
     * login calls createRetrofit again. addHeader appends, so a request already carrying an
     * Authorization header would send both.
     */
    private fun createTokenHeaderInterceptor(token: String): Interceptor =
        Interceptor { chain ->
            chain.proceed(
                chain.request()
                    .newBuilder()
                    .addHeader("Authorization", token)
                    .build()
            )
        }

    /**
     * Callers of penelopeAPI see HostException, TimeoutException or errorHandler's exceptions
     * instead of raw network and HTTP errors. Only the four caught types are mapped. Any other
     * exception from chain.proceed, such as a plain IOException, propagates unchanged.
     */
    private fun createRemoteException(): Interceptor =
        Interceptor { chain ->
            try {
                // A response is returned only when its code is at or below HTTP_ERROR_CODES_START.
                // The test is strictly greater, so a code exactly equal to the constant still
                // passes through as a normal response.
                chain.proceed(chain.request())
                    .apply {
                        //Los codigos mayores de 300 se convierten en excepciones
                        if (code > HTTP_ERROR_CODES_START) {
                            // The response is discarded, so its body is closed first to release
                            // the connection; without this the body would stay open.
                            close()
                            // The exception depends only on the status code. The response body is
                            // never read, so whatever details the server put there are not passed
                            // on.
                            throw errorHandler.getException(code)
                        }
                    }
            } catch (ex: UnknownHostException) {
                // Logging happens only when the exception has a message; a null message logs
                // nothing but the mapping below still happens.
                ex.message?.let { logger.d(it) }
                // Raised when the host name cannot be resolved, for example with DNS unavailable.
                // The original exception is not attached as a cause, so its stack trace is not
                // carried on.
                throw HostException()
            } catch (ex: SocketTimeoutException) {
                ex.message?.let { logger.d(it) }
                // Connect and read timeouts both become TimeoutException, again without the
                // original as cause.
                throw TimeoutException()
            } catch (ex: HttpException) {
                ex.message?.let { logger.d(it) }
                // Maps by ex.code() through the same errorHandler path that handles status codes
                // above, so both routes give the same exception for the same code.
                throw errorHandler.getException(ex.code())
            } catch (ex: BaseException) {
                ex.message?.let { logger.d(it) }
                // Rethrown as the same instance after logging, so a domain exception raised
                // further down the chain keeps its type and is not wrapped.
                throw ex
            }
        }

    /**
     * Checks connectivity once per request, before the chain proceeds; when the check fails no
     * request is sent.
     */
    private fun createNoInternetException(): Interceptor =
        Interceptor {
            if (!networkManager.isNetworkAvailable()) throw NoInternetException()
            // Passes the request on untouched when a network is available.
            it.proceed(it.request())
        }

    /**
     * The order inside apply matters. The token is stored and the service rebuilt before the
     * result object is made, so by the time login returns, penelopeAPI and apiLdaRepository both
     * hold the new token. If the response token is null, createRetrofit(null) builds a client with
     * no Authorization header. A failing call throws from await before any field changes, leaving
     * the previous client in place.
     */
    override suspend fun login(loginRequest: RequestLoginModel): ResponseLoginModel =
        penelopeAPI
            .login(loginRequest.toDataModel())
            .await()
            .apply {
                tokenLogin = token
                // Replaces penelopeAPI. Requests started before this line keep the client they
                // were created with.
                setRetrofit(createRetrofit(token))
                // Keeps the delegate's token in step with this class, so delegated calls receive
                // the same value as the ones sent through penelopeAPI.
                apiLdaRepository.setToken(token)
            }
            .run { ResponseLoginModel(token, codigo) }

    override suspend fun getClient(requestClient: RequestClientModel): ClientModel =
        penelopeAPI
            .getClient(requestClient.language, "PenelopeSeguros")
            .await()
            .toDomainModel()

    /**
     * Issues the same request as getClient, with the same arguments and the same mapping.
     */
    override suspend fun getClientForceUpdate(requestClient: RequestClientModel): ClientModel =
        penelopeAPI
            .getClient(requestClient.language, "PenelopeSeguros")
            .await()
            .toDomainModel()

    /**
     * The raw response body is returned as a String, converted by ScalarsConverterFactory rather
     * than Gson.
     */
    override suspend fun getEncryptedKey(loginEncryptedTokenModel: LoginEncryptedTokenModel): String =
        penelopeAPI
            .getEncryptedKey("PenelopeSeguros")
            .await()

    override suspend fun loginVerification(requestLoginVerificationModel: RequestLoginVerificationModel): VerificationModel =
        requestLoginVerificationModel
            .toDataModel()
            .run { penelopeAPI.loginVerification(numeroDocumento, matricula, "PenelopeSeguros").await() }
            .apply { launchLoginVerificationExceptionIfExist(this) }
            .toDomainModel()

    /**
     * Returns as soon as the callback has been handed to analyticManager; the token itself is sent
     * later, in a coroutine launched from that callback.
     */
    override suspend fun sendPushNotificationToken(request: RequestTokenEnrollmentModel, isHuawei: Boolean) {
        analyticManager.getToken {
            // GlobalScope is not tied to the caller. This suspend function therefore does not wait
            // for the send, and an exception thrown inside it does not reach the caller.
            GlobalScope.launch { apiLdaRepository.sendPushNotificationToken(request, isHuawei) }
        }
    }

    override suspend fun getBankData(requestBank: RequestPoliceBankDataModel): List<PoliceBankAccountModel> =
        penelopeAPI
            .getBankData("ES", "PenelopeSeguros")
            .await()
            .toDomainModel()

    //Lanza la excepcion de verificacion segun el codigo de respuesta.
    private fun launchLoginVerificationExceptionIfExist(response: ResponseLoginVerificationLoginLdaApi) {
        // result is a nullable Boolean, and != true treats both false and null as failure. For
        // example, result = null with codRespuesta = "15" returns normally, while result = true
        // returns at once whatever the code.
        if (response.result != true) {
            // A missing code becomes an empty string, which matches no listed case and so reaches
            // the else branch.
            val codRespuesta = response.codRespuesta.orEmpty()

            // Codes "15" and "16" are accepted like success. "10" throws
            // MotorbikePendingVerificationException with an empty message. Any other code asks
            // errorHandler for a matching exception and falls back to
            // LoginFailVerificationException(0) when it returns null.
            when (codRespuesta) {
                "15", "16" -> return
                "10" -> throw MotorbikePendingVerificationException("")
                else -> throw errorHandler.getVerificationLoginException(code = codRespuesta) ?: LoginFailVerificationException(0)
            }
        }
    }

    /**
     * Local auth state is reset before the delegated call. Even if apiLdaRepository.logout throws,
     * penelopeAPI no longer sends the old token. The delegate's logout result is returned
     * unchanged.
     */
    override suspend fun logout(logoutRequest: RequestLogoutModel): ResponseLogoutModel {
        tokenLogin = null
        setRetrofit(createRetrofit())
        return apiLdaRepository.logout(logoutRequest)
    }

    /**
     * From here on, each override forwards its arguments to the same-named method of
     * apiLdaRepository and returns its result. None of them touches penelopeAPI or tokenLogin, and
     * exceptions from the delegate propagate unchanged.
     */
    override suspend fun getPolice(requestPoliceModel: RequestPoliceModel): List<PoliceModel> =
        apiLdaRepository.getPolice(requestPoliceModel)

    /**
     * Passed by the named argument requestManagementMotor, so renaming the delegate's parameter
     * breaks this call at compile time instead of silently reordering arguments.
     */
    override suspend fun getMotorInsuranceManagement(requestManagementMotor: RequestManagementMotorModel): ManagementMotorModel =
        apiLdaRepository.getMotorInsuranceManagement(requestManagementMotor = requestManagementMotor)

    override suspend fun getHomeInsuranceManagement(requestManagementHome: RequestManagementHomeModel): ManagementHomeModel =
        apiLdaRepository.getHomeInsuranceManagement(requestManagementHome = requestManagementHome)

    override suspend fun getBrandImage(requestBrandImage: RequestBrandImageModel): ResponseBrandImageModel =
        apiLdaRepository.getBrandImage(requestBrandImage = requestBrandImage)

    /**
     * The upload request object goes through as-is; this class does no image processing or size
     * check.
     */
    override suspend fun uploadVerificationPicture(requestUploadVerificationImageModel: RequestUploadVerificationImageModel): ResponseUploadVerificationImageModel =
        apiLdaRepository.uploadVerificationPicture(requestUploadVerificationImageModel = requestUploadVerificationImageModel)

    override suspend fun openExpedient(requestOpenExpedient: RequestOpenExpedientModel): ResponseOpenExpedientModel =
        apiLdaRepository.openExpedient(requestOpenExpedient = requestOpenExpedient)

    /**
     * Unlike login, this does not touch tokenLogin or rebuild the client, so a tow login leaves
     * penelopeAPI's Authorization header as it was.
     */
    override suspend fun loginTow(requestLoginTowModel: RequestLoginTowModel): ResponseLoginTowModel =
        apiLdaRepository.loginTow(requestLoginTowModel = requestLoginTowModel)

    override suspend fun getPoliceAssitanceData(requestPoliceAssistanceDataModel: RequestPoliceAssistanceDataModel): ResponsePoliceAssistanceDataModel =
        apiLdaRepository.getPoliceAssitanceData(requestPoliceAssistanceDataModel = requestPoliceAssistanceDataModel)

    override suspend fun getTowState(requestTowStateModel: RequestTowStateModel): ResponseTowStateModel =
        apiLdaRepository.getTowState(requestTowStateModel = requestTowStateModel)

    /**
     * Returns the delegate's bytes directly, with no check on length or content here.
     */
    override suspend fun getSumaQrCode(): ByteArray = apiLdaRepository.getSumaQrCode()

    override suspend fun requestTow(requestTowModel: RequestTowModel): ResponseTowModel =
        apiLdaRepository.requestTow(requestTowModel = requestTowModel)

    /**
     * Returns the File the delegate produces; this class neither creates nor removes it.
     */
    override suspend fun getPassbookCode(): File =
        apiLdaRepository.getPassbookCode()

    override suspend fun getLastMessageToTow(requestLastMessageToTowModel: RequestLastMessageToTowModel): LastMessageToTowModel =
        apiLdaRepository.getLastMessageToTow(requestLastMessageToTowModel = requestLastMessageToTowModel)

    override suspend fun sendNewMessageToTow(requestSendNewMessageToTowModel: RequestSendNewMessageToTowModel): ResponseSendNewMessageToTowModel =
        apiLdaRepository.sendNewMessageToTow(requestSendNewMessageToTowModel = requestSendNewMessageToTowModel)

    override suspend fun getPenalties(getPenaltiesModel: GetPenaltiesModel): ResponsePenalties =
        apiLdaRepository.getPenalties(getPenaltiesModel = getPenaltiesModel)

    /**
     * Expression body with no declared type, so the return type is inferred from the delegate and
     * must match what LdaRepository declares for this method.
     */
    override suspend fun uploadPenaltyPicture(requestUploadPenaltyImageModel: RequestUploadPenaltyImageModel) =
        apiLdaRepository.uploadPenaltyPicture(requestUploadPenaltyImageModel = requestUploadPenaltyImageModel)

    /**
     * The return type is inferred from the delegate, as in uploadPenaltyPicture.
     */
    override suspend fun uploadPenaltyDetailPicture(requestUploadPenaltyDetailImageModel: RequestUploadPenaltyDetailImageModel) =
        apiLdaRepository.uploadPenaltyDetailPicture(requestUploadPenaltyDetailImageModel = requestUploadPenaltyDetailImageModel)

    /**
     * No caching in this method, so each call reaches the delegate.
     */
    override suspend fun getDataSumaCard(): SumaAcumulatedDiscountModel =
        apiLdaRepository.getDataSumaCard()

    override suspend fun getDataSumaMovements(): List<SumaMovementsHistoricModel> =
        apiLdaRepository.getDataSumaMovements()

    override suspend fun getDataSumaCollaborators(): ResponseCollaboratorsModel =
        apiLdaRepository.getDataSumaCollaborators()

    /**
     * The domain request model is forwarded unchanged; no conversion to a data model happens here,
     * unlike loginVerification.
     */
    override suspend fun getSumaDocuSign(requestSumaDocuSign: RequestSumaDocuSignDomainModel): ResponseSumaDocuSignDomainModel =
        apiLdaRepository.getSumaDocuSign(requestSumaDocuSign = requestSumaDocuSign)

    override suspend fun getCrossCampaign(requestCrossCampaign: RequestCrossCampaignDomainModel): ResponseCrossCampaignDomainModel =
        apiLdaRepository.getCrossCampaign(requestCrossCampaign = requestCrossCampaign)

    override suspend fun getSumaStatus(requestSumaStatus: RequestGetSumaStatusDomainModel): ResponseGetSumaStatusDomainModel =
        apiLdaRepository.getSumaStatus(requestSumaStatus = requestSumaStatus)

    /**
     * The return type is inferred from the delegate's updateSumaStatus.
     */
    override suspend fun updateSumaStatus(requestSumaStatus: RequestUpdateSumaStatusDomainModel) =
        apiLdaRepository.updateSumaStatus(requestSumaStatus = requestSumaStatus)

    /**
     * The delegate's result is ignored. The method returns true whenever the call completes
     * without throwing; on failure the exception propagates instead of false being returned.
     */
    override suspend fun getQRCode(): Boolean {
        apiLdaRepository.getQRCode()
        return true
    }

    /**
     * Same pattern as getQRCode: true after the delegate returns, and an exception otherwise.
     */
    override suspend fun getCard(): Boolean {
        apiLdaRepository.getCard()
        return true
    }

    override suspend fun getSumaInfo(): Boolean {
        apiLdaRepository.getSumaInfo()
        return true
    }

    override suspend fun shareQRCode(): Boolean {
        apiLdaRepository.shareQRCode()
        return true
    }

    /**
     * The constant true says only that the delegate did not throw, not what it returned.
     */
    override suspend fun getSelectedPolice(): Boolean {
        apiLdaRepository.getSelectedPolice()
        return true
    }

    override suspend fun getTried(): Boolean {
        apiLdaRepository.getTried()
        return true
    }

    /**
     * Same constant-true pattern; a failed join surfaces only as an exception.
     */
    override suspend fun joinProgram(): Boolean {
        apiLdaRepository.joinProgram()
        return true
    }

    /**
     * acceptSumaConditions and noAcceptSumaConditions both follow the constant-true pattern, so
     * the returned value cannot tell them apart.
     */
    override suspend fun acceptSumaConditions(): Boolean {
        apiLdaRepository.acceptSumaConditions()
        return true
    }

    override suspend fun noAcceptSumaConditions(): Boolean {
        apiLdaRepository.noAcceptSumaConditions()
        return true
    }

    override suspend fun getDiscount(): Boolean {
        apiLdaRepository.getDiscount()
        return true
    }

    /**
     * No tow state is kept in this class, so getTowService, cancelTow and the reservation update
     * have nothing local to keep consistent.
     */
    override suspend fun getTowService(towServiceModel: RequestTowServiceDataModel): ResponseTowServiceDataModel =
        apiLdaRepository.getTowService(towServiceModel = towServiceModel)

    override suspend fun cancelTow(cancelTowModel: RequestCancelTowModel): ResponseCancelTowModel =
        apiLdaRepository.cancelTow(cancelTowModel = cancelTowModel)

    override suspend fun getEfiTracking(efiTrackingModel: RequestEfiTrackingModel): ResponseEfiTrackingModel =
        apiLdaRepository.getEfiTracking(efiTrackingModel = efiTrackingModel)

    override suspend fun updateTowReservationDate(requestTowReservationUpdateModel: RequestTowReservationUpdateModel): ResponseTowReservationUpdateModel =
        apiLdaRepository.updateTowReservationDate(requestTowReservationUpdateModel = requestTowReservationUpdateModel)

    /**
     * Overload with customEndPoint. A null value is passed through as null, not replaced with a
     * default here.
     */
    override suspend fun createUriLoginWebToken(uriWebTokenModel: UriWebTokenModel, customEndPoint: String?): String =
        apiLdaRepository.createUriLoginWebToken(uriWebTokenModel = uriWebTokenModel, customEndPoint = customEndPoint)

    override suspend fun getSinisterList(requestSinisterList: RequestSinisterList): ResponseSinisterList =
        apiLdaRepository.getSinisterList(requestSinisterList = requestSinisterList)

    override suspend fun getVehicleBrands(requestGetVehicleBrandsModel: RequestGetVehicleBrandsModel): ResponseGetVehicleBrandsModel =
        apiLdaRepository.getVehicleBrands(requestGetVehicleBrandsModel = requestGetVehicleBrandsModel)

    override suspend fun getCompanyBrands(requestGetCompanyBrandsModel: RequestGetCompanyBrandsModel): ResponseGetCompanyBrandsModel =
        apiLdaRepository.getCompanyBrands(requestGetCompanyBrandsModel = requestGetCompanyBrandsModel)

    override suspend fun getModelsByBrand(requestGetModelsByBrandModel: RequestGetModelsByBrandModel): ResponseGetModelsByBrandModel =
        apiLdaRepository.getModelsByBrand(requestGetModelsByBrandModel = requestGetModelsByBrandModel)

    /**
     * The timeline request and response go through unchanged, with no sorting or filtering here.
     */
    override suspend fun getManagementTimelineList(requestManagementModel: RequestManagementModel): ResponseManagementModel =
        apiLdaRepository.getManagementTimelineList(requestManagementModel = requestManagementModel)

    /**
     * The return type is inferred from the delegate's uploadReportDocument.
     */
    override suspend fun uploadReportDocument(requestUploadReportDocument: RequestUploadReportDocument) =
        apiLdaRepository.uploadReportDocument(requestUploadReportDocument = requestUploadReportDocument)

    override suspend fun openReport(requestOpenReport: RequestOpenReportModel): ResponseOpenReportModel =
        apiLdaRepository.openReport(requestOpenReport = requestOpenReport)

    /**
     * Takes a HandlerReportObject rather than a request model and forwards it under the name
     * requestOpenReport; the Boolean is the delegate's own result.
     */
    override suspend fun finishOpenReport(requestOpenReport: HandlerReportObject): Boolean =
        apiLdaRepository.finishOpenReport(requestOpenReport = requestOpenReport)

    override suspend fun getDownloadDocuments(requestDownloadDocuments: RequestDownloadDocumentsModel): ResponseDownloadDocumentsModel =
        apiLdaRepository.getDownloadDocuments(requestDownloadDocuments = requestDownloadDocuments)

    /**
     * Overload without customEndPoint. It calls the delegate's one-argument form, not the
     * two-argument form with null.
     */
    override suspend fun createUriLoginWebToken(uriWebTokenModel: UriWebTokenModel): String =
        apiLdaRepository.createUriLoginWebToken(uriWebTokenModel = uriWebTokenModel)

    /**
     * mark goes through without validation.
     */
    override suspend fun getPhoneList(mark: String): ResponsePhoneListModel =
        apiLdaRepository.getPhoneList(mark = mark)

    override suspend fun getListReceipts(requestGetReceiptListModel: RequestGetReceiptListModel): ResponseListReceiptsRefundModel =
        apiLdaRepository.getListReceipts(requestGetReceiptListModel = requestGetReceiptListModel)

    /**
     * The parameter named requestGetReceiptListModel is a RequestGetCardListModel. It is passed on
     * under the same name.
     */
    override suspend fun getPaymentCards(requestGetReceiptListModel: RequestGetCardListModel): ResponsePaymentCardsModel =
        apiLdaRepository.getPaymentCards(requestGetReceiptListModel = requestGetReceiptListModel)

    /**
     * The return type is inferred from the delegate's payWithSavedCard.
     */
    override suspend fun payWithSavedCard(requestPayWithSavedCardModel: RequestPayWithSavedCardModel) =
        apiLdaRepository.payWithSavedCard(requestPayWithSavedCardModel = requestPayWithSavedCardModel)

    override suspend fun getClientDataTowns(requestClientDataTownsModel: RequestClientDataTownsModel): ResponseClientDataTownsModel =
        apiLdaRepository.getClientDataTowns(requestClientDataTownsModel = requestClientDataTownsModel)

    override suspend fun getClientDataRoads(requestClientDataRoadsModel: RequestClientDataRoadsModel): ResponseClientDataRoadsModel =
        apiLdaRepository.getClientDataRoads(requestClientDataRoadsModel = requestClientDataRoadsModel)

    override suspend fun getProvinceList(): ResponseProvinceListModel =
        apiLdaRepository.getProvinceList()

    override suspend fun getClientDataMyPersonalData(): ResponseClientDataMyPersonalDataModel =
        apiLdaRepository.getClientDataMyPersonalData()

    /**
     * Unlike the getQRCode-style wrappers, this Boolean and those of the other contact-data
     * methods below are the delegate's result, not a constant.
     */
    override suspend fun getClientDataDeleteEmail(requestClientDataDeleteEmailModel: RequestClientDataDeleteEmailModel): Boolean =
        apiLdaRepository.getClientDataDeleteEmail(requestClientDataDeleteEmailModel = requestClientDataDeleteEmailModel)

    override suspend fun getClientDataDeletePhone(requestClientDataDeletePhoneModel: RequestClientDataDeletePhoneModel): Boolean =
        apiLdaRepository.getClientDataDeletePhone(requestClientDataDeletePhoneModel = requestClientDataDeletePhoneModel)

    /**
     * Block body, so whatever the delegate returns is dropped and Unit is returned.
     */
    override suspend fun postDeleteContactDataPhone(phoneNumber: Int) {
        apiLdaRepository.postDeleteContactDataPhone(phoneNumber = phoneNumber)
    }

    override suspend fun getClientDataAddEmail(requestClientDataAddEmailModel: RequestClientDataAddEmailModel): Boolean =
        apiLdaRepository.getClientDataAddEmail(requestClientDataAddEmailModel = requestClientDataAddEmailModel)

    override suspend fun getClientDataAddPhone(requestClientDataAddPhoneModel: RequestClientDataAddPhoneModel): Boolean =
        apiLdaRepository.getClientDataAddPhone(requestClientDataAddPhoneModel = requestClientDataAddPhoneModel)

    override suspend fun updateUserEmail(requestClientDataUpdateEmailModel: RequestClientDataUpdateEmailModel): Boolean =
        apiLdaRepository.updateUserEmail(requestClientDataUpdateEmailModel = requestClientDataUpdateEmailModel)

    override suspend fun updateUserPhone(requestClientDataUpdatePhoneModel: RequestClientDataUpdatePhoneModel): Boolean =
        apiLdaRepository.updateUserPhone(requestClientDataUpdatePhoneModel = requestClientDataUpdatePhoneModel)

    /**
     * Unlike the e-mail and phone updates, this returns a response model rather than a Boolean.
     */
    override suspend fun updateUserAddress(requestClientDataUpdateAddressModel: RequestClientDataUpdateAddressModel): ResponseClientDataUpdateAddressModel =
        apiLdaRepository.updateUserAddress(requestClientDataUpdateAddressModel = requestClientDataUpdateAddressModel)

    override suspend fun verifyBankAccount(requestBankAccountVerifyModel: RequestBankAccountVerifyModel): ResponseBankAccountVerifiedModel =
        apiLdaRepository.verifyBankAccount(requestBankAccountVerifyModel = requestBankAccountVerifyModel)

    override suspend fun updateMotor(requestUpdateMotorManagementModel: RequestUpdateMotorManagementModel): ResponseGenericSuplementModel =
        apiLdaRepository.updateMotor(requestUpdateMotorManagementModel = requestUpdateMotorManagementModel)

    /**
     * Takes the same request type as updateMotor but calls a different delegate method, so the
     * caller picks the operation by which method it calls.
     */
    override suspend fun updateAdditionalCoverageMotor(requestUpdateMotorManagementModel: RequestUpdateMotorManagementModel): ResponseGenericSuplementModel =
        apiLdaRepository.updateAdditionalCoverageMotor(requestUpdateMotorManagementModel = requestUpdateMotorManagementModel)

    override suspend fun technicalHomeCancellation(requestTechnicalCancellationModel: RequestTechnicalCancellationModel): ResponseGenericSuplementModel =
        apiLdaRepository.technicalHomeCancellation(requestTechnicalCancellationModel = requestTechnicalCancellationModel)

    /**
     * This class keeps no state between calculating and accepting a cancellation. Whatever links
     * the two calls has to travel in the request objects.
     */
    override suspend fun calculateTechnicalCarCancellation(requestTechnicalCancellationModel: RequestTechnicalCancellationCarModel): ResponseTechnicalCancellationCarModel =
        apiLdaRepository.calculateTechnicalCarCancellation(requestTechnicalCancellationModel = requestTechnicalCancellationModel)

    override suspend fun calculateTechnicalMotoCancellation(requestTechnicalCancellationModel: RequestTechnicalCancellationMotoModel): ResponseTechnicalCancellationMotoModel =
        apiLdaRepository.calculateTechnicalMotoCancellation(requestTechnicalCancellationModel = requestTechnicalCancellationModel)

    override suspend fun acceptTechnicalCarCancellation(requestTechnicalCancellationModel: RequestTechnicalCancellationAcceptCarModel): ResponseTechnicalCancellationAcceptCarModel =
        apiLdaRepository.acceptTechnicalCarCancellation(requestTechnicalCancellationModel = requestTechnicalCancellationModel)

    /**
     * The moto acceptance mirrors the car one, with its own request and response types.
     */
    override suspend fun acceptTechnicalMotoCancellation(requestTechnicalCancellationModel: RequestTechnicalCancellationAcceptMotoModel): ResponseTechnicalCancellationAcceptMotoModel =
        apiLdaRepository.acceptTechnicalMotoCancellation(requestTechnicalCancellationModel = requestTechnicalCancellationModel)

    override suspend fun getBankName(requestGetBankNameModel: RequestGetBankNameModel): ResponseGetBankNameModel =
        apiLdaRepository.getBankName(requestGetBankNameModel = requestGetBankNameModel)

    override suspend fun updateHome(requestUpdateHomeManagementModel: RequestUpdateHomeManagementModel): ResponseGenericSuplementModel =
        apiLdaRepository.updateHome(requestUpdateHomeManagementModel = requestUpdateHomeManagementModel)

    /**
     * Returns a LocationPath built by the delegate.
     */
    override suspend fun getAddressGoogle(requestGetAddressGoogleModel: RequestGetAddressGoogleModel): LocationPath =
        apiLdaRepository.getAddressGoogle(requestGetAddressGoogleModel = requestGetAddressGoogleModel)

    override suspend fun getConfirmSupplementMotor(): Boolean =
        apiLdaRepository.getConfirmSupplementMotor()

    override suspend fun getConfirmSupplementHome(): Boolean =
        apiLdaRepository.getConfirmSupplementHome()

    /**
     * isMotor is forwarded as-is. getConfirmSupplementMotor and getConfirmSupplementHome above
     * call their own delegate methods rather than this one.
     */
    override suspend fun getConfirmSupplementGeneric(isMotor: Boolean): Boolean =
        apiLdaRepository.getConfirmSupplementGeneric(isMotor = isMotor)

    override suspend fun getPollValorationAsks(requestGetPollFormModel: RequestGetPollFormModel): ResponseGetPoll =
        apiLdaRepository.getPollValorationAsks(requestGetPollFormModel = requestGetPollFormModel)

    override suspend fun getShowPollApp(requestShowPollDataModel: RequestShowPollDataModel): Boolean =
        apiLdaRepository.getShowPollApp(requestShowPollDataModel = requestShowPollDataModel)

    override suspend fun getShowStoreValoration(requestShowStoreValorationAppDataModel: RequestShowStoreValorationAppDataModel): Boolean =
        apiLdaRepository.getShowStoreValoration(requestShowStoreValorationAppDataModel = requestShowStoreValorationAppDataModel)

    override suspend fun savePoll(requestSavePoll: RequestSavePollDataModel): Boolean =
        apiLdaRepository.savePoll(requestSavePoll = requestSavePoll)

    /**
     * obtainMarkPoll and obtainMarkIgPoll return the delegate's String unchanged.
     */
    override suspend fun obtainMarkPoll(): String =
        apiLdaRepository.obtainMarkPoll()

    override suspend fun obtainMarkIgPoll(): String =
        apiLdaRepository.obtainMarkIgPoll()

    /**
     * state is forwarded and the delegate's Boolean is returned.
     */
    override suspend fun saveMarkPoll(state: Boolean): Boolean =
        apiLdaRepository.saveMarkPoll(state = state)

    /**
     * isHuawei is forwarded as given; sendPushNotificationToken takes the same flag.
     */
    override suspend fun getUpdateVersionApp(isHuawei: Boolean): ResponseGetUpdateVersionApp =
        apiLdaRepository.getUpdateVersionApp(isHuawei = isHuawei)

    override suspend fun getWebPayment(requestGetWebPaymentModel: RequestGetWebPaymentModel): ResponseGetWebPaymentModel =
        apiLdaRepository.getWebPayment(requestGetWebPaymentModel = requestGetWebPaymentModel)

    override suspend fun getRenewalData(requestGetInfoRenewalModel: RequestGetInfoRenewalModel): ResponseRenewalModel =
        apiLdaRepository.getRenewalData(requestGetInfoRenewalModel = requestGetInfoRenewalModel)

    override suspend fun validateCampaign(request: BeanValidarCampaniaFromAppDataModel): BeanValidarCampaniaRetornoModel =
        apiLdaRepository.validateCampaign(request = request)

    override suspend fun sendCouponECI(request: BeanSendCouponEciFromAppModel): BeanBooleanRetornoModel =
        apiLdaRepository.sendCouponECI(request = request)

    override suspend fun getListOfDocumentToUpload(request: RequestDocumentsListModel): BeanListadosDocumentosDescargaEnvioModel =
        apiLdaRepository.getListOfDocumentToUpload(request = request)

    override suspend fun postUploadDocumentation(request: BeanAltaDocumentacionBuzonesFromAppModel): BeanTipoRespuestaAltaRetornoModel =
        apiLdaRepository.postUploadDocumentation(request = request)

    /**
     * Returns the delegate's String directly, without parsing.
     */
    override suspend fun postDocumentationDownload(request: PostDocumentationUploadModel): String =
        apiLdaRepository.postDocumentationDownload(request = request)

    override suspend fun postSendDocumentation(request: BeanEnviarDocumentacionPostalFromAppModel): Boolean =
        apiLdaRepository.postSendDocumentation(request = request)

    override suspend fun obtainMarkConducTop(): ConducTopStatusModel =
        apiLdaRepository.obtainMarkConducTop()

    override suspend fun postConducTopRegistration(request: RequestConducTopRegistrationDomainModel): Boolean =
        apiLdaRepository.postConducTopRegistration(request = request)

    /**
     * The request here is a plain String, forwarded unchanged.
     */
    override suspend fun getConducTopQrCode(request: String): ResponseConductopQrCodeDomainModel =
        apiLdaRepository.getConducTopQrCode(request = request)

    override suspend fun postRecoveryPDF(request: RecoveryPDFObjectModel): ResponseRecoveryPDFModel =
        apiLdaRepository.postRecoveryPDF(request = request)

    override suspend fun postDownloadPDF(request: PostDownloadPDFModel): DownloadDocumentationReturnModel =
        apiLdaRepository.postDownloadPDF(request = request)

    override suspend fun postDownloadReceipts(request: PostDownloadPDFModel): DownloadDocumentationReturnModel =
        apiLdaRepository.postDownloadReceipts(request = request)

    override suspend fun postDownloadConditionedPDF(request: DownloadConditionedDocumentationModel): DownloadDocumentationReturnModel =
        apiLdaRepository.postDownloadConditionedPDF(request = request)

    override suspend fun getHashEmail(): HashEmailModel =
        apiLdaRepository.getHashEmail()

    /**
     * Takes the same request type as getRenewalData, so the same request object can be reused for
     * reading and accepting.
     */
    override suspend fun acceptRenewalData(requestGetInfoRenewalModel: RequestGetInfoRenewalModel): ResponseAcceptRenewalModel =
        apiLdaRepository.acceptRenewalData(requestGetInfoRenewalModel = requestGetInfoRenewalModel)

    override suspend fun getPromotions(beanObtenerPromocionesFromAppModel: BeanObtenerPromocionesFromAppModel): BeanObtenerPromocionesToAppModel =
        apiLdaRepository.getPromotions(beanObtenerPromocionesFromAppModel = beanObtenerPromocionesFromAppModel)

    override suspend fun activateCampanyas(beanPromocionesFromAppModel: BeanPromocionesFromAppModel): Boolean =
        apiLdaRepository.activateCampanyas(beanPromocionesFromAppModel = beanPromocionesFromAppModel)

    override suspend fun generateReceipt(beanGenerarReciboFromApp: BeanGenerarReciboFromAppModel): BeanGenerarReciboToAppModel =
        apiLdaRepository.generateReceipt(beanGenerarReciboFromApp = beanGenerarReciboFromApp)

    override suspend fun getClientDataEditBonus(request: RequestClientDataEditBonusModel): ResponseClientDataEditBonusModel =
        apiLdaRepository.getClientDataEditBonus(request = request)

    /**
     * Block body, so any value the delegate returns is dropped.
     */
    override suspend fun postClientDataEditCloseBonus() {
        apiLdaRepository.postClientDataEditCloseBonus()
    }

    override suspend fun getDocumentsToSign(request: RequestGetDocumentsToSignModel): ResponseGetDocumentsToSignModel =
        apiLdaRepository.getDocumentsToSign(request = request)

    override suspend fun sendDocumentsToSign(request: RequestSendDocumentsToSignModel): Boolean =
        apiLdaRepository.sendDocumentsToSign(request = request)

    /**
     * lat and lng are passed as given with no range check; for example, a latitude of 95.0 is not
     * rejected here.
     */
    override suspend fun getAddressFromLocation(lat: Double, lng: Double): AddressLocation =
        apiLdaRepository.getAddressFromLocation(lat = lat, lng = lng)


    /**
     * No request is needed; the delegate's response model is returned directly.
     */
    override suspend fun getClaimPhotosActive(): ResponseClaimPhotosModel =
        apiLdaRepository.getClaimPhotosActive()

    override suspend fun getClaimPhotoService(request: RequestClaimPhotoServiceModel): ResponseClaimPhotoServiceModel =
        apiLdaRepository.getClaimPhotoService(request = request)

    override suspend fun getAppointmentData(request: RequestAppointmentDomainModel): ResponseAppointmentDomainModel =
        apiLdaRepository.getAppointmentData(request = request)

    override suspend fun getAppointmentAvailableDate(request: RequestAppointmentAvailableDatesDomainModel): ResponseAppointmentAvailableDatesDomainModel =
        apiLdaRepository.getAppointmentAvailableDate(request = request)

    /**
     * The delegate names this parameter requestSearch, so the value is passed under that name.
     */
    override suspend fun getRefiledAppointmentSearch(request: RequestRefiledAppointmentSearchDomainModel): ResponseRefiledAppointmentSearchDomainModel =
        apiLdaRepository.getRefiledAppointmentSearch(requestSearch = request)

    override suspend fun updateAppointment(request: RequestUpdateAppointmentDomainModel): ResponseUpdateAppointmentDomainModel =
        apiLdaRepository.updateAppointment(request = request)

    override suspend fun getCepsaInfo(): Boolean =
        apiLdaRepository.getCepsaInfo()

    override suspend fun getTechnicalCancellationWay(requestTechnicalCancellationModel: RequestTechnicalCancellationWayModel): ResponseTechnicalCancellationWayModel =
        apiLdaRepository.getTechnicalCancellationWay(requestTechnicalCancellationModel = requestTechnicalCancellationModel)

    /**
     * Decryption is done by the delegate; no key or cipher is handled in this class.
     */
    override suspend fun decrypt(request: RequestDecryptModel): ResponseDecryptModel =
        apiLdaRepository.decrypt(request = request)

    /**
     * getPayTypeMotor and getPayTypeHome keep motor and home apart by method, each with its own
     * request and response types.
     */
    override suspend fun getPayTypeMotor(request: RequestRenovationMotorDomainModel): ResponseRenovationMotorDomainModel =
        apiLdaRepository.getPayTypeMotor(request = request)

    override suspend fun getPayTypeHome(request: RequestRenovationHomeDomainModel): ResponseRenovationHomeDomainModel =
        apiLdaRepository.getPayTypeHome(request = request)

    override suspend fun updateRenewalHome(request: RequestRenewalUpdateHomeDomainModel): ResponseRenewalUpdateHomeDomainModel =
        apiLdaRepository.updateRenewalHome(request = request)

    override suspend fun updateRenewalMotor(request: RequestRenewalUpdateMotorDomainModel): ResponseRenewalUpdateMotorDomainModel =
        apiLdaRepository.updateRenewalMotor(request = request)

    /**
     * Returns the delegate's ConditionalRefund directly.
     */
    override suspend fun getConditionalRefund(request: RequestConditionalRefundDomainModel): ConditionalRefund =
        apiLdaRepository.getConditionalRefund(request = request)

    /**
     * The return type is inferred from the delegate's sendUserDeviceData. It takes the same
     * request type as sendPushNotificationToken but runs in the caller's coroutine rather than in
     * GlobalScope.
     */
    override suspend fun sendUserDeviceData(request: RequestTokenEnrollmentModel) =
        apiLdaRepository.sendUserDeviceData(request = request)

    /**
     * The request is a plain String, forwarded unchanged.
     */
    override suspend fun getBannerCrossSelling(request: String): ResponseBannerCrossSellingModel =
        apiLdaRepository.getBannerCrossSelling(request = request)

    /**
     * The four coverage lookups share RequestAdditionalCoverageModel and return lists of
     * AdditionalCoverageModel. Motor or home, and first or more, are chosen by which delegate
     * method is called.
     */
    override suspend fun getMotorAdditionalCoverages(request: RequestAdditionalCoverageModel): List<AdditionalCoverageModel> =
        apiLdaRepository.getMotorAdditionalCoverages(request = request)

    override suspend fun getMotorMoreAdditionalCoverages(request: RequestAdditionalCoverageModel): List<AdditionalCoverageModel> =
        apiLdaRepository.getMotorMoreAdditionalCoverages(request = request)

    /**
     * Same request and return types as the motor lookups above, routed to the home methods of the
     * delegate.
     */
    override suspend fun getHomeAdditionalCoverages(request: RequestAdditionalCoverageModel): List<AdditionalCoverageModel> =
        apiLdaRepository.getHomeAdditionalCoverages(request = request)

    override suspend fun getHomeMoreAdditionalCoverages(request: RequestAdditionalCoverageModel): List<AdditionalCoverageModel> =
        apiLdaRepository.getHomeMoreAdditionalCoverages(request = request)
}

/*
 * Declares, as a Retrofit service interface, the HTTP calls the app makes to its backend: motor
 * claim reporting, policy and renewal management, receipts and payments, the Suma card programme,
 * tow assistance, personal data edits, documents, polls and push token enrolment. Retrofit builds
 * the implementation at runtime. Most methods return a Deferred, which needs a coroutine call
 * adapter on the Retrofit instance; the suspend methods are awaited directly inside a coroutine.
 * Several flows take two steps: the result of one call is sent back as the body of the next, so
 * the first call must finish before the second is made.
 */
package com.galvadex.lineadirecta.data.net

import com.galvadex.lineadirecta.data.net.model.BankDataModelLdaApi
import com.galvadex.lineadirecta.data.net.model.BeanAltaDocumentacionBuzonesFromAppApi
import com.galvadex.lineadirecta.data.net.model.BeanBooleanRetornoApi
import com.galvadex.lineadirecta.data.net.model.BeanConditionalRefundApi
import com.galvadex.lineadirecta.data.net.model.BeanEnviarDocumentacionPostalFromAppApi
import com.galvadex.lineadirecta.data.net.model.BeanGenerarReciboFromApp
import com.galvadex.lineadirecta.data.net.model.BeanGenerarReciboToApp
import com.galvadex.lineadirecta.data.net.model.BeanListadosDocumentosDescargaEnvioApi
import com.galvadex.lineadirecta.data.net.model.BeanObtenerPromocionesToApp
import com.galvadex.lineadirecta.data.net.model.BeanSeeSendedFileApi
import com.galvadex.lineadirecta.data.net.model.BeanSendCouponEciFromAppApi
import com.galvadex.lineadirecta.data.net.model.BeanTipoRespuestaAltaRetornoApi
import com.galvadex.lineadirecta.data.net.model.BeanValidarCampaniaFromAppApi
import com.galvadex.lineadirecta.data.net.model.BeanValidarCampaniaRetornoApi
import com.galvadex.lineadirecta.data.net.model.DownloadConditionedDocumentationApi
import com.galvadex.lineadirecta.data.net.model.GetPenaltiesLdaApi
import com.galvadex.lineadirecta.data.net.model.PenaltyListLdaApi
import com.galvadex.lineadirecta.data.net.model.PollValorationResponse
import com.galvadex.lineadirecta.data.net.model.RecoveryPDFObjectApi
import com.galvadex.lineadirecta.data.net.model.RequestAppointmentAvailableDatesDataModel
import com.galvadex.lineadirecta.data.net.model.RequestAppointmentDataModel
import com.galvadex.lineadirecta.data.net.model.RequestBankAccountVerifyApi
import com.galvadex.lineadirecta.data.net.model.RequestBannerCrossSellingApi
import com.galvadex.lineadirecta.data.net.model.RequestClaimPhotoServiceApi
import com.galvadex.lineadirecta.data.net.model.RequestClientDataAddEmailApi
import com.galvadex.lineadirecta.data.net.model.RequestClientDataAddPhoneApi
import com.galvadex.lineadirecta.data.net.model.RequestClientDataEditBonusApi
import com.galvadex.lineadirecta.data.net.model.RequestClientDataUpdateAddressApi
import com.galvadex.lineadirecta.data.net.model.RequestClientDataUpdateEmailApi
import com.galvadex.lineadirecta.data.net.model.RequestClientDataUpdatePhoneApi
import com.galvadex.lineadirecta.data.net.model.RequestConditionalRefund
import com.galvadex.lineadirecta.data.net.model.RequestCrossCampaignApi
import com.galvadex.lineadirecta.data.net.model.RequestDecryptApi
import com.galvadex.lineadirecta.data.net.model.RequestGetAddressFromLocationApi
import com.galvadex.lineadirecta.data.net.model.RequestGetAddressGoogleApi
import com.galvadex.lineadirecta.data.net.model.RequestGetDocumentsToSignApi
import com.galvadex.lineadirecta.data.net.model.RequestGetReceiptListLdaApi
import com.galvadex.lineadirecta.data.net.model.RequestGetSumaStatusApi
import com.galvadex.lineadirecta.data.net.model.RequestHomeInsuranceManagementApi
import com.galvadex.lineadirecta.data.net.model.RequestLoginModelApi
import com.galvadex.lineadirecta.data.net.model.RequestManagementLdaApi
import com.galvadex.lineadirecta.data.net.model.RequestMotorInsuranceManagementApi
import com.galvadex.lineadirecta.data.net.model.RequestOpenReportLdaApi
import com.galvadex.lineadirecta.data.net.model.RequestPayWithSavedCardLdaApi
import com.galvadex.lineadirecta.data.net.model.RequestRefiledAppointmentSearchDataModel
import com.galvadex.lineadirecta.data.net.model.RequestRenewalUpdateHomeDataModel
import com.galvadex.lineadirecta.data.net.model.RequestRenewalUpdateMotorDataModel
import com.galvadex.lineadirecta.data.net.model.RequestRenovationHomeDataModel
import com.galvadex.lineadirecta.data.net.model.RequestRenovationMotorDataModel
import com.galvadex.lineadirecta.data.net.model.RequestSavePollApi
import com.galvadex.lineadirecta.data.net.model.RequestSendDocumentsToSignApi
import com.galvadex.lineadirecta.data.net.model.RequestShowStoreValorationAppApi
import com.galvadex.lineadirecta.data.net.model.RequestSumaCardDataLdaApi
import com.galvadex.lineadirecta.data.net.model.RequestSumaCollaboratorsApi
import com.galvadex.lineadirecta.data.net.model.RequestSumaDocuSignDataApi
import com.galvadex.lineadirecta.data.net.model.RequestSumaListMovementsLdaApi
import com.galvadex.lineadirecta.data.net.model.RequestTechnicalCancellationApi
import com.galvadex.lineadirecta.data.net.model.RequestTechnicalCancellationWayApi
import com.galvadex.lineadirecta.data.net.model.RequestTokenEnrollment
import com.galvadex.lineadirecta.data.net.model.RequestTowLdaApi
import com.galvadex.lineadirecta.data.net.model.RequestTowReservationUpdateApi
import com.galvadex.lineadirecta.data.net.model.RequestUpdateAppointmentDataModel
import com.galvadex.lineadirecta.data.net.model.RequestUpdateHomeManagementApi
import com.galvadex.lineadirecta.data.net.model.RequestUpdateMotorManagementApi
import com.galvadex.lineadirecta.data.net.model.RequestUpdateSumaStatusApi
import com.galvadex.lineadirecta.data.net.model.RequestUploadReportDocumentLdaApi
import com.galvadex.lineadirecta.data.net.model.ResponseAcceptRenewalApi
import com.galvadex.lineadirecta.data.net.model.ResponseAppointmentAvailableDatesDataModel
import com.galvadex.lineadirecta.data.net.model.ResponseAppointmentDataModel
import com.galvadex.lineadirecta.data.net.model.ResponseBankAccountVerifiedApi
import com.galvadex.lineadirecta.data.net.model.ResponseBannerCrossSellingApi
import com.galvadex.lineadirecta.data.net.model.ResponseBrandImageLdaApi
import com.galvadex.lineadirecta.data.net.model.ResponseCancelTowLdaApi
import com.galvadex.lineadirecta.data.net.model.ResponseClaimPhotoServiceApi
import com.galvadex.lineadirecta.data.net.model.ResponseClaimPhotosApi
import com.galvadex.lineadirecta.data.net.model.ResponseClientDataEditBonusApi
import com.galvadex.lineadirecta.data.net.model.ResponseClientDataMyPersonalDataApi
import com.galvadex.lineadirecta.data.net.model.ResponseClientDataRoadsApi
import com.galvadex.lineadirecta.data.net.model.ResponseClientDataUpdateAddressApi
import com.galvadex.lineadirecta.data.net.model.ResponseCollaboratorsModelApi
import com.galvadex.lineadirecta.data.net.model.ResponseConducTopMarkApi
import com.galvadex.lineadirecta.data.net.model.ResponseConducTopQrCodeApi
import com.galvadex.lineadirecta.data.net.model.ResponseConducTopRegistrationApi
import com.galvadex.lineadirecta.data.net.model.ResponseCrossCampaignApi
import com.galvadex.lineadirecta.data.net.model.ResponseDownloadPDFApi
import com.galvadex.lineadirecta.data.net.model.ResponseEfiTrackingLdaApi
import com.galvadex.lineadirecta.data.net.model.ResponseGetAddressFromLocationApi
import com.galvadex.lineadirecta.data.net.model.ResponseGetBankNameApi
import com.galvadex.lineadirecta.data.net.model.ResponseGetClientDataTownsApi
import com.galvadex.lineadirecta.data.net.model.ResponseGetCompanyBrandsLdaApi
import com.galvadex.lineadirecta.data.net.model.ResponseGetDocumentsToSignApi
import com.galvadex.lineadirecta.data.net.model.ResponseGetEmailHashApi
import com.galvadex.lineadirecta.data.net.model.ResponseGetModelsByBrandLdaApi
import com.galvadex.lineadirecta.data.net.model.ResponseGetPaymentCardsLdaApi
import com.galvadex.lineadirecta.data.net.model.ResponseGetPhonesApi
import com.galvadex.lineadirecta.data.net.model.ResponseGetProvincesApi
import com.galvadex.lineadirecta.data.net.model.ResponseGetShowPollApi
import com.galvadex.lineadirecta.data.net.model.ResponseGetShowPollMarkApi
import com.galvadex.lineadirecta.data.net.model.ResponseGetSumaStatusApi
import com.galvadex.lineadirecta.data.net.model.ResponseGetVehicleBrandsLdaApi
import com.galvadex.lineadirecta.data.net.model.ResponseGetVersionAppApi
import com.galvadex.lineadirecta.data.net.model.ResponseGetWebPaymentApi
import com.galvadex.lineadirecta.data.net.model.ResponseHomeInsuranceManagementLdaApi
import com.galvadex.lineadirecta.data.net.model.ResponseLastMessageToTowLdaApi
import com.galvadex.lineadirecta.data.net.model.ResponseListReceiptsLdaApi
import com.galvadex.lineadirecta.data.net.model.ResponseLoginVerificationLoginLdaApi
import com.galvadex.lineadirecta.data.net.model.ResponseManagementLdaApi
import com.galvadex.lineadirecta.data.net.model.ResponseMotorInsuranceManagementLdaApi
import com.galvadex.lineadirecta.data.net.model.ResponseOpenReportLdaApi
import com.galvadex.lineadirecta.data.net.model.ResponsePoliceAssistanceDataLdaApi
import com.galvadex.lineadirecta.data.net.model.ResponseRecoveryPDFApi
import com.galvadex.lineadirecta.data.net.model.ResponseRefiledAppointmentSearchDataModel
import com.galvadex.lineadirecta.data.net.model.ResponseRenewalApi
import com.galvadex.lineadirecta.data.net.model.ResponseRenovationHomeDataModel
import com.galvadex.lineadirecta.data.net.model.ResponseRenovationMotorDataModel
import com.galvadex.lineadirecta.data.net.model.ResponseSendNewMessageToTowLdaApi
import com.galvadex.lineadirecta.data.net.model.ResponseServiceLoginApi
import com.galvadex.lineadirecta.data.net.model.ResponseSinisterListLdaApi
import com.galvadex.lineadirecta.data.net.model.ResponseSumaDocuSignDataApi
import com.galvadex.lineadirecta.data.net.model.ResponseTechnicalCancellationWayApi
import com.galvadex.lineadirecta.data.net.model.ResponseTowLdaApi
import com.galvadex.lineadirecta.data.net.model.ResponseTowReservationUpdateApi
import com.galvadex.lineadirecta.data.net.model.ResponseTowServiceDataLdaApi
import com.galvadex.lineadirecta.data.net.model.ResponseTowStateDataLdaApi
import com.galvadex.lineadirecta.data.net.model.ResponseUpdateAppointmentDataModel
import com.galvadex.lineadirecta.data.net.model.ResponseUpdateManagementHomeApi
import com.galvadex.lineadirecta.data.net.model.ResponseUpdateManagementMotorApi
import com.galvadex.lineadirecta.data.net.model.additional_coverage.RequestAdditionalCoverageApi
import com.galvadex.lineadirecta.data.net.model.additional_coverage.RequestContractAdditionalCoverageApi
import com.galvadex.lineadirecta.data.net.model.additional_coverage.ResponseAdditionalCoverageApi
import com.galvadex.lineadirecta.data.net.model.client.ClientModelLdaApi
import com.galvadex.lineadirecta.data.net.model.technical_cancellation.RequestTechnicalCancellationAcceptCarApi
import com.galvadex.lineadirecta.data.net.model.technical_cancellation.RequestTechnicalCancellationAcceptMotoApi
import com.galvadex.lineadirecta.data.net.model.technical_cancellation.RequestTechnicalCancellationCarApi
import com.galvadex.lineadirecta.data.net.model.technical_cancellation.RequestTechnicalCancellationMotoApi
import com.galvadex.lineadirecta.data.net.model.technical_cancellation.ResponseTechnicalCancellationAcceptCarApi
import com.galvadex.lineadirecta.data.net.model.technical_cancellation.ResponseTechnicalCancellationAcceptMotoApi
import com.galvadex.lineadirecta.data.net.model.technical_cancellation.ResponseTechnicalCancellationCarApi
import com.galvadex.lineadirecta.data.net.model.technical_cancellation.ResponseTechnicalCancellationMotoApi
import com.galvadex.lineadirecta.domain.model.DownloadDocumentationApi
import com.galvadex.lineadirecta.domain.model.ResponseGooglePathModel

import kotlinx.coroutines.Deferred

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Paths starting with a slash resolve from the host root and drop any path in the base URL, while
 * paths without one are appended to it, so changing the base URL affects the two groups
 * differently. Result types chain calls: initReport feeds finishOpenReport, updateMotor or
 * updateAdditionalCoverageMotor feed confirmSuplementMotor, updateHome feeds confirmSuplementHome,
 * and the technical cancellation calculations feed the generic confirms. Likewise,
 * getClientDataEditBonus yields the nested quote that postClientDataEditCloseBonus sends. Some
 * method pairs post to the same path with different body types, so only the payload tells those
 * requests apart.
 */
interface LdaAPI {

    /**
     * Obtenemos todas las marcas
     * @param indVehiculo indicador de vehiculo
     * @return [ResponseGetVehicleBrandsLdaApi]
     */
    @POST("/enruta/rest/cliente/aperturaSiniestrosMotor/obtenerTodasMarcas/v1")
    fun getVehicleBrands(@Query("indVehiculo") indVehiculo: String): Deferred<ResponseGetVehicleBrandsLdaApi>

    /**
     * Obtenemos la lista de modelos de una marca
     * @param indVehiculo indicador de vehiculo
     * @param brand nombre de la marca
     * @return [ResponseGetModelsByBrandLdaApi]
     */
    @POST("/enruta/rest/cliente/aperturaSiniestrosMotor/obtenerTodosModelos/v1")
    fun getModelsByBrand(@Query("indVehiculo") indVehiculo: String, @Query("marca") brand: String): Deferred<ResponseGetModelsByBrandLdaApi>

    /**
     * Obtenemos la imagen de una marca de vehiculo
     * @param type indicador de vehiculo
     * @param brandVehicle nombre de la marca
     * @return [ResponseBrandImageLdaApi]
     */
    @GET("clientesws/imagenmarcas/getImagenMarca/v1")
    fun getBrandImage(@Query("ind_vehiculo") type: String, @Query("marca") brandVehicle: String): Deferred<ResponseBrandImageLdaApi>

    /**
     * Inicio de la gestion de un parte
     * @param requestOpenReportLdaApi
     * @return [ResponseOpenReportLdaApi]
     */
    @Headers("Content-Type: application/json")
    @POST("/enruta/rest/cliente/aperturaSiniestrosMotor/inicioAltaParte/v1")
    fun initReport(@Body requestOpenReportLdaApi: RequestOpenReportLdaApi): Deferred<ResponseOpenReportLdaApi>

    /**
     *  Finalización de la gestion de un parte
     *  @param requestOpenReportLdaApi
     * */
    @Headers("Content-Type: application/json")
    @POST("/enruta/rest/cliente/aperturaSiniestrosMotor/finalizarAltaParte/v1")
    fun finishOpenReport(@Body requestOpenReportLdaApi: ResponseOpenReportLdaApi): Deferred<Void>

    /**
     * Obtenemos las marcas mas comunes
     * @param vehicleIndicator indicador de vehiculo
     * @return [ResponseGetVehicleBrandsLdaApi]
     */
    @POST("/enruta/rest/cliente/aperturaSiniestrosMotor/obtenerTopMarcas/v1")
    fun getTopVehicleBrands(@Query("indVehiculo") vehicleIndicator: String): Deferred<ResponseGetVehicleBrandsLdaApi>

    /**
     * Obtenemos todas las compañias
     * @param vehicleIndicator indicador de vehiculo
     * @return [ResponseGetCompanyBrandsLdaApi]
     */
    @POST("/enruta/rest/cliente/aperturaSiniestrosMotor/obtenerTodasCompanias/v1")
    fun getCompanyBrands(@Query("indVehiculo") vehicleIndicator: String): Deferred<ResponseGetCompanyBrandsLdaApi>

    /**
     * Obtenemos las compañias mas comunes
     * @param vehicleIndicator indicador de vehiculo
     * @return [ResponseGetCompanyBrandsLdaApi]
     */
    @POST("/enruta/rest/cliente/aperturaSiniestrosMotor/obtenerTopCompanias/v1")
    fun getTopCompanyBrands(@Query("indVehiculo") vehicleIndicator: String): Deferred<ResponseGetCompanyBrandsLdaApi>

    /**
     * Obtenemos las campañas cruzadas
     * @param requestCrossCampaign objeto de [RequestCrossCampaignApi]
     * @return [ResponseCrossCampaignApi]
     */
    @POST("/enruta/rest/cliente/promociones/consultaCampanasCross/v1")
    fun getCrossCampaign(@Body requestCrossCampaign: RequestCrossCampaignApi): Deferred<ResponseCrossCampaignApi>

    /**
     * activateCampanyas
     */
    @FormUrlEncoded
    @POST("/enruta/rest/cliente/promociones/activarcampanyas/v1")
    fun activateCampanyas(
            @Field("polRef") polRef: String?,
            @Field("clvCampana") clvCampana: String?,
            @Field("tipoCampana") tipoCampana: String?,
            @Field("estadoCampana") estadoCampana: String?,
            @Field("estadoPlastico") estadoPlastico: String?,
            @Field("tipoPoliza") tipoPoliza: String?
    ): Deferred<Void>

    /**
     * getPromotions
     */
    @FormUrlEncoded
    @POST("/enruta/rest/cliente/promociones/obtenerpromociones/v1")
    fun getPromotions(
            @Field("polRef") polRef: String?,
            @Field("numsecRenov") numsecRenov: String?,
            @Field("fechaVigor") fechaVigor: String?,
            @Field("fechaVencimiento") fechaVencimiento: String?,
            @Field("indVehiculo") indVehiculo: String?,
            @Field("indBatchRenov") indBatchRenov: String?
    ): Deferred<BeanObtenerPromocionesToApp>

    /**
     * getManagementTimelineList
     */
    @Headers("Content-Type: application/json", "Accept-Charset: utf-8")
    @POST("/enruta/rest/cliente/gestionsiniestromotor/cargarGestionParte/v1")
    fun getManagementTimelineList(@Body requestManagementLdaApi: RequestManagementLdaApi): Deferred<ResponseManagementLdaApi>

    /**
     * getRenewalData
     */
    @FormUrlEncoded
    @POST("/enruta/rest/cliente/renovacion/consultaRenovacion/v1")
    fun getRenewalData(
            @Field("polRef") polRef: String,
            @Field("indVehiculo") indVehiculo: String
    ): Deferred<ResponseRenewalApi>

    /**
     * loginVerification
     */
    @Headers("Content-Type: application/x-www-form-urlencoded", "Accept-Charset: utf-8")
    @FormUrlEncoded
    @POST("/enruta/rest/verificacion/loginFotoVerificacion/v2")
    fun loginVerification(
            @Field("documento") documento: String,
            @Field("matricula") matricula: String,
            @Field("negocio") negocio: String
    ): Deferred<ResponseLoginVerificationLoginLdaApi>

    /**
     * Funcion que envia la fotografia al servicio
     */
    @Headers("Accept-Charset: utf-8")
    @Multipart
    @POST("/enruta/rest/verificacion/foto/v3")
    fun uploadVerificationPicture(
            @Part("matricula") matricula: RequestBody,
            @Part("nombre") nombre: RequestBody,
            @Part("latitude") latitude: RequestBody,
            @Part("longitude") longitude: RequestBody,
            @Part("plataforma") plataforma: RequestBody,
            @Part("resultadoModelo") resultadoModelo: RequestBody,
            @Part("intentos") intentos: RequestBody,
            @Part documento: MultipartBody.Part
    ): Deferred<Void>

    /**
     * Funcion que envia la fotografia al servicio
     */
    @Multipart
    @POST("/enruta/rest/cliente/multas/enviarFotoMultaPorPoliza/{refPoliza}/v1")
    fun uploadPenaltyPicture(@Path("refPoliza") refPoliza: String, @Part documento: MultipartBody.Part): Deferred<Void>

    /**
     * Funcion que envia la fotografia al servicio
     */
    @Multipart
    @POST("/enruta/rest/cliente/multas/enviarFotoMultaPorExpediente/{expediente}/v1")
    fun uploadPenaltyDetailPicture(@Path("expediente") expNumber: String, @Part documento: MultipartBody.Part): Deferred<Void>

    /**
     * Funcion que intenta abrir un expediente
     */
    @FormUrlEncoded
    @POST("/enruta/rest/verificacion/datos/v2")
    fun openExpedient(@Field("numeroDocumento") document: String, @Field("matricula") plate: String, @Field("plataforma") platform: String, @Field("indReclamacion") indReclamacion: String): Deferred<Void>

    /**
     * Recibimos una lista de multas
     * @param getPenaltiesLdaApi
     * @return [PenaltyListLdaApi]
     */
    @POST("/enruta/rest/cliente/multas/obtenerMultasPorRefPoliza/v1")
    fun getPenalties(@Body getPenaltiesLdaApi: GetPenaltiesLdaApi): Deferred<PenaltyListLdaApi>

    /**
     * Obtenemos un token de seguridad para la navegación web
     * @param ip direccion ip
     * @return String token
     */
    @GET("/enruta/rest/cliente/tokenWebClientes/v1")
    fun getEncryptedKey(@Query("ip") ip: String): Deferred<String>

    /**
     * Obtenemos una lista de recibos
     * @param requestGetReceiptListLdaApi requestGetReceiptListLdaApi
     * @return response [ResponseListReceiptsLdaApi]
     */
    @POST("/enruta/rest/cliente/recibos/listadorecibospoliza/v1")
    fun getListReceipts(@Body requestGetReceiptListLdaApi: RequestGetReceiptListLdaApi): Deferred<ResponseListReceiptsLdaApi>

    /**
     * getInsuranceMotorManagement
     */
    @POST("/enruta/rest/cliente/polizas/getGestionPolizaMotor/v2")
    fun getInsuranceMotorManagement(@Body requestMotorInsuranceManagement: RequestMotorInsuranceManagementApi): Deferred<ResponseMotorInsuranceManagementLdaApi>

    /**
     * getInsuranceHomeManagement
     */
    @POST("/enruta/rest/cliente/polizasHogar/getPolizahogar/v2")
    fun getInsuranceHomeManagement(@Body requestMotorInsuranceManagement: RequestHomeInsuranceManagementApi): Deferred<ResponseHomeInsuranceManagementLdaApi>

    /**
     * payWithSavedCard
     */
    @POST("/enruta/rest/cliente/recibos/pagoReciboTarjetaAlmacenada/v1")
    fun payWithSavedCard(@Body requestGetReceiptListLdaApi: RequestPayWithSavedCardLdaApi): Deferred<String>

    /**
     * Retrieve code Conduc Top
     * @param cheqProveRedim code key from provider of Conduc Top
     * @return response [ResponseConducTopQrCodeApi]
     */
    @FormUrlEncoded
    @POST("enruta/rest/cliente/qrConducTop/v1")
    fun getConducTopQrCode(@Field("codigo") cheqProveRedim: String): Deferred<ResponseConducTopQrCodeApi>

    /**
     * Retrieve mark Conduc Top
     * @return response [ResponseConducTopMarkApi]
     */
    @GET("/enruta/rest/cliente/consultaDatosConducTOP/v1")
    fun obtainMarkConducTop(): Deferred<ResponseConducTopMarkApi>

    /**
     * Register in Conduc Top
     * @return response [ResponseConducTopRegistrationApi]
     */
    @FormUrlEncoded
    @POST("enruta/rest/cliente/altaConductop/v1")
    fun postConducTopRegistration(
            @Field("polref") polref: String?,
            @Field("nombre") nombre: String?
    ): Deferred<ResponseConducTopRegistrationApi>

    /**
     * getSelectedPolice
     */
    @GET("/enruta/rest/permanente/operativassuma/seleccionpoliza/v1")
    fun getSelectedPolice(): Deferred<Void>

    /**
     * getDiscount
     */
    @GET("/enruta/rest/permanente/operativassuma/verdescuentoacumuladosuma/v1")
    fun getDiscount(): Deferred<Void>

    /**
     * getCard
     */
    @GET("/enruta/rest/permanente/operativassuma/vertarjetasumavirtual/v1")
    fun getCard(): Deferred<Void>

    /**
     * getSumaInfo
     */
    @GET("/enruta/rest/permanente/operativassuma/verinformacionsuma/v1")
    fun getSumaInfo(): Deferred<Void>

    /**
     * getPassbookCode
     */
    @GET("/enruta/rest/permanente/suma/passbook/v1")
    fun getPassbookCode(): Deferred<ResponseBody>

    /**
     * getSumaQrCode
     */
    @GET("/enruta/rest/permanente/suma/qr/v1")
    fun getSumaQrCode(): Deferred<ResponseBody>

    /**
     * getQRCode
     */
    @GET("/enruta/rest/permanente/operativassuma/vercodigoqrtarjetasuma/v1")
    fun getQRCode(): Deferred<Void>

    /**
     * shareQRCode
     */
    @GET("/enruta/rest/permanente/operativassuma/compartircodigoqr/v1")
    fun shareQRCode(): Deferred<Void>

    /**
     * getTried
     */
    @GET("/enruta/rest/permanente/operativassuma/intentoaltasumaespontanea/v1")
    fun getTried(): Deferred<Void>

    /**
     * joinProgram
     */
    @GET("/enruta/rest/permanente/operativassuma/unetealprogramasuma/v1")
    fun joinProgram(): Deferred<Void>

    /**
     * acceptSumaConditions
     */
    @GET("/enruta/rest/permanente/operativassuma/aceptacioncondicionessuma/v1")
    fun acceptSumaConditions(): Deferred<Void>

    /**
     * noAcceptSumaConditions
     */
    @GET("/enruta/rest/permanente/operativassuma/noaceptacioncondicionessuma/v1")
    fun noAcceptSumaConditions(): Deferred<Void>

    /**
     * Obtenemos la iformacion de una lista de telefonos
     * @param negocio el numero del negocio
     * @return [ResponseGetPhonesApi]
     */
    @GET("/enruta/rest/telefono/obtenerTelefonos/v1")
    fun obtainPhones(@Query("negocio") negocio: String): Deferred<List<ResponseGetPhonesApi>>

    /**
     * Obtenemos la lista de provincias
     * @return [ResponseGetProvincesApi]
     */
    @GET("/enruta/rest/cliente/buscadorCallejero/provincia/v1")
    fun obtainProvinces(): Deferred<List<ResponseGetProvincesApi>>

    /**
     * Obtenemos una direccion desde google
     * @return [ResponseGooglePathModel]
     */
    @POST("/enruta/rest/geolocalizar/googlemaps/calcularDireccionesGoogleMaps/v1")
    fun getAddressFromGoogle(@Body requestGetAddressApi: RequestGetAddressGoogleApi): Deferred<ResponseGooglePathModel>

    /**
     * Obtenemos el mensaje nativo de un negocio
     * @param version la versio actual de la aplicación
     * @param plataforma el tipo de plataforma que se está utilizando
     * @param negocio el tipo de negocio
     * @return [ResponseGetVersionAppApi]
     */
    @FormUrlEncoded
    @POST("enruta/rest/mensajesnativos/v1")
    fun getNativeDataMessage(@Field("version") version: String, @Field("plataforma") plataforma: String, @Field("negocio") negocio: String): Deferred<ResponseGetVersionAppApi>

    /**
     * getWebPayment
     */
    @FormUrlEncoded
    @POST("enruta/rest/cliente/pagos/tokenweb/v1")
    fun getWebPayment(
            @Field("polRef") polRef: String?,
            @Field("numsecVar") numSecVar: String?,
            @Field("numsecRenov") numsecRenov: String?,
            @Field("numsecRecibo") numSecRecibo: String?,
            @Field("tipoOperacion") tipoOperacion: String?,
            @Field("importeTotal") importeTotal: String?,
            @Field("guardarTarjeta") guardarTarjera: String?,
            @Field("tokenTarjeta") tokenTarjeta: String?,
            @Field("tokenSession") tokenSession: String?,
            @Field("fechaCaducidad") fecuaCaducidad: String?,
            @Field("numTarjeta") numTarjeta: String?
    ): Deferred<ResponseGetWebPaymentApi>

    /**
     * getListOfDocumentToUpload
     */
    @FormUrlEncoded
    @POST("enruta/rest/cliente/documentos/obtenerlistadosdocumentosdescargasubida/v2")
    fun getListOfDocumentToUpload(
            @Field("polRef") polRef: String?,
            @Field("numsecRenov") numsecRenov: String?,
            @Field("indBatchRenov") indBatchRenov: String?,
            @Field("indVehiculo") indVehiculo: String?,
            @Field("estado") estado: String
    ): Deferred<BeanListadosDocumentosDescargaEnvioApi>

    /**
     * login
     */
    @Headers("Content-Type: application/json", "Accept-Charset: utf-8")
    @POST("enruta/rest/usuario/loginapp/v3")
    fun login(@Body request: RequestLoginModelApi): Deferred<ResponseServiceLoginApi>

    /**
     * loginTow
     */
    @FormUrlEncoded
    @POST("/enruta/rest/usuario/loginapp/loginAsistencia/v3")
    fun loginTow(
            @Field("documento") document: String,
            @Field("matricula") plate: String,
            @Field("app") app: String
    ): Deferred<String>

    /**
     * getCepsaInfo
     */
    @GET("enruta/rest/permanente/suma/corteCepsa/v1")
    fun getCepsaInfo(): Deferred<Boolean>

    /**
     * getlistpaymentcards
     */
    @Headers("Accept-Charset: utf-8")
    @Multipart
    @POST("/enruta/rest/cliente/getCuentasTarjetaBancaria/v1")
    fun getListPaymentCards(@Part("numSecRenov") numSecRenov: RequestBody, @Part("numSecVar") numSecVar: RequestBody, @Part("polref") polref: RequestBody): Deferred<ResponseGetPaymentCardsLdaApi>

    /**
     * obtainMarkPoll
     */
    @GET("/enruta/rest/cliente/encuestas/obtenerMarca/v1")
    fun obtainMarkPoll(): Deferred<ResponseGetShowPollMarkApi>

    /**
     * obtainMarkIgPoll
     */
    @GET("/enruta/rest/cliente/encuestas/obtenerMarcaIG/v1")
    fun obtainMarkIgPoll(): Deferred<ResponseGetShowPollMarkApi>

    /**
     * getShowPollApp
     */
    @Headers("Content-Type: application/x-www-form-urlencoded", "Accept-Charset: utf-8")
    @POST("/enruta/rest/cliente/encuestas/mostrarEncuestaApp/v1")
    fun getShowPollApp(
            @Query("codEncuesta") codEncuesta: String,
            @Query("fechaVigorPoliza") fechaVigorPoliza: String
    ): Deferred<ResponseGetShowPollApi>

    /**
     * getShowStoreValoration
     */
    @POST("/enruta/rest/cliente/encuestas/mostrarCapaValoracionStores/v1")
    fun getShowStoreValoration(@Body requestApi: RequestShowStoreValorationAppApi): Deferred<ResponseGetShowPollApi>

    /**
     * modifyMarkPoll
     */
    @PUT("/enruta/rest/cliente/encuestas/modificarMarcaEncuestas/v1")
    fun modifyMarkPoll(@Query("situacion") situacion: Boolean): Deferred<Void>

    /**
     * getLastMessageToTow
     */
    @FormUrlEncoded
    @POST("/enruta/rest/asistencia/obtenerUltimaComunicacionCliente/v1")
    fun getLastMessageToTow(
            @Field("pkServicio") pkServicio: String,
            @Field("textoComunicacion") textoComunicacion: String
    ): Deferred<ResponseLastMessageToTowLdaApi>

    /**
     * sendNewMessageToTow
     */
    @FormUrlEncoded
    @POST("/enruta/rest/asistencia/guardarComunicacionCliente/v1")
    fun sendNewMessageToTow(
            @Field("pkServicio") pkServicio: String,
            @Field("codServicio") codServicio: String,
            @Field("textoComunicacion") textoComunicacion: String
    ): Deferred<ResponseSendNewMessageToTowLdaApi>

    /**
     * getPoliceAsssistanceData
     */
    @FormUrlEncoded
    @POST("/enruta/rest/asistencia/obtenerDatosPolizaAsistencia/v1")
    fun getPoliceAsssistanceData(
            @Field("matricula") matricula: String,
            @Field("polRef") polRef: String,
            @Field("origen") origen: String
    ): Deferred<ResponsePoliceAssistanceDataLdaApi>

    /**
     * getClient
     */
    @GET("enruta/rest/cliente/buscarClientePorDocumento/v1")
    fun getClient(@Query("idioma") idioma: String): Deferred<ClientModelLdaApi>

    /**
     * getHashEmail
     */
    @GET("/enruta/rest/cliente/getdatoDMP/v1")
    fun getHashEmail(): Deferred<ResponseGetEmailHashApi>

    /**
     * getDocuSignUrl
     */
    @POST("/enruta/rest/permanente/suma/firmadigitalembebida/v1")
    fun getDocuSignUrl(@Body requestSumaDocuSign: RequestSumaDocuSignDataApi): Deferred<ResponseSumaDocuSignDataApi>


    /**
     * getDownloadDocuments
     */
    @Headers("Content-Type: application/x-www-form-urlencoded", "Accept-Charset: utf-8")
    @POST("/enruta/rest/cliente/siniestros/documentacion/recibirPIDfromURL/v1")
    fun getDownloadDocuments(
            @Query("id") id: String,
            @Query("dgs") dgs: String
    ): Deferred<String>

    /**
     * postDownloadDocumentation
     */
    @FormUrlEncoded
    @POST("enruta/rest/cliente/documentos/documentacion/descargadocumentacion/v1")
    fun postDownloadDocumentation(
            @Field("pid") pid: String?,
            @Field("tipoDoc") tipoDoc: String?
    ): Deferred<BeanSeeSendedFileApi>

    /**
     * sendPushNotificationToken
     */
    @FormUrlEncoded
    @POST("/enruta/rest/push/fcm/android/v2")
    fun sendPushNotificationToken(
            @Field("token") token: String,
            @Field("idioma") languaje: String,
            @Field("negocio") mark: String
    ): Deferred<Unit>

    /**
     * Recupera los datos bancarios de un usuario
     * @return [BankDataModelLdaApi]
     */
    @GET("/enruta/rest/cliente/misDatosBancarios/v1")
    fun getBankData(): Deferred<BankDataModelLdaApi>

    /**
     * Validamos una cuenta bancaria
     */
    @POST("/enruta/rest/cliente/datosbancarios/verificarCuentaBancariaNacional/v1")
    fun verifyBankAccount(@Body request: RequestBankAccountVerifyApi): Deferred<ResponseBankAccountVerifiedApi>

    /**
     * getEfiTracking
     */
    @FormUrlEncoded
    @POST("/enruta/rest/asistencia/seguimientoEFIGruaAmpliado/v1")
    fun getEfiTracking(@Field("codServicio") codService: String): Deferred<ResponseEfiTrackingLdaApi>

    /**
     * getClaimPhotosActive
     */
    @GET("enruta/rest/verificacion/consultaverificadoronline/v1")
    suspend fun getClaimPhotosActive(): ResponseClaimPhotosApi

    /**
     * getClaimPhotoService
     */
    @POST("enruta/rest/verificacion/verificadoronline/v1")
    suspend fun getClaimPhotoService(@Body body: RequestClaimPhotoServiceApi): ResponseClaimPhotoServiceApi


    /**
     * decrypt
     */
    @POST("enruta/rest/seguridad/desencriptarCadena/v1")
    suspend fun decrypt(@Body body: RequestDecryptApi): String

    /**
     * Envía los datos del dispositivo
     */
    @POST("enruta/rest/push/fcm/android/v3")
    suspend fun sendUserDeviceData(@Body deviceDataRequest: RequestTokenEnrollment): Response<Unit>

    /**
     * postUploadDocumentation
     * */
    @POST("enruta/rest/cliente/documentos/documentacion/subidadocumentacion/v1")
    fun postUploadDocumentation(@Body beanListadosDocumentosDescargaEnvioApi: BeanAltaDocumentacionBuzonesFromAppApi): Deferred<BeanTipoRespuestaAltaRetornoApi>

    /**
     * getSumaStatus
     */
    @POST("/enruta/rest/cliente/promociones/consultarestadosobresuma/v1")
    fun getSumaStatus(@Body requestGetSumaStatus: RequestGetSumaStatusApi): Deferred<ResponseGetSumaStatusApi>

    /**
     * updateSumaStatus
     */
    @POST("/enruta/rest/cliente/promociones/actualizarestadosobresuma/v1")
    fun updateSumaStatus(@Body requestUpdateSumaStatus: RequestUpdateSumaStatusApi): Deferred<Unit>

    /**
     * sendPushNotificationTokenHuawei
     */
    @FormUrlEncoded
    @POST("/enruta/rest/push/hcm/hms/v1")
    fun sendPushNotificationTokenHuawei(
            @Field("token") token: String,
            @Field("idioma") languaje: String,
            @Field("negocio") mark: String
    ): Deferred<Unit>

    /**
     * getBankName
     */
    @POST("/enruta/rest/cliente/datosbancarios/nombrebanco/v1")
    fun getBankName(@Query("numSucursal") numSucursal: String): Deferred<ResponseGetBankNameApi>

    /**
     * uploadReportDocument
     */
    @POST("/enruta/rest/cliente/siniestros/documentacion/altaDocumentacion/v1")
    fun uploadReportDocument(@Body requestUploadReportDocumentLdaApi: RequestUploadReportDocumentLdaApi): Deferred<Void>

    /**
     * getPollValoration
     */
    @Headers("Content-Type: application/x-www-form-urlencoded", "Accept-Charset: utf-8")
    @POST("/enruta/rest/cliente/encuestas/obtenerFormularioEncuesta/v1")
    fun getPollValoration(
            @Query("codEncuesta") codEncuesta: String,
            @Query("idioma") idioma: String,
            @Query("aplicacion") aplicacion: String
    ): Deferred<PollValorationResponse>

    /**
     * getAppointmentData
     */
    @POST("enruta/rest/datosverificacion/obtenerCitaVerificacion/v1")
    fun getAppointmentData(@Body request: RequestAppointmentDataModel): Deferred<ResponseAppointmentDataModel>

    /**
     * getAppointmentAvailableDate
     */
    @POST("enruta/rest/datosverificacion/busquedaGlobal/v1")
    fun getAppointmentAvailableDate(@Body request: RequestAppointmentAvailableDatesDataModel): Deferred<ResponseAppointmentAvailableDatesDataModel>

    /**
     * getRefiledAppointmentSearch
     */
    @POST("enruta/rest/datosverificacion/busquedaAfinada/v1")
    fun getRefiledAppointmentSearch(@Body requestSearch: RequestRefiledAppointmentSearchDataModel): Deferred<ResponseRefiledAppointmentSearchDataModel>

    /**
     * updateAppointment
     */
    @POST("enruta/rest/datosverificacion/modificarCitaVerificacion/v1")
    fun updateAppointment(@Body request: RequestUpdateAppointmentDataModel): Deferred<ResponseUpdateAppointmentDataModel>

    /**
     * postRecoveryPDF
     */
    @POST("enruta/rest/cliente/documentos/recuperarPDF/v1")
    fun postRecoveryPDF(@Body beanDocEnviadoInternet: RecoveryPDFObjectApi): Deferred<ResponseRecoveryPDFApi>

    /**
     * postDownloadReceipts
     */
    @POST("enruta/rest/cliente/documentos/solicitardescargapdf/v1")
    fun postDownloadReceipts(@Body requestDocument: DownloadDocumentationApi): Deferred<ResponseDownloadPDFApi>

    /**
     * postDownloadPDF
     */
    @POST("enruta/rest/cliente/documentos/solicitardescargapdf/v1")
    fun postDownloadPDF(@Body requestDocument: DownloadDocumentationApi): Deferred<ResponseDownloadPDFApi>

    /**
     * postDownloadConditionedPDF
     */
    @POST("/enruta/rest/cliente/documentos/documentacion/descargaCondicionado/v1")
    fun postDownloadConditionedPDF(@Body requestDocument: DownloadConditionedDocumentationApi): Deferred<ResponseDownloadPDFApi>

    /**
     * getMotorAdditionalCoverages
     */
    @POST("/enruta/rest/cliente/polizas/getCoberturasMotor/v1")
    fun getMotorAdditionalCoverages(@Body body: RequestAdditionalCoverageApi): Deferred<ResponseAdditionalCoverageApi>

    /**
     * getMotorMoreAdditionalCoverages
     */
    @POST("/enruta/rest/cliente/polizas/getCoberturasMotor/v1")
    fun getMotorMoreAdditionalCoverages(@Body body: RequestContractAdditionalCoverageApi): Deferred<ResponseAdditionalCoverageApi>

    /**
     * getHomeAdditionalCoverages
     */
    @POST("/enruta/rest/cliente/polizas/getCoberturasHogar/v1")
    fun getHomeAdditionalCoverages(@Body body: RequestAdditionalCoverageApi): Deferred<ResponseAdditionalCoverageApi>

    /**
     * getHomeMoreAdditionalCoverages
     */
    @POST("/enruta/rest/cliente/polizas/getCoberturasHogar/v1")
    fun getHomeMoreAdditionalCoverages(@Body body: RequestContractAdditionalCoverageApi): Deferred<ResponseAdditionalCoverageApi>

    /**
     * getTowService
     */
    @FormUrlEncoded
    @POST("/enruta/rest/asistencia/obtenerDatosServicioGrua/v2")
    fun getTowService(@Field("pkServicio") pkServicio: String): Deferred<ResponseTowServiceDataLdaApi>

    /**
     * getTowState
     */
    @FormUrlEncoded
    @POST("/enruta/rest/asistencia/obtenerDatosServicioGruaEnGestion/v2")
    fun getTowState(@Field("polRef") polRef: String): Deferred<ResponseTowStateDataLdaApi>

    /**
     * getPayTypeHome
     */
    @POST("enruta/rest/cliente/modificarformapago/consultar-hogar/v1")
    suspend fun getPayTypeHome(@Body request: RequestRenovationHomeDataModel): ResponseRenovationHomeDataModel

    /**
     * getPayTypeMotor
     */
    @POST("enruta/rest/cliente/modificarformapago/consultar-motor/v1")
    suspend fun getPayTypeMotor(@Body request: RequestRenovationMotorDataModel): ResponseRenovationMotorDataModel

    /**
     * getConditionalRefund
     */
    @POST("enruta/rest/cliente/renovacion/consultarDevolucionCondiconada/v1")
    suspend fun getConditionalRefund(@Body request: RequestConditionalRefund): BeanConditionalRefundApi

    /**
     * getAcceptRenewal
     */
    @FormUrlEncoded
    @POST("/enruta/rest/cliente/renovacion/aceptarRenovacion/v1")
    fun getAcceptRenewal(
            @Field("polRef") polRef: String,
            @Field("indVehiculo") indVehiculo: String
    ): Deferred<ResponseAcceptRenewalApi>

    /**
     * updateRenewalHome
     */
    @POST("enruta/rest/cliente/modificarformapago/modificar-hogar/v1")
    suspend fun updateRenewalHome(@Body request: RequestRenewalUpdateHomeDataModel): Boolean

    /**
     * updateRenewalMotor
     */
    @POST("enruta/rest/cliente/modificarformapago/modificar-motor/v1")
    suspend fun updateRenewalMotor(@Body request: RequestRenewalUpdateMotorDataModel): Boolean

    /**
     * getSumaCardData
     */
    @POST("/enruta/rest/permanente/suma/getdatostarjetasuma/v1")
    fun getDataSumaCard(): Deferred<RequestSumaCardDataLdaApi>

    /**
     * getSumaMovements
     */
    @POST("/enruta/rest/permanente/suma/getmovimientostarjetasuma/v1")
    fun getDataSumaMovements(): Deferred<List<RequestSumaListMovementsLdaApi>>

    /**
     * getSumaCollaborators
     */
    @POST("/enruta/rest/permanente/suma/getPatrocinadores/v1")
    fun getDataSumaCollaborators(@Body requestSumaCollaboratorsApi: RequestSumaCollaboratorsApi): Deferred<ResponseCollaboratorsModelApi>

    /**
     * getAddressFromLocation
     */
    @Headers("Content-Type: application/json")
    @POST("enruta/rest/cliente/googlemaps/obtenerdirecciongeocode/v1")
    suspend fun getAddressFromLocation(@Body body: RequestGetAddressFromLocationApi): ResponseGetAddressFromLocationApi

    /**
     * confirmSuplementMotor
     */
    @POST("/enruta/rest/cliente/modificaciones/suplementos/cierreSuplementosMotor/v1")
    fun confirmSuplementMotor(@Body request: ResponseUpdateManagementMotorApi): Deferred<Void>

    /**
     * confirmSuplementHome
     */
    @POST("/enruta/rest/cliente/modificaciones/suplementos/cierreSuplementosHogar/v1")
    fun confirmSuplementHome(@Body request: ResponseUpdateManagementHomeApi): Deferred<Void>

    /**
     * postClientDataEditCloseBonus
     */
    @POST("enruta/rest/cliente/modificaciones/suplementos/cierreSuplementosDatosPersonales/v1")
    fun postClientDataEditCloseBonus(@Body request: ResponseClientDataEditBonusApi.BeanCotizacionDatosPersonalesApi): Deferred<Unit>

    /**
     * updateMotor
     */
    @POST("/enruta/rest/cliente/modificaciones/suplementos/calcularSuplementosMotor/v1")
    fun updateMotor(@Body request: RequestUpdateMotorManagementApi): Deferred<ResponseUpdateManagementMotorApi>

    /**
     * updateAdditionalCoverageMotor
     */
    @POST("/enruta/rest/cliente/modificaciones/suplementos/calcularSuplementosMotor/v2")
    fun updateAdditionalCoverageMotor(@Body request: RequestUpdateMotorManagementApi): Deferred<ResponseUpdateManagementMotorApi>

    /**
     * updateHome
     */
    @POST("/enruta/rest/cliente/modificaciones/suplementos/calcularSuplementosHogar/v1")
    fun updateHome(@Body request: RequestUpdateHomeManagementApi): Deferred<ResponseUpdateManagementHomeApi>

    /**
     * technicalHomeCancellation
     */
    @POST("/enruta/rest/cliente/modificaciones/suplementos/cancelaciones/calcularCancelacionTecnica/v1")
    fun technicalHomeCancellation(@Body request: RequestTechnicalCancellationApi): Deferred<ResponseUpdateManagementHomeApi>

    /**
     * confirmSuplementGenericHome
     */
    @POST("/enruta/rest/cliente/modificaciones/suplementos/cancelaciones/generarCancelacionTecnica/v1")
    fun confirmSuplementGenericHome(@Body request: ResponseUpdateManagementHomeApi): Deferred<Void>

    /**
     * technicalMotorCancellation
     */
    @POST("/enruta/rest/cliente/modificaciones/suplementos/cancelaciones/calcularCancelacionTecnica/v1")
    fun technicalMotorCancellation(@Body request: RequestTechnicalCancellationApi): Deferred<ResponseUpdateManagementMotorApi>

    /**
     * confirmSuplementGenericMotor
     */
    @POST("/enruta/rest/cliente/modificaciones/suplementos/cancelaciones/generarCancelacionTecnica/v1")
    fun confirmSuplementGenericMotor(@Body request: ResponseUpdateManagementMotorApi): Deferred<Void>

    /**
     * getTechnicalCancellationWay
     */
    @POST("/enruta/rest/cliente/modificaciones/suplementos/obtenerCaminoCancelacionTecnica/v1")
    fun getTechnicalCancellationWay(@Body request: RequestTechnicalCancellationWayApi): Deferred<ResponseTechnicalCancellationWayApi>

    /**
     * calculateTechnicalCarCancellation
     */
    @POST("/enruta/rest/cliente/modificaciones/suplementos/calcularCancelacionesTecnicasCoches/v1")
    fun calculateTechnicalCarCancellation(@Body request: RequestTechnicalCancellationCarApi): Deferred<ResponseTechnicalCancellationCarApi>

    /**
     * acceptTechnicalCarCancellation
     */
    @POST("/enruta/rest/cliente/modificaciones/suplementos/aceptarCancelacionesTecnicasCoches/v1")
    fun acceptTechnicalCarCancellation(@Body request: RequestTechnicalCancellationAcceptCarApi): Deferred<ResponseTechnicalCancellationAcceptCarApi>

    /**
     * calculateTechnicalMotoCancellation
     */
    @POST("/enruta/rest/cliente/modificaciones/suplementos/calcularCancelacionesTecnicasMotos/v1")
    fun calculateTechnicalMotoCancellation(@Body request: RequestTechnicalCancellationMotoApi): Deferred<ResponseTechnicalCancellationMotoApi>

    /**
     * acceptTechnicalMotoCancellation
     */
    @POST("/enruta/rest/cliente/modificaciones/suplementos/aceptarCancelacionesTecnicasMotos/v1")
    fun acceptTechnicalMotoCancellation(@Body request: RequestTechnicalCancellationAcceptMotoApi): Deferred<ResponseTechnicalCancellationAcceptMotoApi>

    /**
     * updateUserAddress
     */
    @POST("/enruta/rest/cliente/misdatos/modificarDireccionNotificacion/v1")
    fun updateUserAddress(@Body request: RequestClientDataUpdateAddressApi): Deferred<ResponseClientDataUpdateAddressApi>

    /**
     * getClientDataRoads
     */
    @POST("/enruta/rest/cliente/buscadorCallejero/via/v1")
    fun getClientDataRoads(
            @Query("codProvincia") codProvincia: String,
            @Query("codPoblacion") codPoblacion: String,
            @Query("via") via: String
    ): Deferred<ResponseClientDataRoadsApi>

    /**
     * getClientDataTowns
     */
    @POST("/enruta/rest/cliente/buscadorCallejero/poblacion/v1")
    fun getClientDataTowns(
            @Query("codProvincia") codProvincia: String,
            @Query("poblacion") poblacion: String
    ): Deferred<ResponseGetClientDataTownsApi>

    /**
     * getClientDataMyPersonalData
     */
    @POST("/enruta/rest/cliente/misdatos/obtenerMisDatosPersonales/v1")
    fun getClientDataMyPersonalData(): Deferred<ResponseClientDataMyPersonalDataApi>

    /**
     * updateUserEmail
     */
    @POST("/enruta/rest/cliente/misdatos/modificarMailNotificacion/v1")
    fun updateUserEmail(@Body request: RequestClientDataUpdateEmailApi): Deferred<Void>

    /**
     * updateUserPhone
     */
    @POST("/enruta/rest/cliente/misdatos/modificarTelefonoNotificacion/v1")
    fun updateUserPhone(@Body request: RequestClientDataUpdatePhoneApi): Deferred<Void>

    /**
     * getClientDataEditBonus
     */
    @POST("enruta/rest/cliente/modificaciones/suplementos/calcularSuplementoDatosPersonales/v1")
    fun getClientDataEditBonus(@Body request: RequestClientDataEditBonusApi): Deferred<ResponseClientDataEditBonusApi>

    /**
     * getClientDataAddEmail
     */
    @POST("/enruta/rest/cliente/misdatos/annadirMailContacto/v1")
    fun getClientDataAddEmail(@Body request: RequestClientDataAddEmailApi): Deferred<Void>

    /**
     * getClientDataAddPhone
     */
    @POST("/enruta/rest/cliente/misdatos/annadirTelefonoContacto/v1")
    fun getClientDataAddPhone(@Body request: RequestClientDataAddPhoneApi): Deferred<Void>

    /**
     * getClientDataDeletePhone
     */
    @POST("/enruta/rest/cliente/misdatos/eliminarTelefonoContacto/v1")
    fun getClientDataDeletePhone(@Query("telefonoNumSec") phoneNumSec: Int): Deferred<Void>

    /**
     * postDeleteContactDataPhone
     */
    @POST("enruta/rest/cliente/misdatos/eliminarTelefonoNotificacion/v1")
    fun postDeleteContactDataPhone(@Query("telefono") phoneNumber: Int): Deferred<Unit>

    /**
     * getClientDataDeleteEmail
     */
    @POST("/enruta/rest/cliente/misdatos/eliminarMailContacto/v1")
    fun getClientDataDeleteEmail(@Query("mailNumSec") mailNumSec: Int): Deferred<Void>

    /**
     * validateCampaign
     */
    @POST("/enruta/rest/cliente/campanyas/validarCampania/v1")
    fun validateCampaign(@Body request: BeanValidarCampaniaFromAppApi): Deferred<BeanValidarCampaniaRetornoApi>

    /**
     * getBannerCrossSelling
     */
    @POST("enruta/rest/cliente/promociones/obtenerbannerxselling/v1")
    suspend fun getBannerCrossSelling(@Body request: RequestBannerCrossSellingApi): ResponseBannerCrossSellingApi

    /**
     * sendCouponECI
     */
    @POST("/enruta/rest/cliente/campanyas/enviarCuponEci/v1")
    fun sendCouponECI(@Body request: BeanSendCouponEciFromAppApi): Deferred<BeanBooleanRetornoApi>

    /**
     * Funcion que genera un recibo
     */
    @POST("enruta/rest/cliente/recibos/generarRecibo/v1")
    fun generateReceipt(@Body beanDocEnviadoInternet: BeanGenerarReciboFromApp): Deferred<BeanGenerarReciboToApp>

    /**
     * Funcion que permite el envío de documentación por correo postal
     */
    @POST("enruta/rest/cliente/documentos/documentacion/enviardocumentacionpostal/v1")
    fun postSendDocumentation(@Body beanEnviarDocumentacionPostalFromApp: BeanEnviarDocumentacionPostalFromAppApi): Deferred<Boolean>

    /**
     * getDocumentsToSign
     */
    @POST("enruta/rest/cliente/documentos/documentacion/listarDocumentosPendientesFirma/v1")
    suspend fun getDocumentsToSign(@Body request: RequestGetDocumentsToSignApi): ResponseGetDocumentsToSignApi

    /**
     * sendDocumentsToSign
     */
    @POST("enruta/rest/cliente/documentos/documentacion/enviarDocumentosFirma/v1")
    suspend fun sendDocumentsToSign(@Body request: RequestSendDocumentsToSignApi): String

    /**
     * requestTow
     */
    @POST("/enruta/rest/asistencia/solicitarGrua/v1")
    fun requestTow(@Body requestTowLdaApi: RequestTowLdaApi): Deferred<ResponseTowLdaApi>

    /**
     * updateTowReservationDate
     */
    @POST("/enruta/rest/asistencia/modificarFechaServicioGrua/v1")
    fun updateTowReservationDate(@Body requestTowReservationUpdateApi: RequestTowReservationUpdateApi): Deferred<ResponseTowReservationUpdateApi>

    /**
     * cancelTowService
     */
    @FormUrlEncoded
    @POST("/enruta/rest/asistencia/cancelarServicioGrua/v1")
    fun cancelTowService(@Field("pkServicio") pkService: String, @Field("motivoAnulacion") cancelReason: Int): Deferred<ResponseCancelTowLdaApi>

    /**
     * getListaSiniestros
     */
    @GET("/enruta/rest/cliente/siniestros/getListaSiniestros/v1")
    fun getSinisterList(@Query("refPol") refPol: String, @Query("tipoPoliza") tipoPoliza: String): Deferred<ResponseSinisterListLdaApi>

    /**
     * savePoll
     */
    @POST("/enruta/rest/cliente/encuestas/guardarEncuestaClientes/v1")
    fun savePoll(@Body request: RequestSavePollApi): Deferred<Boolean>

}

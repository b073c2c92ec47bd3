/*
 * Declares the Retrofit service for the backend. Each method maps to one endpoint, and its
 * annotations choose the verb, the path and how arguments are sent: JSON body, form fields, query
 * parameters, multipart parts or path segments. Most methods return Deferred, so the Retrofit
 * instance that creates this interface needs a call adapter producing Deferred. sendUserDeviceData
 * is instead a suspend function. Paths starting with "/" replace the base URL's path, while the
 * few without it resolve relative to that path.
 */
package com.galvadex.lineadirecta.data.net

import com.galvadex.lineadirecta.data.net.model.BankDataModelLdaApi
import com.galvadex.lineadirecta.data.net.model.GetPenaltiesLdaApi
import com.galvadex.lineadirecta.data.net.model.PenaltyListLdaApi
import com.galvadex.lineadirecta.data.net.model.RequestHomeInsuranceManagementApi
import com.galvadex.lineadirecta.data.net.model.RequestLoginModelApi
import com.galvadex.lineadirecta.data.net.model.RequestMotorInsuranceManagementApi
import com.galvadex.lineadirecta.data.net.model.RequestSumaCardDataLdaApi
import com.galvadex.lineadirecta.data.net.model.RequestSumaListMovementsLdaApi
import com.galvadex.lineadirecta.data.net.model.RequestTokenEnrollment
import com.galvadex.lineadirecta.data.net.model.RequestTowLdaApi
import com.galvadex.lineadirecta.data.net.model.ResponseBrandImageLdaApi
import com.galvadex.lineadirecta.data.net.model.ResponseCancelTowLdaApi
import com.galvadex.lineadirecta.data.net.model.ResponseEfiTrackingLdaApi
import com.galvadex.lineadirecta.data.net.model.ResponseHomeInsuranceManagementLdaApi
import com.galvadex.lineadirecta.data.net.model.ResponseLastMessageToTowLdaApi
import com.galvadex.lineadirecta.data.net.model.ResponseLoginVerificationLoginLdaApi
import com.galvadex.lineadirecta.data.net.model.ResponseMotorInsuranceManagementLdaApi
import com.galvadex.lineadirecta.data.net.model.ResponsePoliceAssistanceDataLdaApi
import com.galvadex.lineadirecta.data.net.model.ResponseSendNewMessageToTowLdaApi
import com.galvadex.lineadirecta.data.net.model.ResponseServiceLoginApi
import com.galvadex.lineadirecta.data.net.model.ResponseTowLdaApi
import com.galvadex.lineadirecta.data.net.model.ResponseTowServiceDataLdaApi
import com.galvadex.lineadirecta.data.net.model.ResponseTowStateDataLdaApi
import com.galvadex.lineadirecta.data.net.model.client.ClientModelLdaApi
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
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface PenelopeAPI {

    /**
     * The body is serialized by the configured converter. The path has no leading slash, so it is
     * appended to the base URL's path, unlike the "/enruta" endpoints.
     */
    @Headers("Content-Type: application/json", "Accept-Charset: utf-8")
    @POST("enruta/rest/usuario/loginapp/v3")
    fun login(
        @Body request: RequestLoginModelApi
    ): Deferred<ResponseServiceLoginApi>

    /**
     * Returning Response<Unit> lets the caller inspect the status code itself, because Retrofit
     * does not throw for non-2xx statuses with this return type.
     */
    @POST("enruta/rest/push/fcm/android/v3")
    suspend fun sendUserDeviceData(
        @Body request: RequestTokenEnrollment
    ): Response<Unit>

    /**
     * Both arguments are appended as query parameters, e.g. ?idioma=es&negocio=X, on a GET with no
     * body.
     */
    @GET("enruta/rest/cliente/buscarClientePorDocumento/v2")
    fun getClient(
        @Query("idioma") language: String,
        @Query("negocio") mark: String
    ): Deferred<ClientModelLdaApi>

    @FormUrlEncoded
    @POST("/enruta/rest/asistencia/obtenerDatosPolizaAsistencia/v1")
    fun getPoliceAsssistanceData(
        @Field("matricula")
        vehiclePlate: String,
        @Field("polRef")
        polRef: String
    ): Deferred<ResponsePoliceAssistanceDataLdaApi>

    /**
     * The whole RequestTowLdaApi object is sent as the request body through the converter.
     */
    @POST("/enruta/rest/asistencia/solicitarGrua/v1")
    fun requestTow(
        @Body
        requestTowLdaApi: RequestTowLdaApi
    ): Deferred<ResponseTowLdaApi>

    /**
     * The result type is String, so the configured converters must be able to turn the response
     * body into a String.
     */
    @FormUrlEncoded
    @POST("/enruta/rest/usuario/loginapp/loginAsistencia/v1")
    fun loginTow(
        @Field("documento")
        document: String,
        @Field("matricula")
        plate: String
    ): Deferred<String>

    @FormUrlEncoded
    @POST("/enruta/rest/asistencia/obtenerDatosServicioGrua/v2")
    fun getTowService(
        @Field("pkServicio")
        pkService: String
    ): Deferred<ResponseTowServiceDataLdaApi>

    /**
     * The Int cancelReason is sent as its decimal text in the motivoAnulacion form field.
     */
    @FormUrlEncoded
    @POST("/enruta/rest/asistencia/cancelarServicioGrua/v1")
    fun cancelTowService(
        @Field("pkServicio")
        pkService: String,
        @Field("motivoAnulacion")
        cancelReason: Int
    ): Deferred<ResponseCancelTowLdaApi>

    /**
     * The service is identified here by codServicio, not by pkServicio as in the neighbouring tow
     * calls.
     */
    @FormUrlEncoded
    @POST("/enruta/rest/asistencia/seguimientoEFIGruaAmpliado/v1")
    fun getEfiTracking(
        @Field("codServicio")
        codService: String
    ): Deferred<ResponseEfiTrackingLdaApi>

    /**
     * Sends both pkServicio and the message text as form fields.
     */
    @FormUrlEncoded
    @POST("/enruta/rest/asistencia/obtenerUltimaComunicacionCliente/v1")
    fun getLastMessageToTow(
        @Field("pkServicio")
        pkServicio: String,
        @Field("textoComunicacion")
        textoComunicacion: String
    ): Deferred<ResponseLastMessageToTowLdaApi>

    /**
     * Looks up the tow service currently in management by polRef alone.
     */
    @FormUrlEncoded
    @POST("/enruta/rest/asistencia/obtenerDatosServicioGruaEnGestion/v2")
    fun getTowState(
        @Field("polRef")
        polRef: String
    ): Deferred<ResponseTowStateDataLdaApi>

    /**
     * Needs both identifiers of the service plus the message text in one form body.
     */
    @FormUrlEncoded
    @POST("/enruta/rest/asistencia/guardarComunicacionCliente/v1")
    fun sendNewMessageToTow(
        @Field("pkServicio") pkServicio: String,
        @Field("codServicio") codServicio: String,
        @Field("textoComunicacion") textoComunicacion: String
    ): Deferred<ResponseSendNewMessageToTowLdaApi>

    /**
     * The path has no leading slash, so it resolves under the base URL's path like login.
     */
    @GET("clientesws/imagenmarcas/getImagenMarca/v1")
    fun getBrandImage(@Query("ind_vehiculo") type: String, @Query("marca") brandVehicle: String):
            Deferred<ResponseBrandImageLdaApi>

    @Headers("Accept-Charset: utf-8")
    @Multipart
    @POST("/enruta/rest/verificacion/foto/v3")
    fun uploadVerificationPicture(
        @Part("matricula") plate: RequestBody,
        @Part("nombre") name: RequestBody,
        @Part("latitude") latitude: RequestBody,
        @Part("longitude") longitude: RequestBody,
        @Part picture: MultipartBody.Part

    ): Deferred<Void>

    @Headers("Content-Type: application/x-www-form-urlencoded", "Accept-Charset: utf-8")
    @FormUrlEncoded
    @POST("/enruta/rest/verificacion/loginFotoVerificacion/v2")
    fun loginVerification(
        @Field("documento")
        document: String,
        @Field("matricula")
        plate: String,
        @Field("negocio")
        mark: String
    ): Deferred<ResponseLoginVerificationLoginLdaApi>

    /**
     * Registers a push token on the fcm path using form fields, while sendUserDeviceData registers
     * on a newer version of the same path with a JSON body.
     */
    @FormUrlEncoded
    @POST("/enruta/rest/push/fcm/android/v2")
    fun sendPushNotificationToken(
        @Field("token")
        token: String,
        @Field("idioma")
        language: String,
        @Field("negocio")
        mark: String
    ): Deferred<Unit>

    /**
     * Same three fields as sendPushNotificationToken but sent to the hcm/hms path.
     */
    @FormUrlEncoded
    @POST("/enruta/rest/push/hcm/hms/v1")
    fun sendPushNotificationTokenHuawei(
        @Field("token")
        token: String,
        @Field("idioma")
        languaje: String,
        @Field("negocio")
        mark: String
    ): Deferred<Unit>

    /**
     * The filter object is sent as the JSON body.
     */
    @POST("/enruta/rest/cliente/multas/obtenerMultasPorRefPoliza/v1")
    fun getPenalties(
        @Body
        getPenaltiesLdaApi: GetPenaltiesLdaApi
    ): Deferred<PenaltyListLdaApi>

    /**
     * {refPoliza} in the path is replaced by the refPoliza argument, which Retrofit URL-encodes by
     * default.
     */
    @Multipart
    @POST("/enruta/rest/cliente/multas/enviarFotoMultaPorPoliza/{refPoliza}/v1")
    fun uploadPenaltyPicture(
        @Path("refPoliza")
        refPoliza: String,
        @Part
        documento: MultipartBody.Part
    ): Deferred<Void>

    /**
     * Same upload as uploadPenaltyPicture, but keyed by the expediente path segment instead of the
     * policy reference.
     */
    @Multipart
    @POST("/enruta/rest/cliente/multas/enviarFotoMultaPorExpediente/{expediente}/v1")
    fun uploadPenaltyDetailPicture(
        @Path("expediente")
        expNumber: String,
        @Part
        documento: MultipartBody.Part
    ): Deferred<Void>

    @POST("/enruta/rest/cliente/polizas/getGestionPolizaMotor/v1")
    fun getInsuranceMotorManagement(
        @Body
        requestMotorInsuranceManagement: RequestMotorInsuranceManagementApi
    ): Deferred<ResponseMotorInsuranceManagementLdaApi>

    /**
     * Returns the raw body as a String through the configured converters, with negocio as the only
     * parameter.
     */
    @GET("/enruta/rest/cliente/tokenWebClientes/v2")
    fun getEncryptedKey(
        @Query("negocio") mark: String
    ): Deferred<String>

    /**
     * Takes no parameters; the result type is what the server returns, despite its Request prefix.
     */
    @POST("/enruta/rest/permanente/suma/getdatostarjetasuma/v1")
    fun getDataSumaCard(): Deferred<RequestSumaCardDataLdaApi>

    /**
     * Returns the raw ResponseBody, which the caller has to read and close.
     */
    @GET("/enruta/rest/permanente/suma/passbook/v1")
    fun getPassbookCode(): Deferred<ResponseBody>

    @GET("/enruta/rest/cliente/misDatosBancarios/v2")
    fun getBankData(
        @Query("idioma") language: String,
        @Query("negocio") mark: String
    ): Deferred<BankDataModelLdaApi>

    /**
     * A ByteArray result needs a converter able to produce raw bytes from the body.
     */
    @GET("/enruta/rest/permanente/suma/qr/v1")
    fun getQrCode(): Deferred<ByteArray>

    /**
     * Expects the body to be a JSON array, decoded into a list of movement models.
     */
    @POST("/enruta/rest/permanente/suma/getmovimientostarjetasuma/v1")
    fun getDataSumaMovements(): Deferred<List<RequestSumaListMovementsLdaApi>>

    /**
     * The body is a RequestHomeInsuranceManagementApi even though the parameter is named after
     * motor.
     */
    @POST("/enruta/rest/cliente/polizasHogar/getPolizahogar/v1")
    fun getInsuranceHomeManagement(
        @Body
        requestMotorInsuranceManagement: RequestHomeInsuranceManagementApi
    ): Deferred<ResponseHomeInsuranceManagementLdaApi>


}

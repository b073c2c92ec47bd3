// Stand-in for the insurer's API server (not available here): answers the app's endpoints from data.json.
package com.galvadex.lineadirecta.stubserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.nio.charset.StandardCharsets
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * HTTP stand-in for the insurer's API on 127.0.0.1. Every answer is built from the StubStore (the
 * data.json tree, changed by writes). The app finds it through the lda.baseUrl system property.
 */
class StubServer(val store: StubStore = StubStore.load()) {

    private val client = ClientHandlers(store)
    private val home = HomeHandlers(store)
    private val tow = TowHandlers(store)
    private val access = AccessHandlers(store)
    private val policies = PoliciesHandlers(store)
    private val receipts = ReceiptsHandlers(store)
    private val suma = SumaHandlers(store)
    private val claims = ClaimsHandlers(store)
    private val documents = DocumentsHandlers(store)
    private val verification = VerificationHandlers(store)

    /**
     * path + method -> handler. Paths are the app's Retrofit paths from the host root (LdaAPI and
     * PenelopeAPI); where the two interfaces use different versions, both are listed.
     */
    val routes: List<Route> = listOf(
        // Login and client (PenelopeAPI and LdaAPI)
        Route("POST", "/enruta/rest/usuario/loginapp/v3", open = true, handler = client::login),
        Route("GET", "/enruta/rest/cliente/buscarClientePorDocumento/v2", handler = client::getClient),
        Route("GET", "/enruta/rest/cliente/buscarClientePorDocumento/v1", handler = client::getClient),
        Route("GET", "/enruta/rest/cliente/tokenWebClientes/v2", handler = client::getEncryptedKey),
        Route("GET", "/enruta/rest/cliente/tokenWebClientes/v1", handler = client::getEncryptedKey),
        // Splash and push tokens; these may come before login
        Route("POST", "/enruta/rest/mensajesnativos/v1", open = true, handler = client::getNativeDataMessage),
        Route("POST", "/enruta/rest/push/fcm/android/v3", open = true, handler = client::sendUserDeviceData),
        Route("POST", "/enruta/rest/push/fcm/android/v2", open = true, handler = client::sendPushNotificationToken),
        Route("POST", "/enruta/rest/push/hcm/hms/v1", open = true, handler = client::sendPushNotificationTokenHuawei),
        Route("GET", "/enruta/rest/telefono/obtenerTelefonos/v1", open = true, handler = client::obtainPhones),
        // Home dashboard
        Route("POST", "/enruta/rest/permanente/suma/getdatostarjetasuma/v1", handler = home::getDataSumaCard),
        Route("POST", "/enruta/rest/cliente/promociones/consultaCampanasCross/v1", handler = home::getCrossCampaign),
        Route("POST", "/enruta/rest/cliente/promociones/consultarestadosobresuma/v1", handler = home::getSumaStatus),
        Route("POST", "/enruta/rest/cliente/promociones/actualizarestadosobresuma/v1", handler = home::updateSumaStatus),
        Route("GET", "/enruta/rest/cliente/consultaDatosConducTOP/v1", handler = home::obtainMarkConducTop),
        Route("POST", "/enruta/rest/datosverificacion/obtenerCitaVerificacion/v1", handler = home::getAppointmentData),
        Route("POST", "/enruta/rest/cliente/documentos/obtenerlistadosdocumentosdescargasubida/v2", handler = home::getListOfDocumentToUpload),
        Route("POST", "/enruta/rest/cliente/documentos/documentacion/listarDocumentosPendientesFirma/v1", handler = home::getDocumentsToSign),
        Route("POST", "/enruta/rest/cliente/polizas/getGestionPolizaMotor/v2", handler = home::getInsuranceMotorManagement),
        Route("POST", "/enruta/rest/cliente/polizas/getGestionPolizaMotor/v1", handler = home::getInsuranceMotorManagement),
        Route("POST", "/enruta/rest/cliente/polizasHogar/getPolizahogar/v2", handler = home::getInsuranceHomeManagement),
        Route("POST", "/enruta/rest/cliente/polizasHogar/getPolizahogar/v1", handler = home::getInsuranceHomeManagement),
        Route("GET", "/enruta/rest/cliente/getdatoDMP/v1", handler = home::getHashEmail),
        Route("POST", "/enruta/rest/cliente/promociones/obtenerbannerxselling/v1", handler = home::getBannerCrossSelling),
        // Tow request without an account
        Route("POST", "/enruta/rest/usuario/loginapp/loginAsistencia/v3", open = true, handler = tow::loginTow),
        Route("POST", "/enruta/rest/usuario/loginapp/loginAsistencia/v1", open = true, handler = tow::loginTow),
        Route("POST", "/enruta/rest/asistencia/obtenerDatosPolizaAsistencia/v1", handler = tow::getPoliceAssistanceData),
        // Access, session, settings and polls
        Route("GET", "/enruta/rest/cliente/encuestas/obtenerMarca/v1", handler = access::obtainMarkPoll),
        Route("GET", "/enruta/rest/cliente/encuestas/obtenerMarcaIG/v1", handler = access::obtainMarkIgPoll),
        Route("PUT", "/enruta/rest/cliente/encuestas/modificarMarcaEncuestas/v1", handler = access::modifyMarkPoll),
        Route("POST", "/enruta/rest/cliente/encuestas/mostrarEncuestaApp/v1", handler = access::getShowPollApp),
        Route("POST", "/enruta/rest/cliente/encuestas/obtenerFormularioEncuesta/v1", handler = access::getPollValoration),
        Route("POST", "/enruta/rest/cliente/encuestas/guardarEncuestaClientes/v1", handler = access::savePoll),
        Route("POST", "/enruta/rest/cliente/encuestas/mostrarCapaValoracionStores/v1", handler = access::getShowStoreValoration),
        // Home, push and widget
        // Policies, changes, payment methods, coverages
        Route("GET", "/enruta/rest/cliente/siniestros/getListaSiniestros/v1", handler = policies::getSinisterList),
        Route("POST", "/enruta/rest/cliente/polizas/getCoberturasMotor/v1", handler = policies::getAdditionalCoverages),
        Route("POST", "/enruta/rest/cliente/polizas/getCoberturasHogar/v1", handler = policies::getAdditionalCoverages),
        Route("POST", "/enruta/rest/cliente/getCuentasTarjetaBancaria/v1", handler = policies::getListPaymentCards),
        Route("POST", "/enruta/rest/cliente/modificaciones/suplementos/calcularSuplementosMotor/v1", handler = policies::updateMotor),
        Route("POST", "/enruta/rest/cliente/modificaciones/suplementos/calcularSuplementosMotor/v2", handler = policies::quoteCoverages),
        Route("POST", "/enruta/rest/cliente/modificaciones/suplementos/cierreSuplementosMotor/v1", handler = policies::confirmSuplementMotor),
        Route("POST", "/enruta/rest/cliente/datosbancarios/verificarCuentaBancariaNacional/v1", handler = policies::verifyBankAccount),
        Route("POST", "/enruta/rest/cliente/modificaciones/suplementos/obtenerCaminoCancelacionTecnica/v1", handler = policies::getTechnicalCancellationWay),
        // Car and motorbike payment form / date change: quote, then acceptance
        Route("POST", "/enruta/rest/cliente/modificaciones/suplementos/calcularCancelacionesTecnicasCoches/v1", handler = policies::calculateCancellation),
        Route("POST", "/enruta/rest/cliente/modificaciones/suplementos/calcularCancelacionesTecnicasMotos/v1", handler = policies::calculateCancellation),
        Route("POST", "/enruta/rest/cliente/modificaciones/suplementos/aceptarCancelacionesTecnicasCoches/v1", handler = policies::acceptCancellation),
        Route("POST", "/enruta/rest/cliente/modificaciones/suplementos/aceptarCancelacionesTecnicasMotos/v1", handler = policies::acceptCancellation),
        // Home payment form / date change: quote, confirmed as the home changes are
        Route("POST", "/enruta/rest/cliente/modificaciones/suplementos/cancelaciones/calcularCancelacionTecnica/v1", handler = policies::calculateHomeCancellation),
        Route("POST", "/enruta/rest/cliente/modificaciones/suplementos/calcularSuplementosHogar/v1", handler = policies::updateHome),
        Route("POST", "/enruta/rest/cliente/modificaciones/suplementos/cierreSuplementosHogar/v1", handler = policies::confirmSuplementHome),
        Route("POST", "/enruta/rest/cliente/modificaciones/suplementos/cancelaciones/generarCancelacionTecnica/v1", handler = policies::confirmSuplementGeneric),
        Route("POST", "/enruta/rest/cliente/datosbancarios/nombrebanco/v1", handler = policies::getBankName),
        // Receipts, refunds and renewal
        Route("POST", "/enruta/rest/cliente/recibos/listadorecibospoliza/v1", handler = receipts::getListReceipts),
        // One path for receipts and the documentation page; the documentation page sends transicion "documentos".
        Route("POST", "/enruta/rest/cliente/documentos/solicitardescargapdf/v1") { if (it.param("transicion") == "documentos") documents.downloadPdf(it) else receipts.postDownloadPDF(it) },
        Route("POST", "/enruta/rest/cliente/pagos/tokenweb/v1", handler = receipts::getWebPayment),
        Route("POST", "/enruta/rest/cliente/renovacion/consultaRenovacion/v1", handler = receipts::getRenewalData),
        Route("POST", "/enruta/rest/cliente/renovacion/aceptarRenovacion/v1", handler = receipts::getAcceptRenewal),
        Route("POST", "/enruta/rest/cliente/modificarformapago/consultar-hogar/v1", handler = receipts::getPayTypeHome),
        Route("POST", "/enruta/rest/cliente/modificarformapago/modificar-hogar/v1", handler = receipts::updateRenewalHome),
        Route("POST", "/enruta/rest/cliente/modificarformapago/consultar-motor/v1", handler = receipts::getPayTypeMotor),
        Route("POST", "/enruta/rest/cliente/modificarformapago/modificar-motor/v1", handler = receipts::updateRenewalMotor),
        Route("POST", "/enruta/rest/cliente/renovacion/consultarDevolucionCondiconada/v1", handler = receipts::getConditionalRefund),
        Route("POST", "/enruta/rest/cliente/campanyas/enviarCuponEci/v1", handler = receipts::sendCouponECI),
        // The bank's card payment page the app's web view opens (no insurer token)
        Route("GET", "/tpv/pago/{id}", open = true, handler = receipts::bankPage),
        Route("POST", "/tpv/pago/{id}", open = true, handler = receipts::bankPagePost),
        // Claims and traffic fines
        Route("POST", "/enruta/rest/cliente/multas/obtenerMultasPorRefPoliza/v1", handler = claims::getPenalties),
        Route("POST", "/enruta/rest/cliente/multas/enviarFotoMultaPorPoliza/{refPoliza}/v1", handler = claims::uploadPenaltyPicture),
        Route("POST", "/enruta/rest/cliente/multas/enviarFotoMultaPorExpediente/{expediente}/v1", handler = claims::uploadPenaltyDetailPicture),
        Route("POST", "/enruta/rest/cliente/gestionsiniestromotor/cargarGestionParte/v1", handler = claims::getManagementTimelineList),
        Route("POST", "/enruta/rest/cliente/siniestros/documentacion/altaDocumentacion/v1", handler = claims::uploadReportDocument),
        Route("POST", "/enruta/rest/cliente/aperturaSiniestrosMotor/inicioAltaParte/v1", handler = claims::initReport),
        Route("POST", "/enruta/rest/cliente/aperturaSiniestrosMotor/finalizarAltaParte/v1", handler = claims::finishOpenReport),
        Route("POST", "/enruta/rest/cliente/aperturaSiniestrosMotor/obtenerTodasMarcas/v1", handler = claims::getVehicleBrands),
        Route("POST", "/enruta/rest/cliente/aperturaSiniestrosMotor/obtenerTopMarcas/v1", handler = claims::getTopVehicleBrands),
        Route("POST", "/enruta/rest/cliente/aperturaSiniestrosMotor/obtenerTodosModelos/v1", handler = claims::getModelsByBrand),
        Route("POST", "/enruta/rest/cliente/aperturaSiniestrosMotor/obtenerTodasCompanias/v1", handler = claims::getCompanyBrands),
        Route("POST", "/enruta/rest/cliente/aperturaSiniestrosMotor/obtenerTopCompanias/v1", handler = claims::getTopCompanyBrands),
        // Tow requests and tracking
        Route("POST", "/enruta/rest/asistencia/solicitarGrua/v1", handler = tow::requestTow),
        Route("POST", "/enruta/rest/asistencia/obtenerDatosServicioGruaEnGestion/v2", handler = tow::getTowState),
        Route("POST", "/enruta/rest/asistencia/obtenerDatosServicioGrua/v2", handler = tow::getTowService),
        Route("POST", "/enruta/rest/asistencia/seguimientoEFIGruaAmpliado/v1", handler = tow::getEfiTracking),
        Route("POST", "/enruta/rest/cliente/googlemaps/obtenerdirecciongeocode/v1", handler = tow::getAddressFromLocation),
        Route("POST", "/enruta/rest/asistencia/cancelarServicioGrua/v1", handler = tow::cancelTowService),
        Route("POST", "/enruta/rest/geolocalizar/googlemaps/calcularDireccionesGoogleMaps/v1", handler = tow::getAddressFromGoogle),
        Route("POST", "/enruta/rest/seguridad/desencriptarCadena/v1", handler = tow::decrypt),
        Route("POST", "/enruta/rest/asistencia/modificarFechaServicioGrua/v1", handler = tow::updateTowReservationDate),
        Route("GET", "/maps/api/place/autocomplete/json", open = true, handler = tow::placePredictions),
        Route("GET", "/maps/api/place/details/json", open = true, handler = tow::placeDetails),
        // Documentation and client data
        Route("POST", "/enruta/rest/cliente/misdatos/obtenerMisDatosPersonales/v1", handler = documents::getMyPersonalData),
        Route("POST", "/enruta/rest/cliente/misdatos/modificarMailNotificacion/v1", handler = documents::updateEmail),
        Route("POST", "/enruta/rest/cliente/misdatos/modificarTelefonoNotificacion/v1", handler = documents::updatePhone),
        Route("POST", "/enruta/rest/cliente/misdatos/eliminarTelefonoNotificacion/v1", handler = documents::deleteNotificationPhone),
        Route("POST", "/enruta/rest/cliente/misdatos/annadirMailContacto/v1", handler = documents::addEmail),
        Route("POST", "/enruta/rest/cliente/misdatos/annadirTelefonoContacto/v1", handler = documents::addPhone),
        Route("POST", "/enruta/rest/cliente/misdatos/eliminarMailContacto/v1", handler = documents::deleteEmail),
        Route("POST", "/enruta/rest/cliente/misdatos/eliminarTelefonoContacto/v1", handler = documents::deletePhone),
        Route("POST", "/enruta/rest/cliente/buscadorCallejero/poblacion/v1", handler = documents::getTowns),
        Route("POST", "/enruta/rest/cliente/buscadorCallejero/via/v1", handler = documents::getRoads),
        Route("POST", "/enruta/rest/cliente/misdatos/modificarDireccionNotificacion/v1", handler = documents::updateAddress),
        Route("POST", "/enruta/rest/cliente/documentos/documentacion/subidadocumentacion/v1", handler = documents::uploadDocument),
        Route("POST", "/enruta/rest/cliente/documentos/documentacion/enviarDocumentosFirma/v1", handler = documents::sendDocumentsToSign),
        Route("POST", "/enruta/rest/cliente/documentos/documentacion/descargadocumentacion/v1", handler = documents::downloadUploaded),
        Route("POST", "/enruta/rest/cliente/documentos/recuperarPDF/v1", handler = documents::recoverSentPdf),
        Route("POST", "/enruta/rest/cliente/documentos/documentacion/descargaCondicionado/v1", handler = documents::downloadConditions),
        Route("POST", "/enruta/rest/cliente/documentos/documentacion/enviardocumentacionpostal/v1", handler = documents::sendPostalDocument),
        // Suma, promotions and ConducTOP
        Route("GET", "/enruta/rest/permanente/suma/qr/v1", handler = suma::getSumaQrCode),
        Route("GET", "/enruta/rest/permanente/suma/passbook/v1", handler = suma::getPassbookCode),
        Route("POST", "/enruta/rest/permanente/suma/getPatrocinadores/v1", handler = suma::getDataSumaCollaborators),
        Route("POST", "/enruta/rest/permanente/suma/getmovimientostarjetasuma/v1", handler = suma::getDataSumaMovements),
        Route("GET", "/enruta/rest/permanente/suma/corteCepsa/v1", handler = suma::getCepsaInfo),
        Route("POST", "/enruta/rest/permanente/suma/firmadigitalembebida/v1", handler = suma::getDocuSignUrl),
        Route("GET", "/firma/{id}", open = true, handler = suma::signingPage),
        Route("POST", "/firma/{id}", open = true, handler = suma::sign),
        Route("GET", "/firma/{id}/fin", open = true, handler = suma::signingDone),
        Route("GET", "/enruta/rest/permanente/operativassuma/seleccionpoliza/v1", handler = suma.recordOperation("seleccionpoliza")),
        Route("GET", "/enruta/rest/permanente/operativassuma/verdescuentoacumuladosuma/v1", handler = suma.recordOperation("verdescuentoacumuladosuma")),
        Route("GET", "/enruta/rest/permanente/operativassuma/vertarjetasumavirtual/v1", handler = suma.recordOperation("vertarjetasumavirtual")),
        Route("GET", "/enruta/rest/permanente/operativassuma/verinformacionsuma/v1", handler = suma.recordOperation("verinformacionsuma")),
        Route("GET", "/enruta/rest/permanente/operativassuma/vercodigoqrtarjetasuma/v1", handler = suma.recordOperation("vercodigoqrtarjetasuma")),
        Route("GET", "/enruta/rest/permanente/operativassuma/compartircodigoqr/v1", handler = suma.recordOperation("compartircodigoqr")),
        Route("GET", "/enruta/rest/permanente/operativassuma/intentoaltasumaespontanea/v1", handler = suma.recordOperation("intentoaltasumaespontanea")),
        Route("GET", "/enruta/rest/permanente/operativassuma/unetealprogramasuma/v1", handler = suma.recordOperation("unetealprogramasuma")),
        Route("GET", "/enruta/rest/permanente/operativassuma/aceptacioncondicionessuma/v1", handler = suma.recordOperation("aceptacioncondicionessuma")),
        Route("GET", "/enruta/rest/permanente/operativassuma/noaceptacioncondicionessuma/v1", handler = suma.recordOperation("noaceptacioncondicionessuma")),
        Route("POST", "/enruta/rest/cliente/altaConductop/v1", handler = suma::postConducTopRegistration),
        Route("POST", "/enruta/rest/cliente/promociones/obtenerpromociones/v1", handler = suma::getPromotions),
        Route("POST", "/enruta/rest/cliente/promociones/activarcampanyas/v1", handler = suma::activateCampaign),
        Route("POST", "/enruta/rest/cliente/recibos/generarRecibo/v1", handler = suma::generateReceipt),
        Route("POST", "/enruta/rest/cliente/qrConducTop/v1", handler = suma::getConducTopQrCode),
        // Vehicle verification and appointments
        Route("POST", "/enruta/rest/verificacion/datos/v2", handler = verification::openExpedient),
        Route("GET", "/enruta/rest/verificacion/consultaverificadoronline/v1", handler = verification::getClaimPhotosActive),
        Route("POST", "/enruta/rest/verificacion/verificadoronline/v1", handler = verification::getClaimPhotoService),
        Route("POST", "/enruta/rest/verificacion/foto/v3", handler = verification::uploadVerificationPicture),
        Route("POST", "/enruta/rest/datosverificacion/busquedaGlobal/v1", handler = verification::getAppointmentAvailableDate),
        Route("POST", "/enruta/rest/datosverificacion/busquedaAfinada/v1", handler = verification::getRefiledAppointmentSearch),
        Route("POST", "/enruta/rest/datosverificacion/modificarCitaVerificacion/v1", handler = verification::updateAppointment),
    )

    private var server: HttpServer? = null
    private var executor: ExecutorService? = null

    /** Port the server listens on, 0 before start. */
    var port: Int = 0
        private set

    /** The value to give the lda.baseUrl system property. */
    val baseUrl: String get() = "http://127.0.0.1:$port"

    /** Starts on 127.0.0.1; port 0 takes a free one. Returns the port. */
    fun start(port: Int = 0): Int {
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        val pool = Executors.newCachedThreadPool { task -> Thread(task, "stub-server").apply { isDaemon = true } }
        http.executor = pool
        http.createContext("/") { exchange ->
            try {
                answer(exchange)
            } finally {
                exchange.close()
            }
        }
        http.start()
        server = http
        executor = pool
        this.port = http.address.port
        return this.port
    }

    fun stop() {
        server?.stop(0)
        executor?.shutdownNow()
        server = null
        executor = null
    }

    private fun answer(exchange: HttpExchange) {
        val method = exchange.requestMethod.uppercase()
        val path = "/" + Route.split(exchange.requestURI.path).joinToString("/")
        val reply = try {
            val (route, vars) = routes.firstNotNullOfOrNull { route -> route.match(method, path)?.let { route to it } }
                ?: throw StubError(404, "No stand-in handler for $method $path")
            val session = store.session(exchange.requestHeaders.getFirst("Authorization"))
            if (!route.open && session == null) throw StubError(401, "Missing or unknown token")
            val call = Call.read(exchange, path, vars, session)
            // One request at a time touches the data.
            synchronized(store) { route.handler(call) }
        } catch (error: StubError) {
            System.err.println("stub-server: $method $path -> ${error.status} ${error.message}")
            Reply.error(error.status, error.message.orEmpty())
        } catch (error: Exception) {
            System.err.println("stub-server: $method $path failed")
            error.printStackTrace()
            Reply.error(500, error.toString())
        }
        val bytes = reply.raw ?: reply.body.toByteArray(StandardCharsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", reply.contentType)
        exchange.sendResponseHeaders(reply.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.write(bytes)
    }
}

/**
 * Runs the stand-in until the process is stopped. Optional argument: the port (default 0, a free
 * one). Prints the base URL to give the app as -Dlda.baseUrl.
 */
fun main(args: Array<String>) {
    val server = StubServer()
    val port = server.start(args.firstOrNull()?.toIntOrNull() ?: 0)
    println("Stub server on http://127.0.0.1:$port (data ${StubStore.findDataFile()})")
    println("Start the app with -Dlda.baseUrl=http://127.0.0.1:$port")
    Thread.currentThread().join()
}

package com.galvadex.lineadirecta.data.net.model

import com.galvadex.lineadirecta.domain.checkFloatConversion
import com.galvadex.lineadirecta.domain.checkIntConversion
import com.galvadex.lineadirecta.domain.checkNull
import com.galvadex.lineadirecta.domain.toTimeStampFromDDMMYYYY
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.map.MapLocation
import com.galvadex.lineadirecta.domain.model.GetPenaltiesModel
import com.galvadex.lineadirecta.domain.model.LoanModel
import com.galvadex.lineadirecta.domain.model.ManagementHomeModel.SecurityMeasure
import com.galvadex.lineadirecta.domain.model.PenaltyModel
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.RequestCancelTowModel
import com.galvadex.lineadirecta.domain.model.RequestEfiTrackingModel
import com.galvadex.lineadirecta.domain.model.RequestTowServiceDataModel
import com.galvadex.lineadirecta.domain.model.ResponseCancelTowModel
import com.galvadex.lineadirecta.domain.model.ResponseEfiTrackingModel
import com.galvadex.lineadirecta.domain.model.ResponsePenalties
import com.galvadex.lineadirecta.domain.model.ResponsePoliceAssistanceDataModel
import com.galvadex.lineadirecta.domain.model.ResponseTowServiceDataModel
import com.galvadex.lineadirecta.domain.model.TowBreakdown
import com.galvadex.lineadirecta.domain.model.TowDriverDataModel
import com.galvadex.lineadirecta.domain.model.TowState
import java.util.Locale

/**
 * PRIVATE FUNCTIONS
 */
private fun parseSecurityMeasures(
    indVentanaRejas: String,
    indPuertaBlindada: String,
    indAlarmaConectada: String,
    indCajaFuerte: String,
    resourceManager: ResourceManager
): List<SecurityMeasure> = listOf(
    SecurityMeasure(
        title = resourceManager.barWindowText,
        active = parseActiveFeature(indVentanaRejas)
    ),
    SecurityMeasure(
        title = resourceManager.armouredDoor,
        active = parseActiveFeature(indPuertaBlindada)
    ),
    SecurityMeasure(
        title = resourceManager.connectedAlarm,
        active = parseActiveFeature(indAlarmaConectada)
    ),
    SecurityMeasure(
        title = resourceManager.safeDeposit,
        active = parseActiveFeature(indCajaFuerte)
    )
)

/**
 * NOPRESTA and any unknown or missing tipoEntidad both yield LoanInactiveModel, so only SIPRESTA
 * and ARRENPUB carry data.
 */
private fun parseLoanType(entityType: DatosViviendaHogar): LoanModel = entityType.let {
    with(
        it
    ) {
        when (tipoEntidad) {
            SIPRESTA -> LoanModel.LoanActiveModel(
                entityName = entidadNacional.checkNull(),
                loanNumber = numPrestamo.checkNull(),
                endLoanTime = fechaVencimiento.toTimeStampFromDDMMYYYY()
            )
            ARRENPUB -> LoanModel.LoanLessorModel(
                lessorName = arrendadorPublico.checkNull()
            )
            NOPRESTA -> LoanModel.LoanInactiveModel
            else -> LoanModel.LoanInactiveModel
        }
    }
}

/**
 * Only an exact "S" counts as active; "s", "" and any other value are false.
 */
private fun parseActiveFeature(value: String): Boolean = when (value) {
    "S" -> true
    "N" -> false
    else -> false
}

// Parses the text as an integer, falling back to 0 when it is null or not a number
private fun string2Int(string: String?): Int {
    // runCatching also turns out-of-range text into 0, for example "2147483648" exceeds Int and
    // gives 0, while "42" gives 42.
    val string2Int = kotlin
        .runCatching { string?.toInt() }
        .getOrNull()

    return string2Int ?: 0
}

/**
 * Values of tipoEntidad as sent by the API; matching is exact and case-sensitive.
 */
private const val SIPRESTA = "SIPRESTA"
private const val ARRENPUB = "ARRENPUB"
private const val NOPRESTA = "NOPRESTA"

/*
* Api to domain models
* */
fun ResponseTowServiceDataLdaApi.toDomainModel(): ResponseTowServiceDataModel =
    ResponseTowServiceDataModel(
        colaboradorAceptado = parseCollaborator(this),
        isTowXDemand = parseTowXML(this),
        codServicio = codServicio.checkNull(),
        estado = parseTowState(estado, urgencia),
        coordenadas = parseLocation(this),
        percance = parseTowBreakdown(this),
        gruistaInfo = ResponseTowServiceDataModel.TowCollaborator(
            gruista = colaborador?.nombre.checkNull(),
            minutosHastaLLegada = colaborador?.tiempoEstimadoLLegada.checkIntConversion().toLong(),
            telefonoGruista = colaborador?.telefono.checkNull()
        ),
        fecIniPrestServicio = this.fecIniPrestServicio ?: "",
        poliza = this.poliza ?: "",
        subPercance = this.subPercance ?: "",
        matriculaVehiculo = vehiculo?.matricula ?: ""
    )

/**
 * True only when the flag parses to exactly 1; a null flag counts as 0, so "not accepted".
 */
private fun parseCollaborator(responseTowServiceDataLdaApi: ResponseTowServiceDataLdaApi): Boolean =
    (responseTowServiceDataLdaApi
        .aceptadoPorColaborador
        ?.checkIntConversion(0) ?: 0) == 1

fun parseTowBreakdown(responseTowServiceDataLdaApi: ResponseTowServiceDataLdaApi): TowBreakdown =
    responseTowServiceDataLdaApi.percance.checkNull().let {
        // Trimming and upper-casing let values such as " accidente " match, while the untouched
        // text is what gets stored in percance.
        when (it.trim().uppercase(Locale.getDefault())) {
            "ACCIDENTE" -> TowBreakdown.TowBreakdownAccident(percance = it)
            else -> TowBreakdown.TowBreakdownOther(percance = it)
        }
    }

private fun parseLocation(model: ResponseTowServiceDataLdaApi): MapLocation =
    model.direccion.let {
        MapLocation(
            x = it?.coordenadaY.checkFloatConversion(),
            y = it?.coordenadaX.checkFloatConversion()
        )
    }

fun parseTowState(
    state: String?,
    urgency: String?
): TowState {
    val code = state.checkIntConversion(-1)
    val urgencyCode = urgency.checkIntConversion(-1)
    // Any code other than 1, 2 or 3, including the -1 passed above, maps to CLOSED.
    val towState = when (code) {
        1 -> TowState.CLOSED
        2 -> TowState.CANCELED
        3 -> TowState.RESERVED
        else -> TowState.CLOSED
    }

    // Urgency only upgrades an open state: state "2" with urgency "1" gives MANAGEMENT, while
    // state "1" or an unrecognised state stays CLOSED whatever the urgency.
    return if (towState != TowState.CLOSED && urgencyCode == 1) {
        TowState.MANAGEMENT
    } else {
        towState
    }
}

/**
 * A null gruaGeolocalizada is read as the tow not being on site.
 */
fun ResponseEfiTrackingLdaApi.toDomainModel(): ResponseEfiTrackingModel = ResponseEfiTrackingModel(
        eta = tiempoEstimadoLlegada.checkIntConversion().toLong(),
        isTowOnSite = gruaGeolocalizada ?: false,
        coordenadas = parseLocation(this),
        gruistaInfo = parseTowDriverData(this),
        overalState = parseEfiState(estadoSolicitudGrua.checkNull())
    )

private fun parseLocation(model: ResponseEfiTrackingLdaApi): MapLocation = MapLocation(
        x = model.posicionXGrua.checkFloatConversion(),
        y = model.posicionYGrua.checkFloatConversion()
    )
private fun parseTowDriverData(responseEfiTrackingLdaApi: ResponseEfiTrackingLdaApi): TowDriverDataModel {
    return TowDriverDataModel(
        nombreGruista = responseEfiTrackingLdaApi.nombreGruista.checkNull(),
        apellido1 = responseEfiTrackingLdaApi.apellido1.checkNull(),
        apellido2 = responseEfiTrackingLdaApi.apellido2.checkNull(),
        fotoGruista = responseEfiTrackingLdaApi.fotoGruista.checkNull(),
        iconoVehiculo = responseEfiTrackingLdaApi.iconoVehiculo.checkNull(),
        iconoGrua = responseEfiTrackingLdaApi.iconoGrua.checkNull(),
        logoEmpresaGrua = responseEfiTrackingLdaApi.logoEmpresaGrua.checkNull(),
        documentoGruista = responseEfiTrackingLdaApi.documentoGruista.checkNull(),
        matriculaGrua = responseEfiTrackingLdaApi.matriculaGrua.checkNull(),
        telefonoGruista = responseEfiTrackingLdaApi.telefonoGruista.checkNull(),
        telefonoEmpresaGrua = responseEfiTrackingLdaApi.telefonoEmpresaGrua.checkNull(),
        nombreEmpresaGrua = responseEfiTrackingLdaApi.nombreEmpresaGrua.checkNull()
    )
}

fun RequestTowServiceDataModel.toDataModel(): RequestTowServiceDataLdaApi =
    RequestTowServiceDataLdaApi(
        pkService = this.pkService
    )

fun RequestEfiTrackingModel.toDataModel(): RequestEfiTrackingLdaApi =
    RequestEfiTrackingLdaApi(
        codService = this.codService
    )

fun RequestCancelTowModel.toDataModel(): RequestCancelTowLdaApi =
    RequestCancelTowLdaApi (
        pkService = pkService,
        codeCancel = cancelReason
    )

/**
 * Success needs a strictly positive resultado; zero or negative means the cancel failed.
 */
fun ResponseCancelTowLdaApi.toDomainModel(): ResponseCancelTowModel =
    ResponseCancelTowModel (
        messageResponse = mensaje.checkNull(),
        result = resultado.checkNull() > 0
    )

/**
 * Codes 16 to 21 each have their own meaning; any other code falls back to NOT_ACTIVE, the same
 * result as 18.
 */
private fun parseCodResponse(codResponse: Int): ResponsePoliceAssistanceDataModel.AssistanceCode =
    when (codResponse) {
        16 -> ResponsePoliceAssistanceDataModel.AssistanceCode.NOT_TAKER
        17 -> ResponsePoliceAssistanceDataModel.AssistanceCode.NOT_VIGOUR
        18 -> ResponsePoliceAssistanceDataModel.AssistanceCode.NOT_ACTIVE
        19 -> ResponsePoliceAssistanceDataModel.AssistanceCode.MANAGEMENT
        20 -> ResponsePoliceAssistanceDataModel.AssistanceCode.NOT_CONTRACTED
        21 -> ResponsePoliceAssistanceDataModel.AssistanceCode.LIMIT
        else -> ResponsePoliceAssistanceDataModel.AssistanceCode.NOT_ACTIVE
    }

/**
 * A missing listaMulta gives an empty list and a missing result reads as false, so callers never
 * see null here.
 */
fun PenaltyListLdaApi.toDomainModel(resourceManager: ResourceManager): ResponsePenalties =
    ResponsePenalties(
        result = result ?: false,
        codRespuesta = this.codRespuesta.checkNull(),
        penaltyList = this.listaMulta?.map { it.toDomainModel(resourceManager) } ?: emptyList()
    )

fun GetPenaltiesModel.toDataModel(): GetPenaltiesLdaApi =
    GetPenaltiesLdaApi(
        refPolice = refPolice,
        indVehicle = when (indVehicle) {
            // The when is exhaustive over PoliceModel.Type, so a new type will not compile until
            // it is given a code here; HOME sends an empty indicator.
            PoliceModel.Type.CAR -> "C"
            PoliceModel.Type.MOTORBIKE -> "M"
            PoliceModel.Type.HOME -> ""
        },
        numsecRenov = numsecRenov,
        numsecVar = numsecVar,
        plate = plate
    )

/**
 * hechoDenunciado falls back to the localized default only when null or empty; a blank string such
 * as "  " is kept as is.
 */
fun PenaltyListLdaApi.PenaltyLdaApi.toDomainModel(resourceManager: ResourceManager): PenaltyModel =
    PenaltyModel(
        expediente = expediente.checkNull(),
        nombreCliente = nombre_cliente.checkNull(),
        dni = dni.checkNull(),
        poliza = poliza.checkNull(),
        matricula = matricula.checkNull(),
        organismo = organismo.checkNull(),
        hechoDenunciado = hecho_denunciado.takeIf { !it.isNullOrEmpty() } ?: resourceManager.penaltyFactDefault,
        importe = importe.checkNull(),
        fecha = fecha.checkNull(),
        consultable = this.consultable ?: false,
        timestampFecha = this.timestampFecha ?: 0L,
        puntos = this.puntos.checkNull(),
        fechaImpresion = this.fecha_impresion.checkNull(),
        tipoNotificacion = this.tipo_notificacion.checkNull(),
        fechaRecurso = this.fecha_recurso.checkNull(),
        notificaciones = this.notificaciones?.map { it.toDomainModel() } ?: emptyList()
    )

fun PenaltyListLdaApi.PenaltyLdaApi.NotificationLdaApi.toDomainModel(): PenaltyModel.PenaltyNotification =
    PenaltyModel.PenaltyNotification(
        fechaImpresion = this.fecha_impresion.checkNull(),
        tipoNotificacion = this.tipo_notificacion.checkNull(),
        fechaRecurso = this.fecha_recurso.checkNull()
    )

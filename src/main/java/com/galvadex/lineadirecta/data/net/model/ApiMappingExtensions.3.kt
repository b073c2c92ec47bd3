package com.galvadex.lineadirecta.data.net.model

import com.galvadex.lineadirecta.domain.checkIntConversion
import com.galvadex.lineadirecta.domain.checkNull
import com.galvadex.lineadirecta.domain.fromTimestampToYYMMDD_HHmm
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.model.InsuredPersonModel
import com.galvadex.lineadirecta.domain.model.LastMessageToTowModel
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.RequestTowModel
import com.galvadex.lineadirecta.domain.model.RequestTowReservationUpdateModel
import com.galvadex.lineadirecta.domain.model.ResponseLoginTowModel
import com.galvadex.lineadirecta.domain.model.ResponsePoliceAssistanceDataModel
import com.galvadex.lineadirecta.domain.model.ResponseSendNewMessageToTowModel
import com.galvadex.lineadirecta.domain.model.ResponseTowModel
import com.galvadex.lineadirecta.domain.model.ResponseTowReservationUpdateModel
import com.galvadex.lineadirecta.domain.model.ResponseTowStateAddressModel
import com.galvadex.lineadirecta.domain.model.ResponseTowStateColaboratorModel
import com.galvadex.lineadirecta.domain.model.ResponseTowStateModel
import com.galvadex.lineadirecta.domain.model.ResponseTowStateVehicleModel
import com.galvadex.lineadirecta.domain.model.TowAssistanceStateModel
import com.galvadex.lineadirecta.domain.model.VerificationModel
import com.galvadex.lineadirecta.domain.toAsistanceFormatFromYYYYMMDD_HHmm
import com.galvadex.lineadirecta.domain.toTimeStampFromDDMMYYYY

// Mapping helpers between API models and domain models: login, tow requests,
// tow state, tow reservations, police assistance and verification data, plus
// their parsing helpers.
fun ResponseLoginTowLdaApi.toDomainModel(): ResponseLoginTowModel =
    ResponseLoginTowModel(
        token = this.token.checkNull()
    )

/**
 * The request date is sent with "-" in place of "/", the parking flag as 1 or 0, and the company
 * as its numeric assistance code in string form, for example APRECIO becomes "37".
 */
fun RequestTowModel.toDataModel(): RequestTowLdaApi =
    RequestTowLdaApi(
        cod2TypePolice = this.cod2TypePolice, //Tipo de poliza
        coordenadeX = this.coordenateX, //coordenada X de latitud de mapa
        coordenadeY = this.coordenateY, //coordenada Y de longitud de mapa
        numsecVar = this.numsecVar,
        numsecRenov = this.numsecRenov,
        completAddress = this.completAddress,
        ipAddress = this.ipAddress,
        idDocumentation = this.idDocumentation, // id de la documentacion de la poliza
        dateFormatted = this.dateProbemInit.fromTimestampToYYMMDD_HHmm().replace("/", "-"), // La fecha pasar el formato yymmddhhmm
        parkingFlag = if (this.subParking) 1 else 0,
        vehiclePlate = this.vehiclePlate,
        bussinessCode = parseCompanyToAssitanceCode(this.bussiness).toString(),
        policeNumber = this.policeNumber, // numero poliza
        passengers = this.passengers,
        problem = this.problem,
        contactNumber = this.contactNumber,
        problemType = this.problemType,
        serviceType = this.serviceType,
        urgence = this.urgence,
        email = this.email,
        breakdownDescription = this.breakdownDescription,
        otherDescription = this.otherDescription,
        addressDescription = this.addressDescription
    )

/**
 * The "-" separator is added only when the address text is not blank. For example, "Garage" and
 * "Door" give "Garage-Door", while "" and "Door" give just "Door".
 */
private fun getOtherDescription(
    addressDescription: String,
    otherDescription: String
): String {
    val sb = StringBuilder(addressDescription)
    if (sb.toString().isNotBlank()) sb.append("-")
    sb.append(otherDescription)
    return sb.toString()
}

/**
 * These codes must match parseAssistanceCompany, so a company survives the round trip: LDA is 1,
 * PENELOPE 15 and APRECIO 37. The when has no else, so a new Company constant will not compile
 * until it gets a code here.
 */
fun parseCompanyToAssitanceCode(bussiness: PoliceModel.Company): Int {
    return when (bussiness) {
        PoliceModel.Company.LDA -> 1
        PoliceModel.Company.PENELOPE -> 15
        PoliceModel.Company.APRECIO -> 37
    }
}

fun ResponseTowLdaApi.toDomainModel(): ResponseTowModel =
    ResponseTowModel(
        pkServicio = this.pkServicio.checkNull()
    )

/**
 * Both codRespuesta and negocio go through checkIntConversion before mapping. A missing result is
 * reported as false.
 */
fun ResponsePoliceAssistanceDataLdaApi.toDomainModel(): ResponsePoliceAssistanceDataModel =
    ResponsePoliceAssistanceDataModel(
        type = parsePoliceType(this.indVehiculo.checkNull()),
        code = parseStatePoliceCode(this.estado.checkNull()),
        numSecRenov = this.numsecRenov.checkNull(),
        numSecVar = this.numsecVar.checkNull(),
        polRef = this.polRef.checkNull(),
        codResponse = parseCodResponse(this.codRespuesta.checkIntConversion()),
        matricula = this.matricula.checkNull(),
        company = parseAssistanceCompany(this.negocio.checkIntConversion()),
        result = this.result ?: false,
        notification = this.tlfNotificacion.checkNull(),
        mail = this.emailNotificacion.checkNull()
    )

/**
 * This reverses parseCompanyToAssitanceCode. Any code other than 1, 15 or 37 falls back to LDA, so
 * an unexpected business code is read as LDA and not rejected.
 */
fun parseAssistanceCompany(code: Int): PoliceModel.Company {
    return when (code) {
        1 -> PoliceModel.Company.LDA
        15 -> PoliceModel.Company.PENELOPE
        37 -> PoliceModel.Company.APRECIO
        else -> PoliceModel.Company.LDA
    }
}

/**
 * A missing colaborador, direccion or vehiculo still produces a nested model, built from checkNull
 * defaults, so callers never get null sub-objects.
 */
fun ResponseTowStateDataLdaApi.toDomainModel(
    resourceManager: ResourceManager
): ResponseTowStateModel =
    ResponseTowStateModel(
        permitirSeguimiento = this.permitirSeguimiento ?: false,
        colaborador = ResponseTowStateColaboratorModel(
            indVehiculo = this.colaborador?.identificador.checkNull(),
            nombre = this.colaborador?.nombre.checkNull(),
            tiempoEstimadoLLegada = this.colaborador?.tiempoEstimadoLLegada.checkNull(),
            xml = this.colaborador?.xml.checkNull(),
            telefono = this.colaborador?.telefono.checkNull()
        ),
        codServicio = this.codServicio.checkNull(),
        estado = parseAsistanceState(this.estado.checkNull()),
        fecAltaServicio = this.fecAltaServicio.checkNull()
            .toAsistanceFormatFromYYYYMMDD_HHmm(resourceManager),
        percance = this.percance.checkNull(),
        pkServicio = this.pkServicio.checkNull(),
        subPercance = this.subPercance.checkNull(),
        telefono = this.telefono.checkNull(),
        promocion = this.poliza.checkNull(),
        referenciaPersona = this.referenciaPersona.checkNull(),
        direccion = ResponseTowStateAddressModel(
            coordanateX = this.direccion?.coordenadaX.checkNull(),
            coordanateY = this.direccion?.coordenadaY.checkNull(),
            cp = this.direccion?.cp.checkNull(),
            direccion = this.direccion?.direccion.checkNull(),
            localidad = this.direccion?.localidad.checkNull(),
            numero = this.direccion?.numero.checkNull(),
            pais = this.direccion?.pais.checkNull(),
            provincia = this.direccion?.provincia.checkNull()
        ),
        aceptadoPorColaborador = this.aceptadoPorColaborador.checkNull(),
        vehiculo = ResponseTowStateVehicleModel(
            marca = this.vehiculo?.marca.checkNull(),
            matricula = this.vehiculo?.matricula.checkNull(),
            modelo = this.vehiculo?.modelo.checkNull(),
            version = this.vehiculo?.version.checkNull(),
            tipoVehiculo = this.vehiculo?.tipoVehiculo.checkNull()
        ),
        compania = this.compania.checkNull(),
        garage = parseParking(this.garage.orEmpty()),
        ocupantes = this.ocupantes.checkNull(),
        fecIniPrestacionServicio = this.fecIniPrestServicio.checkNull(),
        urgense = parseUrgency(this.urgencia.checkIntConversion()),
        datos = this.datos.orEmpty()
    )

/**
 * Only "1" means a parking garage. "0", an empty string from a missing value, and anything else
 * all give false.
 */
fun parseParking(parking: String): Boolean = when (parking) {
    "1" -> true
    "0" -> false
    else -> false
}

/**
 * Only 1 means URGENCY. 2 and every other value map to RESERVE.
 */
fun parseUrgency(urgency: Int): ResponseTowStateModel.TowStateEmergency = when (urgency) {
    1 -> ResponseTowStateModel.TowStateEmergency.URGENCY
    2 -> ResponseTowStateModel.TowStateEmergency.RESERVE
    else -> ResponseTowStateModel.TowStateEmergency.RESERVE
}

/**
 * A null or unrecognised state maps to MANAGEMENT, so any unknown code is shown as a service still
 * in progress, not as closed or cancelled.
 */
fun parseAsistanceState(estado: String?): TowAssistanceStateModel = when (estado) {
    "001" -> TowAssistanceStateModel.CLOSED
    "002" -> TowAssistanceStateModel.CANCEL
    else -> TowAssistanceStateModel.MANAGEMENT
}

fun ResponseLastMessageToTowLdaApi.toDomainModel(): LastMessageToTowModel =
    LastMessageToTowModel(
        message = this.mensaje.checkNull()
    )

fun RequestTowReservationUpdateModel.toDataModel(): RequestTowReservationUpdateApi =
    RequestTowReservationUpdateApi(
        serviceId = this.serviceId,
        updatedDate = this.updatedDate
    )

/**
 * A missing pkService becomes an empty string, so callers must not treat an empty id as a valid
 * service.
 */
fun ResponseTowReservationUpdateApi.toDomainModel(): ResponseTowReservationUpdateModel =
    ResponseTowReservationUpdateModel(
        pkService = this.pkService ?: "",
        result = this.result ?: false
    )

fun ResponseSendNewMessageToTowLdaApi.toDomainModel(): ResponseSendNewMessageToTowModel =
    ResponseSendNewMessageToTowModel(
        time = this.timeTimestamp.checkNull().toTimeStampFromDDMMYYYY(),
        message = this.message.checkNull()
    )

/**
 * These are two-digit string codes with a leading zero ("06", "08"). They are a separate scheme
 * from the numeric 1/15/37 business codes and are not interchangeable with them.
 */
private fun parseCompany(code: String): PoliceModel.Company {
    return when (code) {
        "06" -> PoliceModel.Company.PENELOPE
        "08" -> PoliceModel.Company.APRECIO
        else -> PoliceModel.Company.LDA
    }
}

/**
 * "TO" and every unrecognised code both map to SELF. Only "C" gives COMPANY.
 */
private fun parseOwner(code: String): PoliceModel.TypeOwner {
    return when (code) {
        "C" -> PoliceModel.TypeOwner.COMPANY
        "TO" -> PoliceModel.TypeOwner.SELF
        else -> PoliceModel.TypeOwner.SELF
    }
}

/**
 * Unknown state codes are treated as INACTIVE, the same result as "C".
 */
private fun parseStatePoliceCode(stateCode: String): PoliceModel.StateCode {
    return when (stateCode) {
        "A" -> PoliceModel.StateCode.ACTIVE
        "P" -> PoliceModel.StateCode.PENDING_EVALUATION
        "PC" -> PoliceModel.StateCode.PENDING_CANCELLATION
        "SV" -> PoliceModel.StateCode.CONTRACTED
        "PD" -> PoliceModel.StateCode.PENDING_DOCUMENTATION
        "C" -> PoliceModel.StateCode.INACTIVE
        else -> PoliceModel.StateCode.INACTIVE
    }
}

/**
 * This is the reverse of the private String overload and must stay in step with it. INACTIVE maps
 * back to "C", the same code that unknown strings collapse into on the way in.
 */
fun parseStatePoliceCode(stateCode: PoliceModel.StateCode): String {
    return when (stateCode) {
        PoliceModel.StateCode.ACTIVE -> "A"
        PoliceModel.StateCode.PENDING_EVALUATION -> "P"
        PoliceModel.StateCode.PENDING_CANCELLATION -> "PC"
        PoliceModel.StateCode.CONTRACTED -> "SV"
        PoliceModel.StateCode.PENDING_DOCUMENTATION -> "PD"
        else -> "C"
    }
}

private fun parseInsuredPersons(
    objDatosAsegurado: ObjDatosAsegurado,
    objDatosFiguras: ObjDatosFigurasHome
): List<InsuredPersonModel> {
    // The insured person always comes first, followed by the figures in the order they were
    // returned.
    return listOf(objDatosAsegurado.toDomainModel(), *objDatosFiguras.toDomainModel().toTypedArray())
}

/**
 * Only "P" is pending. Any other state, including an unknown one, is reported as SOLVED.
 */
private fun parseVerificationState(state: String): VerificationModel.State {
    return when (state) {
        "P" -> VerificationModel.State.PENDING
        "S" -> VerificationModel.State.SOLVED
        else -> VerificationModel.State.SOLVED
    }
}

/**
 * Codes other than 14, 15 and 16 map to UNKNOWN, not to an error.
 */
private fun parseVerificationCodeResult(codeResult: String): VerificationModel.CodeResult {
    return when (codeResult) {
        "14" -> VerificationModel.CodeResult.ERROR_NOT_PENDING
        "15" -> VerificationModel.CodeResult.ERROR_15_DAYS
        "16" -> VerificationModel.CodeResult.ERROR_PRESENTIAL_VERIFICATION
        else -> VerificationModel.CodeResult.UNKNOWN
    }
}

package com.galvadex.lineadirecta.data.net.model

import com.galvadex.lineadirecta.domain.model.BeanReceiptHome
import com.galvadex.lineadirecta.domain.model.BeanReceiptModel
import com.galvadex.lineadirecta.domain.model.BeanTypePayHome
import com.galvadex.lineadirecta.domain.model.BeanTypePayModel
import com.galvadex.lineadirecta.domain.model.PayType
import com.galvadex.lineadirecta.domain.model.RequestAppointmentAvailableDatesDomainModel
import com.galvadex.lineadirecta.domain.model.RequestConditionalRefundDomainModel
import com.galvadex.lineadirecta.domain.model.RequestRefiledAppointmentSearchDomainModel
import com.galvadex.lineadirecta.domain.model.RequestRenewalUpdateHomeDomainModel
import com.galvadex.lineadirecta.domain.model.RequestRenewalUpdateMotorDomainModel
import com.galvadex.lineadirecta.domain.model.RequestRenovationHomeDomainModel
import com.galvadex.lineadirecta.domain.model.RequestRenovationMotorDomainModel
import com.galvadex.lineadirecta.domain.model.RequestUpdateAppointmentDomainModel
import com.galvadex.lineadirecta.domain.model.ResponseBannerCrossSellingModel
import com.galvadex.lineadirecta.domain.model.ResponseCepsaInfoDomainModel
import com.galvadex.lineadirecta.domain.model.ResponseRefiledAppointmentSearchDomainModel
import com.galvadex.lineadirecta.domain.model.ResponseRenewalUpdateHomeDomainModel
import com.galvadex.lineadirecta.domain.model.ResponseRenewalUpdateMotorDomainModel
import com.galvadex.lineadirecta.domain.model.ResponseRenovationHomeDomainModel
import com.galvadex.lineadirecta.domain.model.ResponseRenovationMotorDomainModel
import com.galvadex.lineadirecta.domain.model.ResponseUpdateAppointmentDomainModel

// region Renewal Motor

fun RequestRenewalUpdateMotorDomainModel.toDataModel() = RequestRenewalUpdateMotorDataModel(
    codCotRenovation = codCotRenovation,
    codCotRenovationVersion = codCotRenovationVersion,
    effectiveDate = effectiveDate,
    effectiveHour = effectiveHour,
    cod3TipoPago = cod3TipoPago,
    clvProducto = clvProducto,
    indVehiculo = getIndVehicle(indVehiculo),
    numSecVar = numSecVar,
    numSecRenov = numSecRenov,
    polRef = polRef,
    indRenewal = indRenewal
)

/**
 * A missing bool in the response is read as false, so it looks the same as an explicit failure.
 */
fun ResponseRenewalUpdateMotorDataModel.toDomainModel() = ResponseRenewalUpdateMotorDomainModel(
    bool = bool ?: false
)

// endregion

// region Appointment

fun RequestAppointmentAvailableDatesDomainModel.toDataModel() =
    RequestAppointmentAvailableDatesDataModel(
        actualAppointmentDate = actualAppointmentDate,
        policyStartDate = policyStartDate,
        marginDaysBefore = marginDaysBefore,
        marginDaysAfter = marginDaysAfter,
        latitude = latitude,
        longitude = longitude,
        codigoNeg = "NEG0001",
        codigoVerificacion = "SERV0001"
    )

/**
 * codigoNeg and codigoVerificacion are fixed and identical to the available-dates request. Both
 * requests must be changed together.
 */
fun RequestRefiledAppointmentSearchDomainModel.toDataModel() =
    RequestRefiledAppointmentSearchDataModel(
        selectedDate = selectedDate,
        selectedHour = selectedHour,
        latitude = latitude,
        longitude = longitude,
        codigoNeg = "NEG0001",
        codigoVerificacion = "SERV0001",
    )

/**
 * A null requestStatus is turned into "" and so parses as false. The rateZone flag is false only
 * for the exact text "Fuera Zona". A null or any other value counts as true.
 */
fun ResponseRefiledAppointmentSearchDataModel.toDomainModel() =
    ResponseRefiledAppointmentSearchDomainModel(
        requestStatus = parseRequestAppointmentDateStatus(requestStatus ?: ""),
        messageStatus = messageStatus.orEmpty(),
        dayAppointment = dayAppointment.orEmpty(),
        hourAppointment = hourAppointment.orEmpty(),
        collaborator = collaborator.orEmpty(),
        substituteCollaborator = substituteCollaborator.orEmpty(),
        collaboratorId = collaboratorId.orEmpty(),
        substituteCollaboratorId = substituteCollaboratorId.orEmpty(),
        rateZone = (rateZone ?: "") != "Fuera Zona"
    )

/**
 * Only the exact lowercase text "true" gives true. "TRUE", " true" and the empty string all give
 * false.
 */
fun parseRequestAppointmentDateStatus(requestStatus: String) = when (requestStatus) {
    "true" -> true
    else -> false
}

// endregion

// region Update Appointment
fun RequestUpdateAppointmentDomainModel.toDataModel() = RequestUpdateAppointmentDataModel(
    cod2TipoPoliza = cod2TipoPoliza,
    codCot = codCot,
    codigoVerifica = codigoVerifica,
    estadoVerif = estadoVerif,
    indCotPol = indCotPol,
    indLiquidable = indLiquidable,
    indVehiculo = indVehiculo,
    numsecRenov = numsecRenov,
    numsecVar = numsecVar,
    appointment = appointment.toDataModel(),
    polRef = polRef,
    tipoVerif = tipoVerif,
    versionCot = versionCot
)

/**
 * appointmentDirection is mapped by its own extension below, so a new address field needs adding
 * in both model layers.
 */
fun RequestUpdateAppointmentDomainModel.Appointment.toDataModel() =
    RequestUpdateAppointmentDataModel.Appointment(
        categoriaVerificador = categoriaVerificador,
        codigoVerificador = codigoVerificador,
        appointmentDirection = appointmentDirection.toDataModel(),
        email = email,
        fechaCita = fechaCita,
        horaApertura = horaApertura,
        horaCierre = horaCierre,
        horaCita = horaCita,
        nombreContacto = nombreContacto,
        telefonoContacto = telefonoContacto,
        telefonoEnvioSms = telefonoEnvioSms
    )

/**
 * All address fields, coordinates included, are copied one to one.
 */
fun RequestUpdateAppointmentDomainModel.Appointment.AppointmentDirection.toDataModel() =
    RequestUpdateAppointmentDataModel.Appointment.AppointmentDirection(
        codPostal = codPostal,
        codProvincia = codProvincia,
        descri30Provincia = descri30Provincia,
        descri50Poblacion = descri50Poblacion,
        descri50Via = descri50Via,
        descriComplem = descriComplem,
        latitud = latitud,
        longitud = longitud,
        numero = numero,
        piso = piso,
        puerta = puerta,
        tipoVia = tipoVia
    )

/**
 * A null bool maps to false, the same as an explicit false.
 */
fun ResponseUpdateAppointmentDataModel.toDomainModel() = ResponseUpdateAppointmentDomainModel(
    bool = bool ?: false
)
// endregion

// region Renovation Motor

fun RequestRenovationMotorDomainModel.toDataModel() = RequestRenovationMotorDataModel(
    polRef = polRef,
    codCotRenovation = codCotRenovation,
    versionCot = versionCot,
    initialAmount = initialAmount,
)

/**
 * A null listTypePay stays null. Callers must tell a missing list apart from an empty one.
 */
fun ResponseRenovationMotorDataModel.toDomainModel() = ResponseRenovationMotorDomainModel(
    listTypePay = listTypePay?.map { it.toDomainModel() }
)

/**
 * The arguments are positional, so their order must follow the BeanTypePayModel constructor. A
 * null payType becomes ANNUAL through parsePayType. A null receiptList stays null rather than
 * empty.
 */
fun BeanTypePayMotorDataModel.toDomainModel() = BeanTypePayModel(
    parsePayType(payType),
    totalAmount,
    differenceAmount,
    receiptList?.map { it.toDomainModel() }
)

/**
 * emissionDate and amount are copied unchanged; null is not replaced.
 */
fun BeanReceiptMotorDataModel.toDomainModel() = BeanReceiptModel(
    emissionDate = emissionDate,
    amount = amount
)

// endregion

// region Renovation Home

fun RequestRenovationHomeDomainModel.toDataModel() = RequestRenovationHomeDataModel(
    codCot = codCot,
    versionCot = versionCot,
    date = date,
    initialAmount = initialAmount,
    indRenovation = parseIndRenovation(indRenovation),
    numsecRenov = numsecRenov,
    numsecVar = numsecVar,
    polRef = polRef,
    timestampMtvo = timestampMtvo
)

/**
 * A true flag is sent as "S" and false as an empty string, not "N". Anything that reads this field
 * must treat the empty string as "no".
 */
fun parseIndRenovation(indRenovation: Boolean) = when {
    indRenovation -> "S"
    else -> ""
}

fun ResponseRenovationHomeDataModel.toDomainModel() = ResponseRenovationHomeDomainModel(
    timeStampMDato = timeStampMDato,
    payTypeInfoList = payTypeInfoList?.map { it.toDomainModel() }
)

/**
 * codPayType goes through parsePayType, so a null or unknown code arrives as ANNUAL. A null
 * receiptsList stays null.
 */
fun BeanTypePayHomeDataModel.toDomainModel() = BeanTypePayHome(
    codPayType = parsePayType(codPayType),
    supervisionWarning = supervisionWarning,
    codConditionSup = codConditionSup,
    impTot = impTot,
    impPri = impPri,
    impSuc = impSuc,
    indOfferable = indOfferable,
    differenceAmount = differenceAmount,
    receiptsList = receiptsList?.map { it.toDomainModel() }
)

/**
 * emissionDate and amount are copied unchanged; null is not replaced.
 */
fun BeanReceiptHomeDataModel.toDomainModel() = BeanReceiptHome(
    emissionDate = emissionDate,
    amount = amount
)

/**
 * Any code that matches no listed value, including null, becomes ANNUAL. An unrecognised code from
 * the service is therefore shown as annual and raises no error. If two entries ever share the same
 * value string, the first branch wins.
 */
fun parsePayType(payType: String?) = when (payType) {
    PayType.ANNUAL.value -> PayType.ANNUAL
    PayType.BIANNUAL.value -> PayType.BIANNUAL
    PayType.QUARTERLY.value -> PayType.QUARTERLY
    PayType.TWO_MONTHS.value -> PayType.TWO_MONTHS
    PayType.TWO_CONSECUTIVE.value -> PayType.TWO_CONSECUTIVE
    PayType.THREE_CONSECUTIVE.value -> PayType.THREE_CONSECUTIVE
    PayType.FOUR_CONSECUTIVE.value -> PayType.FOUR_CONSECUTIVE
    PayType.FIVE_CONSECUTIVE.value -> PayType.FIVE_CONSECUTIVE
    PayType.SIX_CONSECUTIVE.value -> PayType.SIX_CONSECUTIVE
    PayType.SEVEN_CONSECUTIVE.value -> PayType.SEVEN_CONSECUTIVE
    PayType.EIGHT_CONSECUTIVE.value -> PayType.EIGHT_CONSECUTIVE
    PayType.NINE_CONSECUTIVE.value -> PayType.NINE_CONSECUTIVE
    PayType.TEN_CONSECUTIVE.value -> PayType.TEN_CONSECUTIVE
    PayType.ELEVEN_CONSECUTIVE.value -> PayType.ELEVEN_CONSECUTIVE
    else -> PayType.ANNUAL
}

/**
 * codPayType is passed through as it is, without the fallback that parsePayType applies on the
 * response side.
 */
fun RequestRenewalUpdateHomeDomainModel.toDataModel() = RequestRenewalUpdateHomeDataModel(
    supervisionWarning = supervisionWarning,
    codPayType = codPayType,
    codPayTypeOrigin = codPayTypeOrigin,
    dateOrigin = dateOrigin,
    dateRequest = dateRequest,
    numsecVar = numsecVar,
    numsecRenov = numsecRenov,
    polRef = polRef,
    timestampMvto = timestampMvto
)

/**
 * A null bool maps to false, the same as an explicit false.
 */
fun ResponseRenewalUpdateHomeDataModel.toDomainModel() = ResponseRenewalUpdateHomeDomainModel(
    bool = bool ?: false
)
// endregion

// region Omnicanal API Mapping
fun RequestConditionalRefundDomainModel.toDataModel() = RequestConditionalRefund(
    polref = polref,
    numsecRenov = numsecRenov,
    codLanguage = codLanguage,
)
// endregion

// region Cepsa API Mapping
fun ResponseCepsaInfoDataModel.toDomainModel() = ResponseCepsaInfoDomainModel(
    bool = bool ?: false
)
// endregion

// region Banner API Mapping
fun String.toDataModel() = RequestBannerCrossSellingApi(
    clientID = this
)

/**
 * A null url or type becomes an empty string, so the domain model never holds null here.
 */
fun ResponseBannerCrossSellingApi.toDomainModel() = ResponseBannerCrossSellingModel(
    url = url ?: "",
    type = type ?: ""
)
// endregion

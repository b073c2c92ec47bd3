package com.galvadex.lineadirecta.data.net.model

import android.content.Context
import android.net.Uri
import com.galvadex.lineadirecta.data.utils.FileUtils
import com.galvadex.lineadirecta.domain.checkNull
import com.galvadex.lineadirecta.domain.map.AddressLocation
import com.galvadex.lineadirecta.domain.model.AppointmentVerificationStatus
import com.galvadex.lineadirecta.domain.model.AppointmentVerificationType
import com.galvadex.lineadirecta.domain.model.DocumentToSignModel
import com.galvadex.lineadirecta.domain.model.PhotoVerificationState
import com.galvadex.lineadirecta.domain.model.RequestAppointmentDomainModel
import com.galvadex.lineadirecta.domain.model.RequestClaimPhotoServiceModel
import com.galvadex.lineadirecta.domain.model.RequestDecryptModel
import com.galvadex.lineadirecta.domain.model.RequestDeviceDataModel
import com.galvadex.lineadirecta.domain.model.RequestSendDocumentsToSignModel
import com.galvadex.lineadirecta.domain.model.RequestTokenEnrollmentModel
import com.galvadex.lineadirecta.domain.model.ResponseAppointmentAvailableDatesDomainModel
import com.galvadex.lineadirecta.domain.model.ResponseAppointmentDomainModel
import com.galvadex.lineadirecta.domain.model.ResponseClaimPhotoServiceModel
import com.galvadex.lineadirecta.domain.model.ResponseClaimPhotosModel
import com.galvadex.lineadirecta.domain.model.ResponseDecryptModel
import java.util.Locale

// Once signing has started, the sign button is hidden and the document is no longer pending.
fun DocumentToSignApi.toDomainModel(isStarted: Boolean) = DocumentToSignModel(
    descCondicionado,
    estado,
    fechaBDEnvio,
    fechaBDImpresion,
    fechaEnvio,
    fechaSolicitud,
    habilitaAnulacion,
    indPermiso,
    indWpDig,
    indMandato,
    numSecContacto,
    numSecCorreo,
    numSecDomicilio,
    numSecEnvio,
    numSecSin,
    numSecVar,
    numVerificacion,
    objDestino?.toDomainModel(),
    objDomicilio?.toDomainModel(),
    objFormaEnvio?.toDomainModel(),
    objTipoDocumento?.toDomainModel(),
    refPersona,
    seguimiento?.toDomainModel(),
    usuarioAlta,
    !isStarted && mostrarBotonFirma,
    !isStarted
)

fun DocumentToSignApi.SeguimientoApi.toDomainModel() = DocumentToSignModel.SeguimientoModel(
    fecha.checkNull(),
    codEstado.checkNull(),
    descEstado.checkNull(),
    email.checkNull(),
    telefono.checkNull(),
    refEscaneo.checkNull(),
    numSecEmail.checkNull(),
    numSecContacto.checkNull(),
    indOrigenDocumento.checkNull()
)

// Only the documents whose variant matches the requested one are sent.
fun RequestSendDocumentsToSignModel.toDataModel(documents: List<DocumentToSignApi>) =
    RequestSendDocumentsToSignApi(
        documents.filter { it.numSecVar == documentNumSecVar },
        polRef,
        numSecRenov,
        "004"
    )

/**
 * Missing address parts become empty strings so the domain model has no null text fields.
 */
fun ResponseGetAddressFromLocationApi.toDomainModel() = AddressLocation(
    name.orEmpty(),
    number.orEmpty(),
    town.orEmpty(),
    code.orEmpty(),
    province.orEmpty(),
    country.orEmpty(),
    description.orEmpty(),
    route.checkNull()
)

fun ResponseClaimPhotosApi.toDomainModel() = ResponseClaimPhotosModel(activeModel, intents)

/**
 * The file behind the fileBase URI is read and sent as Base64 text; if the conversion returns
 * null, an empty string is sent in its place.
 */
fun RequestClaimPhotoServiceModel.toDataModel(context: Context) = RequestClaimPhotoServiceApi(
    fileName,
    convertImageFileToBase64(FileUtils.getFileFromUri(context, Uri.parse(fileBase))).orEmpty(),
    category,
    polRef
)

/**
 * Luminosity and views are each reduced to OK or KO, ignoring letter case, so an unexpected value
 * reads as a failed check.
 */
fun ResponseClaimPhotoServiceApi.toDomainModel() = ResponseClaimPhotoServiceModel(
    parseClaimPhotoState(luminosity.checkNull()),
    parseClaimPhotoState(views.checkNull()),
    errMessage
)

fun ResponseDecryptApi.toDomainModel() = ResponseDecryptModel(decrypted.orEmpty())

/**
 * Null input and type are sent as empty strings.
 */
fun RequestDecryptModel.toDataModel() = RequestDecryptApi(toDecrypt.orEmpty(), type.orEmpty())

/**
 * The second field is always sent empty; only token, language and device data come from the model.
 */
fun RequestTokenEnrollmentModel.toDataModel() = RequestTokenEnrollment(
    token.orEmpty(),
    "",
    language.orEmpty(),
    deviceData.toDataModel()
)

/**
 * Each missing device field is sent as an empty string rather than null.
 */
fun RequestDeviceDataModel.toDataModel() = RequestDeviceData(
    locale.orEmpty(),
    deviceBrand.orEmpty(),
    deviceModel.orEmpty(),
    platform.orEmpty(),
    platformVersion.orEmpty(),
    appVersion.orEmpty()
)

// Any state other than "OK" is treated as KO.
private fun parseClaimPhotoState(state: String): PhotoVerificationState =
    when (state.toLowerCase(Locale.getDefault())) {
        "OK".toLowerCase(Locale.getDefault()) -> PhotoVerificationState.OK
        "KO".toLowerCase(Locale.getDefault()) -> PhotoVerificationState.KO
        else -> PhotoVerificationState.KO
    }

fun RequestAppointmentDomainModel.toDataModel() = RequestAppointmentDataModel(
    codVerification = codVerificacion
)

/**
 * A missing appointment block stays null, while missing status and type codes become UNKNOWN
 * rather than failing the mapping.
 */
fun ResponseAppointmentDataModel.toDomainModel() = ResponseAppointmentDomainModel(
    appointmentData = appointmentData?.toDomainModel(),
    verificationStatus = parseAppointmentVerificationStatus(statusVerification.orEmpty()),
    existsVerification = existsVerification.orEmpty(),
    verificationType = parseAppointmentVerificationType(verificationType.orEmpty())
)

fun ResponseAppointmentDataModel.AppointmentData.toDomainModel() =
    ResponseAppointmentDomainModel.AppointmentData(
        verifierCategory = verifierCategory.orEmpty(),
        verifierCode = verifierCode.orEmpty(),
        appointment = appointmentAddress?.toDomainModel(),
        appointmentDate = appointmentDate.orEmpty(),
        appointmentHour = appointmentHour.orEmpty(),
        email = email.orEmpty(),
        openDate = openingTime.orEmpty(),
        closeDate = closingTime.orEmpty(),
        contactName = contactName.orEmpty(),
        contactPhone = contactPhone.orEmpty(),
        smsNumber = smsPhone.orEmpty()
    )

/**
 * Field names differ between the two layers (compDescription to book, apartment to staircase, gate
 * to letter, throughType to appointmentWay), so keep these pairings when either side changes.
 */
fun ResponseAppointmentDataModel.AppointmentData.AppointmentAddress.toDomainModel() =
    ResponseAppointmentDomainModel.AppointmentData.AppointmentAddress(
        postalCode = postalCode.orEmpty(),
        provinceCode = provinceCode.orEmpty(),
        book = compDescription.orEmpty(),
        city = populationDescription.orEmpty(),
        address = description.orEmpty(),
        latitude = latitude.orEmpty(),
        longitude = longitude.orEmpty(),
        number = number.orEmpty(),
        staircase = apartment.orEmpty(),
        letter = gate.orEmpty(),
        appointmentWay = throughType.orEmpty()
    )

/**
 * Only the codes "01" to "04" map to a known type; any other value, including the empty string a
 * missing field becomes, yields UNKNOWN.
 */
private fun parseAppointmentVerificationType(verificationType: String): AppointmentVerificationType =
    when (verificationType) {
        "01" -> AppointmentVerificationType.PRESENTIAL
        "02" -> AppointmentVerificationType.WORKSHOP
        "03" -> AppointmentVerificationType.PHOTO_VERIFICATION
        "04" -> AppointmentVerificationType.MOBILE_PHOTO_VERIFICATION
        else -> AppointmentVerificationType.UNKNOWN
    }

/**
 * Only the codes "01" to "05" map to a known status; any other value, including a missing one sent
 * as empty, yields UNKNOWN.
 */
private fun parseAppointmentVerificationStatus(verificationType: String): AppointmentVerificationStatus =
    when (verificationType) {
        "01" -> AppointmentVerificationStatus.WITHOUT_PROCESS
        "02" -> AppointmentVerificationStatus.VERIFICATION_PENDING
        "03" -> AppointmentVerificationStatus.VERIFIED
        "04" -> AppointmentVerificationStatus.APPOINTMENT_PENDING
        "05" -> AppointmentVerificationStatus.NOT_VERIFIED
        else -> AppointmentVerificationStatus.UNKNOWN
    }

/**
 * A missing list of days becomes an empty list, so callers never receive null.
 */
fun ResponseAppointmentAvailableDatesDataModel.toDomainModel() =
    ResponseAppointmentAvailableDatesDomainModel(
        requestStatus = parseRequestAppointmentDateStatus(requestStatus.orEmpty()),
        days = days?.map { it.toDomainModel() } ?: listOf()
    )

/**
 * A day with no intervals gets an empty hours list rather than null.
 */
fun ResponseAppointmentAvailableDatesDataModel.Days.toDomainModel() =
    ResponseAppointmentAvailableDatesDomainModel.Days(
        date = date.orEmpty(),
        hours = intervals?.map { it.toDomainModel() } ?: listOf()
    )

fun ResponseAppointmentAvailableDatesDataModel.Days.Hours.toDomainModel() =
    ResponseAppointmentAvailableDatesDomainModel.Days.Hours(
        hour = hour.orEmpty()
    )

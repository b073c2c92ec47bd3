package com.galvadex.lineadirecta.data.net.model

import com.galvadex.lineadirecta.data.net.model.client.Carnet
import com.galvadex.lineadirecta.data.net.model.client.ClientModelLdaApi
import com.galvadex.lineadirecta.domain.checkNull
import com.galvadex.lineadirecta.domain.model.BeanGenerarReciboFromAppModel
import com.galvadex.lineadirecta.domain.model.BeanGenerarReciboToAppModel
import com.galvadex.lineadirecta.domain.model.BonusModel
import com.galvadex.lineadirecta.domain.model.ClientModel
import com.galvadex.lineadirecta.domain.model.LicenseModel
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.RequestClientDataEditBonusModel
import com.galvadex.lineadirecta.domain.model.RequestGetDocumentsToSignModel
import com.galvadex.lineadirecta.domain.model.ResponseClientDataEditBonusModel
import com.galvadex.lineadirecta.domain.model.ResponseGetDocumentsToSignModel

/**
 * A null beanListadoRecibos is passed on as null, not as an empty list.
 */
fun BeanGenerarReciboFromAppModel.toDataModel() =
    BeanGenerarReciboFromApp(
        polRef = polRef,
        numsecRenov = numsecRenov,
        ultimaRenovacion = ultimaRenovacion,
        ultimaVariacion = ultimaVariacion,
        beanListadoRecibos = beanListadoRecibos?.toDataModel()
    )

/**
 * A null recibo stays null. Otherwise it is mapped with true.
 */
fun BeanGenerarReciboToApp.toDomainModel() =
    BeanGenerarReciboToAppModel(
        recibo = recibo?.toDomainModel(true),
        reciboSeleccionado = reciboSeleccionado,
        polRef = polRef,
        renov = renov,
        isControlPago = isControlPago,
        isPagoIniciado = isPagoIniciado,
        codError = codError,
        isResult = isResult
    )

/**
 * Motor results go in the first BonusModel slot and home results in the second. An empty list on
 * either side stays empty.
 */
fun ResponseClientDataEditBonusApi.toDomainModel() =
    ResponseClientDataEditBonusModel(
        BonusModel(
            listaCalculoSuplementoMotor.map { it.toDomainModel() },
            listaCalculoSuplementoHogar.map { it.toDomainModel() }
        )
    )

/**
 * Every quote built here gets type CAR and empty name, surname and year, whatever the response
 * holds. endDateException is true only when codCot equals "CORTE" exactly.
 */
fun ResponseClientDataEditBonusApi.ListaCalculoSuplementoHogar.toDomainModel() =
    BonusModel.QuoteDomainModel(
        policeType = cotizacion.presupuesto.impt9Tot.checkNull(),
        identification = poliza.polref,
        name = "",
        surname = "",
        type = PoliceModel.Type.CAR,
        year = "",
        receiptList = cotizacion.objDatosPlazos.desgloseRecibos.map { it.toDomainModel() },
        endDateException = cotizacion.codCot == "CORTE"
    )

fun ResponseClientDataEditBonusApi.ListaCalculoSuplementoHogar.Cotizacion.ObjDatosPlazos.DesgloseRecibo.toDomainModel() =
    BonusModel.QuoteDomainModel.ReceiptModel(
        impRecibo = impRecibo,
        impReciboFinal = impReciboFinal,
        imptMod = imptMod,
        fechaRecibo = fechaRecibo
    )

/**
 * Policies are split by type into three lists, keeping their input order. A policy whose type is
 * not CAR, MOTORBIKE or HOME lands in none of them and is not sent.
 */
fun RequestClientDataEditBonusModel.toDataModel() =
    RequestClientDataEditBonusApi(
        bonusPoliceCarList = policeLIst.filter { it.type == PoliceModel.Type.CAR }
            .map { it.toDataModel() },
        bonusPoliceMotorList = policeLIst.filter { it.type == PoliceModel.Type.MOTORBIKE }
            .map { it.toDataModel() },
        bonusPoliceHomeList = policeLIst.filter { it.type == PoliceModel.Type.HOME }
            .map { it.toDataModel() },
        idCardNumber = idCardNumber,
        name = name,
        firstSurname = firstSurname,
        secondSurname = secondSurname,
        birthDate = birthDate,
        gender = gender.toDataModel(),
        familySituation = civilStatus.toDataModel().value,
        professionalSituation = jobType.toDataModel().value,
        certifiedProfession = occupationType.toDataModel().value,
        listCarnet = licenseList.map { it.toDataModel() }
    )

// Gender code expected by the API: "M" for female, "H" otherwise
fun ClientModel.Gender.toDataModel() =
    when (this) {
        ClientModel.Gender.FEMALE -> "M"
        else -> "H"
    }

/**
 * Null or any unlisted status maps to CIVIL_STATE_SINGLE, so a missing value cannot be told apart
 * from a real single status.
 */
fun ClientModel.CivilStatus?.toDataModel(): ClientModelLdaApi.CivilState =
    when (this) {
        ClientModel.CivilStatus.MARRIED -> ClientModelLdaApi.CivilState.CIVIL_STATE_MARRIED
        ClientModel.CivilStatus.DIVORCED -> ClientModelLdaApi.CivilState.CIVIL_STATE_DIVORCED
        ClientModel.CivilStatus.SEPARATED -> ClientModelLdaApi.CivilState.CIVIL_STATE_SEPARATED
        ClientModel.CivilStatus.SINGLE -> ClientModelLdaApi.CivilState.CIVIL_STATE_SINGLE
        ClientModel.CivilStatus.WIDOWER -> ClientModelLdaApi.CivilState.CIVIL_STATE_WIDOWER
        ClientModel.CivilStatus.COMMON_LAW -> ClientModelLdaApi.CivilState.CIVIL_STATE_COMMON_LAW
        else -> ClientModelLdaApi.CivilState.CIVIL_STATE_SINGLE
    }

/**
 * Null or any unlisted occupation maps to OCCUPATION_TYPE_OTHER_SITUATION.
 */
fun ClientModel.Occupation?.toDataModel() =
    when (this) {
        ClientModel.Occupation.OTHERS_JOB -> ClientModelLdaApi.OccupationType.OCCUPATION_TYPE_OTHERS_JOB
        ClientModel.Occupation.ADMINISTRATION_JOB -> ClientModelLdaApi.OccupationType.OCCUPATION_TYPE_ADMINISTRATION_JOB
        ClientModel.Occupation.OWN_JOB -> ClientModelLdaApi.OccupationType.OCCUPATION_TYPE_OWN_JOB
        ClientModel.Occupation.OTHER_SITUATION -> ClientModelLdaApi.OccupationType.OCCUPATION_TYPE_OTHER_SITUATION
        else -> ClientModelLdaApi.OccupationType.OCCUPATION_TYPE_OTHER_SITUATION
    }

/**
 * Null or any unlisted job maps to JOB_ADMINISTRATIVE_ADMINISTRATION.
 */
fun ClientModel.Job?.toDataModel() =
    when (this) {
        ClientModel.Job.ADMINISTRATIVE_ADMINISTRATION -> ClientModelLdaApi.Job.JOB_ADMINISTRATIVE_ADMINISTRATION
        ClientModel.Job.DIRECTIVE_ADMINISTRATION -> ClientModelLdaApi.Job.JOB_DIRECTIVE_ADMINISTRATION
        ClientModel.Job.NOT_ADMINISTRATIVE_ADMINISTRATION -> ClientModelLdaApi.Job.JOB_NOT_ADMINISTRATIVE_ADMINISTRATION
        ClientModel.Job.ADMINISTRATIVE_OTHERS_JOB -> ClientModelLdaApi.Job.JOB_ADMINISTRATIVE_OTHERS_JOB
        ClientModel.Job.DIRECTIVE_OTHERS_JOB -> ClientModelLdaApi.Job.JOB_DIRECTIVE_OTHERS_JOB
        ClientModel.Job.HOSTELRY_OTHERS_JOB -> ClientModelLdaApi.Job.JOB_HOSTELRY_OTHERS_JOB
        ClientModel.Job.COMMERCIAL_OTHERS_JOB -> ClientModelLdaApi.Job.JOB_COMMERCIAL_OTHERS_JOB
        ClientModel.Job.NOT_ADMINISTRATIVE_OTHERS_JOB -> ClientModelLdaApi.Job.JOB_NOT_ADMINISTRATIVE_OTHERS_JOB
        ClientModel.Job.OPERATOR_OTHERS_JOB -> ClientModelLdaApi.Job.JOB_OPERATOR_OTHERS_JOB
        ClientModel.Job.HIGHER_EDUCATION_OTHERS_JOB -> ClientModelLdaApi.Job.JOB_HIGHER_EDUCATION_OTHERS_JOB
        ClientModel.Job.BUSINESSMAN_OWN_JOB -> ClientModelLdaApi.Job.JOB_BUSINESSMAN_OWN_JOB
        ClientModel.Job.DIRECTIVE_OWN_JOB -> ClientModelLdaApi.Job.JOB_DIRECTIVE_OWN_JOB
        ClientModel.Job.HOSTELRY_OWN_JOB -> ClientModelLdaApi.Job.JOB_HOSTELRY_OWN_JOB
        ClientModel.Job.COMMERCIAL_OWN_JOB -> ClientModelLdaApi.Job.JOB_COMMERCIAL_OWN_JOB
        ClientModel.Job.NOT_ADMINISTRATIVE_OWN_JOB -> ClientModelLdaApi.Job.JOB_NOT_ADMINISTRATIVE_OWN_JOB
        ClientModel.Job.HIGHER_EDUCATION_OWN_JOB -> ClientModelLdaApi.Job.JOB_HIGHER_EDUCATION_OWN_JOB
        ClientModel.Job.PEDDLING_OWN_JOB -> ClientModelLdaApi.Job.JOB_PEDDLING_OWN_JOB
        ClientModel.Job.ART_CULTURE_SPORTS -> ClientModelLdaApi.Job.JOB_ART_CULTURE_SPORTS
        ClientModel.Job.UNEMPLOYED -> ClientModelLdaApi.Job.JOB_UNEMPLOYED
        ClientModel.Job.HOUSE_JOB -> ClientModelLdaApi.Job.JOB_HOUSE_JOB
        ClientModel.Job.RETIRED -> ClientModelLdaApi.Job.JOB_RETIRED
        ClientModel.Job.STUDENT -> ClientModelLdaApi.Job.JOB_STUDENT
        ClientModel.Job.UNIVERSITY_STUDENT -> ClientModelLdaApi.Job.JOB_UNIVERSITY_STUDENT
        ClientModel.Job.PASTORAL_ACTIVITIES -> ClientModelLdaApi.Job.JOB_PASTORAL_ACTIVITIES
        else -> ClientModelLdaApi.Job.JOB_ADMINISTRATIVE_ADMINISTRATION
    }

/**
 * Arguments are positional, so ref, numsecRenov and numSecVar must stay in the BonusPoliceApi
 * constructor order.
 */
fun PoliceModel.toDataModel() =
    RequestClientDataEditBonusApi.BonusPoliceApi(
        ref,
        numsecRenov,
        numSecVar
    )

/**
 * Arguments are positional, so their order must follow the Carnet constructor. Seniority example:
 * antig "" with original year 2010 and license year 2015 sends "2015". With both years equal it
 * sends "".
 */
fun LicenseModel.toDataModel() =
    Carnet(
        type.toDataModel(),
        redemptionDate,
        countryCode,
        acceptInd,
        canjeDate,
        redemptionInd,
        // Falls back to the license year when no seniority is given and it differs from the original year
        if (antig.isNotEmpty()) antig else if (originalLicenseYear?.value == licenseYear?.value) "" else "${licenseYear?.value}",
        salIndCet
    )

/**
 * Any license without a branch here is sent as an empty string.
 */
fun ClientModel.License.toDataModel() =
    when (this) {
        ClientModel.License.LICENSE_A -> "A"
        ClientModel.License.LICENSE_A1 -> "A1"
        ClientModel.License.LICENSE_A2 -> "A2"
        ClientModel.License.LICENSE_B -> "B"
        ClientModel.License.LICENSE_L -> "L"
        else -> ""
    }

fun RequestGetDocumentsToSignModel.toDataModel() =
    RequestGetDocumentsToSignApi(
        polRef = polRef,
        numSecRenov = numSecRenov
    )

/**
 * Pending documents come first, mapped with true. Expired ones follow, mapped with false. Each
 * list keeps its own order.
 */
fun ResponseGetDocumentsToSignApi.toDomainModel() =
    ResponseGetDocumentsToSignModel(
        documentList = documentosPendientesFirma.map { it.toDomainModel(true) } +
                documentosPendientesFirmaExpirados.map { it.toDomainModel(false) }
    )

package com.galvadex.lineadirecta.data.net.model

import com.galvadex.lineadirecta.domain.checkNull
import com.galvadex.lineadirecta.domain.model.CoverModel
import com.galvadex.lineadirecta.domain.model.InsuredMotorPersonModel
import com.galvadex.lineadirecta.domain.model.InsuredPersonModel
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.RequestBrandImageModel
import com.galvadex.lineadirecta.domain.model.Role
import com.galvadex.lineadirecta.domain.model.SumaAcumulatedDiscountModel
import com.galvadex.lineadirecta.domain.model.SumaPlasticStatus
import com.galvadex.lineadirecta.domain.model.VehicleModel
import com.galvadex.lineadirecta.domain.model.bank.HomePoliceBankAccountModel
import com.galvadex.lineadirecta.domain.model.bank.MotorPoliceBankAccountModel
import com.galvadex.lineadirecta.domain.model.bank.PoliceBankAccountModel
import com.galvadex.lineadirecta.domain.toTimeStampFromDDMMYYYY
import kotlin.TypeCastException

private const val LDA_API_IMAGE_DOMAIN = "https://www.insurer.example"

/**
 * Values of tipoLimite that select the container limit (limitOne) and the content limit
 * (limitTwo).
 */
private const val CONTAINER = "CTE"
private const val CONTENT = "CDO"

private const val OTHERS = "Otros"
private const val OTHERS_PROMOTIONS = "OTROS"

/**
 * Bank api model to domain
 */

fun ListaCuentasBancarias.toHomeDomainModel(): HomePoliceBankAccountModel {
    return HomePoliceBankAccountModel(
        number = iban,
        picture = parseUrlImage(imagen),
        accountType = PoliceBankAccountModel.AccountType.IBAN,
        addressLine1 = linea1Direccion,
        addressLine2 = linea2Direccion,
        addressLine3 = linea3Direccion
    )
}

fun ListaCuentasBancarias.toMotorDomainModel(type: PoliceModel.Type): MotorPoliceBankAccountModel {
    return MotorPoliceBankAccountModel(
        type = type,
        number = iban,
        accountType = PoliceBankAccountModel.AccountType.IBAN,
        vehicleModel = VehicleModel(
            brand = marca,
            model = modelo,
            version = version,
            registration = matricula,
            image = parseUrlImage(imagen)
        )
    )
}

fun ListaTarjetas.toMotorDomainModel(type: PoliceModel.Type): MotorPoliceBankAccountModel {
    return MotorPoliceBankAccountModel(
        type = type,
        number = tarjetaBancaria,
        accountType = PoliceBankAccountModel.AccountType.CARD,
        vehicleModel = VehicleModel(
            brand = marca,
            model = modelo,
            version = version,
            registration = matricula,
            image = "$LDA_API_IMAGE_DOMAIN$imagen"
        )
    )
}

fun ListaTarjetas.toHomeDomainModel(): HomePoliceBankAccountModel {
    return HomePoliceBankAccountModel(
        number = tarjetaBancaria,
        picture = parseUrlImage(imagen),
        accountType = PoliceBankAccountModel.AccountType.CARD,
        addressLine1 = linea1Direccion,
        addressLine2 = linea2Direccion,
        addressLine3 = linea3Direccion
    )
}

/**
 * Any entry whose indVehiculo is not "M", "C" or "H" throws TypeCastException, so one bad account
 * or card fails the whole list. Accounts come before cards in the result, and an item equal to an
 * earlier one is dropped.
 */
fun BankDataModelLdaApi.toDomainModel(): List<PoliceBankAccountModel> {
    //2 things to do in this method, it calculates to know which class (home or motor), and motor need again type of vehicle
    //Union set only works over equals or hashcode, we want only get distinct items
    return listaCuentasBancarias.map { bancarias ->
        when (bancarias.indVehiculo) {
            "M" -> bancarias.toMotorDomainModel(PoliceModel.Type.MOTORBIKE)
            "C" -> bancarias.toMotorDomainModel(PoliceModel.Type.CAR)
            "H" -> bancarias.toHomeDomainModel()
            else -> throw TypeCastException()
        }
    }.union(listaTarjetas.map { card ->
        when (card.indVehiculo) {
            "M" -> card.toMotorDomainModel(PoliceModel.Type.MOTORBIKE)
            "C" -> card.toMotorDomainModel(PoliceModel.Type.CAR)
            "H" -> card.toHomeDomainModel()
            else -> throw TypeCastException()

        }
    }).toList()
}

/** Covenants api model to domain */
fun Coberturas.toDomain(): List<CoverModel> {

    // Covers keep table order: all of table 1, then table 2, then table 3.
    val tableOne = mutableListOf<TablaCoberturas>().also { list ->
        list.addAll(tablaCoberturas1)
        list.addAll(tablaCoberturas2)
        list.addAll(tablaCoberturas3)
    }

    return tableOne.map { it.toDomain() }
}

fun TablaCoberturas.toDomain(): CoverModel {
    return CoverModel(
        title = descripcionSubgarantia.checkNull(),
        limitOne = descriLimite1.checkNull(),
        limitTwo = descriLimite2.checkNull(),
        validityDateTimestamp = try {
            // Only NumberFormatException falls back to 0L. Any other exception from reading or
            // parsing the date propagates to the caller.
            val date = literalFechaEntradaEnVigor.checkNull()
            date.toTimeStampFromDDMMYYYY()
        } catch (exception: NumberFormatException) {
            0L
        },
        validityDate = literalFechaEntradaEnVigor.checkNull(),
        status = when {
            // The status follows the raw date text, not the parsed timestamp. A present but
            // unparsable date still gives DATE_AND_LIMITS with a timestamp of 0.
            literalFechaEntradaEnVigor.isNullOrEmpty().not() -> CoverModel.Status.DATE_AND_LIMITS
            else -> CoverModel.Status.ONLY_LIMITS
        }
    )
}

fun ObjListaCoberturasHogar.toDomain(): CoverModel {

    // Only the first limit of each type is used. A missing type leaves that limit as an empty
    // string.
    return CoverModel(
        title = descriCobertura,
        limitOne = vectLimitesSubgarantiaHO.firstOrNull { it.tipoLimite == CONTAINER }?.descriLimite
            ?: "",
        limitTwo = vectLimitesSubgarantiaHO.firstOrNull { it.tipoLimite == CONTENT }?.descriLimite
            ?: "",
        status = getCoverModelStatus(bloque, vectLimitesSubgarantiaHO.size),
    )
}

private fun getCoverModelStatus(bloque: Int, vectLimitesSubgarantiaHOSize: Int): CoverModel.Status {
    return when {
        // Block 1 needs at least one limit and block 2 exactly one. Anything else, such as block 1
        // with no limits or block 2 with two, gives NO_LIMITS.
        bloque == 1 && (vectLimitesSubgarantiaHOSize.takeIf { it > 0 } != null) -> CoverModel.Status.CONTAINER_AND_CONTINENT_LIMITS
        bloque == 2 && (vectLimitesSubgarantiaHOSize.takeIf { it == 1 } != null) -> CoverModel.Status.ONLY_LIMITS
        else -> CoverModel.Status.NO_LIMITS
    }
}

fun RequestBrandImageModel.toDataModel() = RequestBrandImageLdaApi(
    indVeh = type.letter,
    marca = brandVehicle
)

fun getIndVehicle(type: PoliceModel.Type): String {
    return when (type) {
        PoliceModel.Type.CAR -> "C"
        PoliceModel.Type.MOTORBIKE -> "M"
        PoliceModel.Type.HOME -> "H"
    }
}

private fun parsePoliceType(indVehicle: String): PoliceModel.Type {
    return when (indVehicle) {
        "M" -> PoliceModel.Type.MOTORBIKE
        "C" -> PoliceModel.Type.CAR
        "H" -> PoliceModel.Type.HOME
        else -> PoliceModel.Type.CAR
    }
}

/**
 * The four fixed roles always come first, then secondary drivers in source order, so the list has
 * at least four entries.
 */
fun ObjDatosFigurasMotor.toMotorDomainModel(): List<InsuredMotorPersonModel> {
    return listOf(
        objDatosConductorPrincipal.toMotorDomainModel(Role.MAIN_DRIVER),
        objDatosTomador.toMotorDomainModel(Role.TAKER),
        objDatosPagador.toMotorDomainModel(Role.PAYER),
        objDatosPropietario.toMotorDomainModel(Role.OWNER)
    ) + vectConductoresSecundarios.map {
        it.toMotorDomainModel(Role.SECONDARY_DRIVER)
    }
}

fun ObjDatosPersona.toMotorDomainModel(role: Role): InsuredMotorPersonModel {
    return InsuredMotorPersonModel(
        name = nombre,
        firstSurname = apellido1,
        secondSurname = apellido2,
        documentNumber = documento,
        birthDate = fechaNacimiento,
        role = role,
        licenseNumber = refPersona,
        licenseType = tipoCarnet,
        seniority = antigCarnet
    )
}

fun ObjDatosAsegurado.toDomainModel(): InsuredPersonModel {
    return InsuredPersonModel(
        name = nombre.checkNull(),
        surname1 = apellido1.checkNull(),
        surname2 = apellido2.checkNull(),
        documentNumber = documento.checkNull(),
        birthDate = fechaNacimiento,
        role = Role.INSURED,
    )
}

/**
 * Payer comes before taker here, the reverse of the motor order.
 */
fun ObjDatosFigurasHome.toDomainModel(): List<InsuredPersonModel> {
    return listOf(
        objDatosPagador.toHomeDomainModel(Role.PAYER),
        objDatosTomador.toHomeDomainModel(Role.TAKER),
    )
}

fun ObjDatosPersona.toHomeDomainModel(role: Role): InsuredPersonModel {
    return InsuredPersonModel(
        name = nombre.checkNull(),
        surname1 = apellido1.checkNull(),
        surname2 = apellido2.checkNull(),
        documentNumber = documento.checkNull(),
        birthDate = fechaNacimiento,
        role = role,
    )
}

/**
 * reasonHighCard is true only when motivoAltaTarjeta is exactly "G".
 */
fun RequestSumaCardDataLdaApi.toDomainModel(): SumaAcumulatedDiscountModel {
    return SumaAcumulatedDiscountModel(
        insuredCars = bienAsegurado,
        accumulatedDiscount = descuentoAcumulado,
        nssDiscount = numTarjetaSuma,
        numPolicy = numPoliza,
        renewDate = fechaRenovacion,
        habitualEstablishment = nombreEstablecimientoHabitual,
        habitualAddressEstablishment = direccionEstablecimientoHabitual,
        typePolicy = tipoPoliza,
        haveSuma = parseHaveSuma(tieneSuma),
        reasonHighCard = motivoAltaTarjeta == "G",
        sumaPlasticStatus = parseSumaPlasticStatus(estadoPlastico)
    )
}

/**
 * Null or any unlisted code maps to UNKNOWN.
 */
private fun parseSumaPlasticStatus(plasticStatus: String?): SumaPlasticStatus {
    return when (plasticStatus) {
        "E" -> SumaPlasticStatus.PENDING
        "A" -> SumaPlasticStatus.OLD
        else -> SumaPlasticStatus.UNKNOWN
    }
}

/**
 * Only an exact "S" counts. Null, lowercase or any other value gives false.
 */
fun parseHaveSuma(tieneSuma: String?): Boolean {
    return tieneSuma == "S"
}

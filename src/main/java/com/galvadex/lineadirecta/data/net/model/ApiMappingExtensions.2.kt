package com.galvadex.lineadirecta.data.net.model

import com.galvadex.lineadirecta.data.net.model.client.Polizas
import com.galvadex.lineadirecta.domain.checkNull
import com.galvadex.lineadirecta.domain.model.AddressModel
import com.galvadex.lineadirecta.domain.model.BankAccountModel
import com.galvadex.lineadirecta.domain.model.C3N3Model
import com.galvadex.lineadirecta.domain.model.PoliceHomeModel
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.PoliceVehicleMotorbikeModel
import com.galvadex.lineadirecta.domain.toHandleCurrencySymbol
import com.galvadex.lineadirecta.domain.toTimeStampFromDDMMYYYY
import java.util.Locale

private const val BASE_HTTP_URL = "https://www.insurer.example"

private fun Polizas.BeanSuplementoVerificacion.toDomainModel(
    police: Polizas,
    fechaVigor15dias: Boolean,
    maxPendingPhotosCount: Int?
): PoliceModel.SupplementVerification {
    // Same brand, version and model means only the coverage changed
    val supplementType = if (police.refMarca == refMarca && police.refVersion == refVersion && police.refModelo == refModelo) {
        PoliceModel.SupplementType.COVERAGE_CHANGE
    } else {
        // Any mismatch among brand, version or model counts as a car change, including a null on
        // one side only.
        PoliceModel.SupplementType.CAR_CHANGE
    }
    return PoliceModel.SupplementVerification(
        fecvigor = fecvigor.checkNull(),
        horavigor = horavigor.checkNull(),
        refMarca = refMarca.checkNull(),
        refModelo = refModelo.checkNull(),
        refMat = refMat.checkNull(),
        refVersion = refVersion.checkNull(),
        color = cod3Color.parseCarColor(),
        descProducto = descProducto.checkNull(),
        coberturaComplementaria = coberturas,
        supplementType = supplementType,
        fotosPendientesVerif = beanVerificacion?.fotosPendientesVerif ?: emptyList(),
        claimPhotos = beanVerificacion?.fotosReclamadas2?.map {
            it.toDomainModel()
        } ?: emptyList(),
        verificationType = when {
            // States in SUPPLEMENT_VERIFICATION_ENABLED are checked before "03". If the
            // verification bean is missing, they end as NO_VERIFICATION.
            PoliceModel.SUPPLEMENT_VERIFICATION_ENABLED.contains(estadoVerificacion) -> {
                this@toDomainModel.beanVerificacion?.parseSupplementVerificationType(
                    fechaVigor15dias = fechaVigor15dias,
                    supplementPendingPhotosCount = maxPendingPhotosCount
                ) ?: PoliceModel.VerificationType.NO_VERIFICATION
            }
            estadoVerificacion == "03" -> {
                PoliceModel.VerificationType.SUCCESS
            }
            else -> {
                PoliceModel.VerificationType.NO_VERIFICATION
            }
        },
        imageUrl = parseUrlImage(urlImagenMarca),
        verificationCode = beanVerificacion
            ?.verificationCode.orEmpty().ifBlank { verificationCode.orEmpty() }
    )
}

fun String?.parseCarColor(): PoliceModel.CarColor {
    // Null and any unlisted code fall back to WHITE, the same as "001". Only "099" maps to OTHER.
    return when (this) {
        "001" -> PoliceModel.CarColor.WHITE
        "002" -> PoliceModel.CarColor.YELLOW
        "003" -> PoliceModel.CarColor.GOLD
        "004" -> PoliceModel.CarColor.RED
        "005" -> PoliceModel.CarColor.GREEN
        "006" -> PoliceModel.CarColor.BLUE
        "007" -> PoliceModel.CarColor.GRAY
        "008" -> PoliceModel.CarColor.SILVER
        "009" -> PoliceModel.CarColor.BLACK
        "099" -> PoliceModel.CarColor.OTHER
        else -> PoliceModel.CarColor.WHITE
    }
}

fun Polizas.toHomeDomainModel(
    company: PoliceModel.Company = PoliceModel.Company.LDA,
    typeOwner: PoliceModel.TypeOwner = PoliceModel.TypeOwner.SELF
): PoliceHomeModel {
    return PoliceHomeModel(
        numCta = numCta,
        fechaVigor = fechaVigor.toTimeStampFromDDMMYYYY(),
        fechaVigorHome = fechaVigor,
        horaVigor = horaVigor,
        time = fechaVencimiento,
        bankAccount = BankAccountModel(
            dc = dc,
            banco = banco,
            sucursal = sucursal,
            numCta = numCta
        ),
        validDate = mostrarFechVigorFormaPago,
        renewalNotice = indAvisoRenov == "S",
        estado = descEstado,
        stateCode = parseStatePoliceCode(estado),
        stateIca = estado,
        indAvisoRenov = indAvisoRenov,
        polRef = polRef,
        urlImagenMarca = parseUrlImage(urlImagenMarca),
        company = company,
        typeOwner = typeOwner,
        descTipoPago = descTipoPago,
        recibosRechazados = recibosRechazados,
        typePolice = parseTypePolice(producto),
        producto = descProducto.toHandleCurrencySymbol(),
        beanDomicilioInternet = AddressModel(
            typeStreet = beanDomicilioInternet.tipoVia,
            streetName = beanDomicilioInternet.descri50Via,
            number = beanDomicilioInternet.numero,
            floor = beanDomicilioInternet.piso,
            door = beanDomicilioInternet.puerta,
            province = beanDomicilioInternet.descri30Provincia,
            locality = beanDomicilioInternet.descri50Poblacion,
            postalCode = beanDomicilioInternet.codPostal
        ),
        numSecRenov = numsecRenov,
        numSecVar = numsecVar,
        stContrato = stContrato.orEmpty(),
        tipoPago = tipoPago,
        claimPhotos = beanVerificacion?.fotosReclamadas2?.map {
            it.toDomainModel()
        } ?: emptyList(),
        usuarioAceptacion = usuarioAceptacion,
        country = countryCode(cod2Idioma),
        noRenewalMarkValid = noRenewalMarkIndex == "S",
        c3n3 = parseC3N3(
            c3n3 = c3n3,
            cancellationIndex = documentCancellationIndex,
            cancellationState = documentCancellationState
        ),
        hasPendingReceipts = hasPendingReceipts == "S"
    )
}

fun Polizas.toMotorbikeDomainModel(
    company: PoliceModel.Company = PoliceModel.Company.LDA,
    typeOwner: PoliceModel.TypeOwner = PoliceModel.TypeOwner.SELF
): PoliceVehicleMotorbikeModel {
    return PoliceVehicleMotorbikeModel(
        numCta = polRef,
        fechaVigor = fechaVigor.toTimeStampFromDDMMYYYY(),
        time = fechaVencimiento,
        fechaVigorHome = fechaVigor,
        horaVigor = horaVigor,
        validDate = mostrarFechVigorFormaPago,
        renewalNotice = indAvisoRenov == "S",
        refMarca = refMarca,
        refModelo = refModelo,
        refVersion = refVersion,
        typePolice = parseTypePolice(producto),
        producto = descProducto.toHandleCurrencySymbol(),
        refMat = refMat,
        polRef = polRef,
        company = company,
        estado = descEstado,
        stateCode = parseStatePoliceCode(estado),
        stateIca = estado,
        urlImagenMarca = parseUrlImage(urlImagenMarca),
        recibosRechazados = recibosRechazados,
        bankAccount = BankAccountModel(
            dc = dc,
            banco = banco,
            sucursal = sucursal,
            numCta = numCta
        ),
        typeOwner = typeOwner,
        descTipoPago = descTipoPago,
        numSecRenov = numsecRenov,
        numSecVar = numsecVar,
        stContrato = stContrato.orEmpty(),
        tipoPago = tipoPago,
        indAvisoRenov = indAvisoRenov,
        usuarioAceptacion = usuarioAceptacion,
        country = countryCode(cod2Idioma),
        noRenewalMarkValid = noRenewalMarkIndex == "S",
        c3n3 = parseC3N3(
            c3n3 = c3n3,
            cancellationIndex = documentCancellationIndex,
            cancellationState = documentCancellationState
        ),
        hasPendingReceipts = hasPendingReceipts == "S"
    )
}

/**
 * A missing C3N3 message still produces a model, with empty title, description and action. The
 * cancellation fields are filled from their own inputs.
 */
private fun parseC3N3(
    c3n3: Polizas.C3N3MessageResponse?,
    cancellationIndex: String?,
    cancellationState: String?
): C3N3Model {
    return C3N3Model(
        title = c3n3?.title.orEmpty(),
        description = c3n3?.description.orEmpty(),
        action = c3n3?.action.orEmpty(),
        stateCancellation = parseCancellationState(cancellationState),
        indexCancellation = cancellationIndex == "C" || cancellationIndex == "R" || cancellationIndex == "F"
    )
}

private fun parseUrlImage(urlImage: String?): String {
    // A null URL gives an empty string. Any other value, even an empty one, is appended to
    // BASE_HTTP_URL with no separator added, so the stored path must carry its own leading slash.
    urlImage?.let { return "$BASE_HTTP_URL$it" }
    return ""
}

private fun countryCode(countryCode: String?): PoliceModel.Country {
    // The match ignores case, so "ES" and "es" both give SPAIN. Null or any other code gives
    // UNKNOWN.
    return if (countryCode?.lowercase(Locale.getDefault()) == "es") PoliceModel.Country.SPAIN
    else PoliceModel.Country.UNKNOWN
}

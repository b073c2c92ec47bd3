package com.galvadex.lineadirecta.data.net.model

import com.galvadex.lineadirecta.data.net.model.technical_cancellation.RequestMotorSuperVisionApi
import com.galvadex.lineadirecta.data.net.model.technical_cancellation.RequestTechnicalCancellationAcceptCarApi
import com.galvadex.lineadirecta.data.net.model.technical_cancellation.RequestTechnicalCancellationCarApi
import com.galvadex.lineadirecta.data.net.model.technical_cancellation.RequestTechnicalCancellationMotoApi
import com.galvadex.lineadirecta.data.utils.isPenelope
import com.galvadex.lineadirecta.domain.map.LocationPath
import com.galvadex.lineadirecta.domain.model.LocationModel
import com.galvadex.lineadirecta.domain.model.Polyline
import com.galvadex.lineadirecta.domain.model.RequestGetAddressGoogleModel
import com.galvadex.lineadirecta.domain.model.RequestUpdateHomeManagementModel
import com.galvadex.lineadirecta.domain.model.ResponseGenericSuplementModel
import com.galvadex.lineadirecta.domain.model.ResponseGooglePathModel
import com.galvadex.lineadirecta.domain.model.technical_cancellation.RequestTechnicalCancellationAcceptCarModel
import com.galvadex.lineadirecta.domain.model.technical_cancellation.RequestTechnicalCancellationCarModel
import com.galvadex.lineadirecta.domain.model.technical_cancellation.RequestTechnicalCancellationMotoModel
import com.galvadex.lineadirecta.domain.toDecimalCurrency
import com.google.maps.model.LatLng
import timber.log.Timber

fun RequestTechnicalCancellationAcceptCarModel.toDataModel() = RequestTechnicalCancellationAcceptCarApi(
    code = code,
    date = date,
    time = time,
    supervision = RequestMotorSuperVisionApi(),
    renovationNumber = renovationNumber,
    varNumber = varNumber,
    policeReference = policeReference,
    user = user,
    version = version,
    codCot = codCot
)

fun RequestTechnicalCancellationMotoModel.toDataModel() = RequestTechnicalCancellationMotoApi(
    code = code,
    date = date,
    time = time,
    renovationNumber = renovationNumber,
    varNumber = varNumber,
    policeReference = policeReference,
    user = user,
    indexPayment = if (indexPayment) "S" else "N",
    indexDate = if (indexDate) "S" else "N",
    indexHour = if (indexHour) "S" else "N"
)

fun RequestTechnicalCancellationCarModel.toDataModel() = RequestTechnicalCancellationCarApi(
    code = code,
    date = date,
    time = time,
    renovationNumber = renovationNumber,
    varNumber = varNumber,
    policeReference = policeReference,
    user = user
)

fun ResponseUpdateManagementMotorApi.toDomainModel() =
    ResponseGenericSuplementModel(
        calledCustomerSupport = cotizacionMotor?.indMostrarPostal?.let { true }
            ?: cotizacionHogar?.indMostrarPostal?.let { true },
        requestSucceeded = cotizacionMotor?.indMostrarDigital?.let { true }
            ?: cotizacionHogar?.indMostrarDigital?.let { true },
        showMessage = codRespuesta != "KO",
        receiptsList = receiptsDetails?.receiptList?.map { it.toDomainModel() } ?: emptyList(),
        generateDocumentationType = parseGenerateDocumentationType(
            cotizacionMotor?.indMostrarDigital?.uppercase(),
            cotizacionMotor?.indMostrarPostal?.uppercase()
        ),
        entryIntoForce = cotizacionMotor?.fechaEntradaVigor ?: ""
    )

fun ResponseUpdateManagementHomeApi.toDomainModel() =
    ResponseGenericSuplementModel(
        calledCustomerSupport = cotizacionMotor?.indMostrarPostal?.let { true }
            ?: cotizacionHogar?.indMostrarPostal?.let { true },
        requestSucceeded = cotizacionMotor?.indMostrarDigital?.let { true }
            ?: cotizacionHogar?.indMostrarDigital?.let { true },
        showMessage = codRespuesta != "KO",
        receiptsList = receiptsDetails?.receiptList?.map { it.toDomainModel() } ?: emptyList(),
        generateDocumentationType = parseGenerateDocumentationType(
            cotizacionHogar?.indMostrarDigital,
            cotizacionHogar?.indMostrarPostal
        ),
        entryIntoForce = cotizacionHogar?.fechaVigor ?: ""
    )

fun ReceiptsDetails.Receipt.toDomainModel() =
    ResponseGenericSuplementModel.Receipt(
        date = date ?: "",
        amount = (amount ?: "").toDecimalCurrency(showCurrencyIsoCode = true),
        finalAmount = (finalAmount ?: "").toDecimalCurrency(showCurrencyIsoCode = true),
        financialAmount = financialAmount ?: "",
        taxAmount = taxAmount ?: "",
        moduleAmount = (moduleAmount ?: "").toDecimalCurrency(showCurrencyIsoCode = true),
        netAmount = netAmount ?: "",
        numSecReceipts = numSecReceipts ?: ""
    )

fun parseGenerateDocumentationType(digitalDocument: String?, postalDocument: String?) =
    when {
        // The match is exact and case-sensitive. When both flags are "S", DIGITAL wins.
        digitalDocument == "S" -> ResponseGenericSuplementModel.GenerateDocumentationType.DIGITAL
        postalDocument == "S" -> ResponseGenericSuplementModel.GenerateDocumentationType.POSTAL
        else -> ResponseGenericSuplementModel.GenerateDocumentationType.NONE
    }

fun RequestUpdateHomeManagementModel.toDataModel() = RequestUpdateHomeManagementApi(
    polRef = polRef,
    numsecVar = numsecVar,
    numsecRenov = numsecRenov,
    fechaEntradaVigor = fechaEntradaVigor,
    nombreBanco = nombreBanco,
    entidadExtranjera = entidadExtranjera,
    indArrendadorPublico = indArrendadorPublico,
    arrendadorPublico = arrendadorPublico,
    modificarCapitalesYCoberturas = modificarCapitalesYCoberturas,
    impContinenteSeleccionado = impContinenteSeleccionado,
    impContenidoSeleccionado = impContenidoSeleccionado,
    modificarCuentaBancaria = modificarCuentaBancaria,
    beanAnadirCuenta = beanAnadirCuenta,
    modificarDatosHipotecaarios = modificarDatosHipotecaarios,
    indHipoteca = indHipoteca,
    tipoCuenta = tipoCuenta,
    entidadNacional = entidadNacional,
    fechaVencimiento = fechaVencimiento,
    numPrestamo = numPrestamo,
    coverageToContract = listOf(
        RequestUpdateHomeManagementApi.CoverageToContract(
            codCobertura = coverageToContract
        )
    ),
    updateCoverage = updateCoverage
)

fun RequestGetAddressGoogleModel.toDataModel() = RequestGetAddressGoogleApi(
    latOrigin = latOrigin,
    lonOrigin = lonOrigin,
    latFinal = latFinal,
    lonFinal = lonFinal
)

/**
 * Convert [ResponseGooglePathModel] to [LocationPath]
 */
fun ResponseGooglePathModel.toLocationPath(): LocationPath {
    var path = LocationPath(0L, emptyList())
    val listLatLng = mutableListOf<LatLng>()
    try {
        // Only the first route is used. Any further routes are ignored.
        if (routes?.size ?: 0 > 0) {
            routes?.get(0)?.legs?.let { legs ->
                for (k in legs.indices) {
                    legs[k].steps?.let { steps ->
                        for (i in steps.indices) {
                            val padre = steps[i]
                            // A step without sub-steps contributes its own polyline. Otherwise the
                            // polylines of its sub-steps are used instead, and the parent polyline
                            // is not.
                            if (padre.steps == null || 0 == padre.steps?.size ?: 0) {
                                padre.polyline?.let { padrePolyLine ->
                                    for (point in padrePolyLine.decodePath()) {
                                        listLatLng.add(LatLng(point.lat, point.lng))
                                    }
                                    path =
                                        path.copy(timeLeftSeconds = path.timeLeftSeconds + padre.duration.value)
                                }
                            } else {
                                for (j in padre.steps?.indices ?: emptyList<Int>()) {
                                    padre.steps?.get(j)?.polyline?.let { hijosPolyline ->
                                        for (point in hijosPolyline.decodePath()) {
                                            listLatLng.add(LatLng(point.lat, point.lng))
                                        }
                                    }
                                    // The parent step's duration is added once for each sub-step.
                                    path =
                                        path.copy(timeLeftSeconds = path.timeLeftSeconds + padre.duration.value)
                                }
                            }
                        }
                    }
                }
            }
        }
    } catch (e: Exception) {
        // If decoding fails, the points and time collected up to the failure are still returned.
        Timber.e(
            ResponseGooglePathModel::class.java.name,
            "Error updating parsing data"
        )
    }
    return path.copy(
        routePath = listLatLng.map { point -> LocationModel(point.lat, point.lng) }
    )
}

/**
 * Decodes the encoded points of a [Polyline] from a Google Maps Directions API
 * response into a list of LatLng points.
 */
fun Polyline.decodePath(): List<LatLng> {
    var encoded = points
    val len = encoded.length

    // Preallocate to an upper bound on the final length.
    val path = ArrayList<LatLng>(len / 2)
    val index = intArrayOf(0)
    var lat = 0
    var lng = 0
    var result: Int
    var shift: Int
    var b: Int

    // A truncated string, or one with an odd number of values, throws an index error here.
    while (index[0] < len) {
        shift = 0
        result = 1
        do {
            // Each 5-bit chunk is read as char minus 63, less one more. Starting result at 1
            // cancels those extra ones together with the 0x20 continuation bits, so b >= 0x1f
            // means another chunk follows. For example, "?" (code 63) gives b = -1, result 0, and
            // the loop stops.
            b = encoded[index[0]++].code - 63 - 1
            result += b shl shift
            shift += 5
        } while (b >= 0x1f)
        // A set low bit marks a negative value. Result 1 gives -1, result 2 gives 1, and result 3
        // gives -2.
        lat += if (result and 1 != 0) (result shr 1).inv() else result shr 1

        shift = 0
        result = 1
        do {
            b = encoded[index[0]++].code - 63 - 1
            result += b shl shift
            shift += 5
        } while (b >= 0x1f)
        lng += if (result and 1 != 0) (result shr 1).inv() else result shr 1

        // Values are cumulative deltas in units of 1e-5 degrees, so the running totals 3850000 and
        // -12020000 give 38.5 and -120.2.
        path.add(LatLng(lat * 1e-5, lng * 1e-5))
    }

    return path
}

fun String.addPromotionParams(): String {
    // The campaign prefix depends on isPenelope(), pg5 or lda. Spaces in the campaign name are
    // already percent-encoded.
    val params = if (isPenelope()) {
        "&utm_source=digitalizacion&utm_medium=app&utm_campaign=pg5_app_mis%20promociones"
    } else {
        "&utm_source=digitalizacion&utm_medium=app&utm_campaign=lda_app_mis%20promociones"
    }
    // Parameters are appended with "&", so this expects the URL to already carry a query string.
    return this + params
}

fun String.addYourPromotionParams(): String {
    val params = if (isPenelope()) {
        "&utm_source=digitalizacion&utm_medium=app&utm_campaign=pg5_app_tus%20promociones"
    } else {
        "&utm_source=digitalizacion&utm_medium=app&utm_campaign=lda_app_tus%20promociones"
    }
    return this + params
}

fun String.addChangePassParams(): String {
    val params = if (isPenelope()) {
        "&utm_source=digitalizacion&utm_medium=app&utm_campaign=pg5_app_Cambio%20contrasenia&app_client=APP"
    } else {
        "&utm_source=digitalizacion&utm_medium=app&utm_campaign=lda_app_Cambio%20contrasenia&app_client=APP"
    }
    return this + params
}

fun String.webViewQueryParams(): String {
    val params = if (isPenelope()) {
        "?utm_source=digitalizacion&utm_medium=app&utm_campaign=pg5_app_coberturas"
    } else {
        "?utm_source=digitalizacion&utm_medium=app&utm_campaign=lda_app_coberturas"
    }
    // Parameters are appended with "?", so this expects a URL without a query string.
    return this + params
}

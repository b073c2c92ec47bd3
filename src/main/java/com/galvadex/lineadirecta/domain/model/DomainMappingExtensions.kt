/*
 * Extension functions convert between domain models and the map layer's MapLocation, and from
 * ListRecieves to ResponseListReceiptsModel. Each builds a new object field by field. The
 * tow-state pair carries coordinates as text, so converting back needs numeric coordenateX and
 * coordenateY strings.
 */
package com.galvadex.lineadirecta.domain.model

import com.galvadex.lineadirecta.domain.checkNull
import com.galvadex.lineadirecta.domain.map.AddressLocation
import com.galvadex.lineadirecta.domain.map.MapLocation

/**
 * ref comes from verificationPoliceModel and the coordinates from location; image goes through
 * checkNull, and progress and title come from the caller.
 */
fun VerificationPhotoModel.toUploadModel(
    progress: Int,
    title: String
): VerificationImageUploadModel = VerificationImageUploadModel(
    title = title,
    image = image.checkNull(),
    ref = verificationPoliceModel.ref,
    latitude = location.lat,
    longitude = location.long,
    uploadProgress = progress
)

fun MapLocation.toLocationModel(): LocationModel = LocationModel(lat, long)

/**
 * A non-null zoom gives a copy with that zoom; null keeps the zoom the constructor sets.
 */
fun LocationModel.toMapLocation(zoom: Float? = null) =
    MapLocation(lat = this.latitude, long = this.longitude).let {
        zoom?.let { newZoom ->
            it.copy(zoom = newZoom)
        } ?: it
    }

/**
 * lat becomes coordenateX and long becomes coordenateY as toString text, so 40.4 gives "40.4"; a
 * null address becomes an empty string, and adminArea maps to province.
 */
fun MapLocation.toTowStateAddressModel(): ResponseTowStateAddressModel {
    return ResponseTowStateAddressModel(
        coordenateX = this.lat.toString(),
        coordenateY = this.long.toString(),
        cp = this.fullAddress.cp,
        address = this.address ?: "",
        location = this.fullAddress.locality,
        number = this.fullAddress.number,
        country = this.fullAddress.country,
        province = this.fullAddress.adminArea,
    )
}

fun ResponseTowStateAddressModel.toMapLocation(): MapLocation {
    return MapLocation(
        lat = this.coordenateX.toDouble(),
        long = this.coordenateY.toDouble(),
        address = this.address,
        fullAddress = AddressLocation(
            number = number,
            cp = this.cp,
            country = this.country,
            locality = this.location,
            adminArea = this.province
        )
    )
}

/**
 * Maps each Spanish-named receipt field to its English counterpart; filterNotNull drops null
 * discount entries, and a null list stays null.
 */
fun ListRecieves.toResponseListReceiptsModel(): ResponseListReceiptsModel {
    return ResponseListReceiptsModel(
        refOperation = this.refOperacion,
        partialPay = this.pagadoParcial,
        dateSpecialEmission = this.fechaEmisionEspecial,
        rawAmount = this.importeBruto,
        dateMovement = this.fechaMovimiento,
        state = this.situacion,
        totalAmount = this.importeTotal,
        sumaDiscount = this.sumaDescuentos,
        dateEmission = this.fechaEmision,
        order = this.orden,
        sequenceNumber = this.numeroSecuencia,
        stateDescription = this.descripcionSituacion,
        rechargeAmount = this.importeRecargo,
        polRef = this.polRef,
        renov = this.renov,
        typePay = this.tipoPago,
        listReceiptsDiscounts = this.listaRecibosDescuentos?.filterNotNull(),
    )
}

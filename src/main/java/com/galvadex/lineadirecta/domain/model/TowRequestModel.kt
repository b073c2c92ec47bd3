/*
 * Mutable Serializable data class holding a tow request's details, with a helper that flattens its
 * map location into one address line.
 */
package com.galvadex.lineadirecta.domain.model

import com.galvadex.lineadirecta.domain.map.MapLocation
import com.galvadex.lineadirecta.domain.remove0Address
import java.io.Serializable

private const val SEPARATOR_ADDRESS = ", "

data class TowRequestModel (
    var date : String = "",
    var time : String = "",
    var vehiclePosition: MapLocation? = null,
    var positionMoreInfos : String = "",
    val problemAccident: Boolean = false,
    var incidentType : String = "",
    var breakDownMoreInfo : String = "",
    var isParkingAvailable: Boolean = false,
    var additionalInfo : String = "") : Serializable {

        /**
         * Returns an empty string when vehiclePosition is null. Otherwise it gives the address, a
         * comma and space, the locality, a space, then cp.
         */
        fun getFullAddress() : String {
            val stringBuilder = StringBuilder()
            vehiclePosition?.let {
                // A null address is replaced by an empty string before remove0Address is applied.
                stringBuilder.append((it.address ?: "").remove0Address())
                stringBuilder.append(SEPARATOR_ADDRESS)
                stringBuilder.append(it.fullAddress.locality)
                stringBuilder.append(" ")
                stringBuilder.append(it.fullAddress.cp)
            }
            return stringBuilder.toString()
        }

}

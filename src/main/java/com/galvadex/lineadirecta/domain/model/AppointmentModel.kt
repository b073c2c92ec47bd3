/*
 * Holds an appointment's address, date, hour and contact details as a serializable value and
 * derives display values from them. fullDateTime joins a day-and-month text built from the
 * yyyy-MM-dd date with an HH:mm time built from the HH.mm.ss hour, using the SLASH and HOUR
 * constants. addressMapLocation turns the address into a MapLocation: it uses formattedAddress for
 * the description and the DEFAULT_LAT_MADRID and DEFAULT_LNG_MADRID constants when coordinates are
 * missing.
 */
package com.galvadex.lineadirecta.domain.model

import com.galvadex.lineadirecta.domain.DEFAULT_LAT_MADRID
import com.galvadex.lineadirecta.domain.DEFAULT_LNG_MADRID
import com.galvadex.lineadirecta.domain.dayNumberDeMonthFormat
import com.galvadex.lineadirecta.domain.dateTimeFormat
import com.galvadex.lineadirecta.domain.fromDateToStringFormat
import com.galvadex.lineadirecta.domain.map.AddressLocation
import com.galvadex.lineadirecta.domain.map.MapLocation
import com.galvadex.lineadirecta.domain.model.ResponseAppointmentDomainModel.AppointmentData.AppointmentAddress
import com.galvadex.lineadirecta.domain.toDate
import java.io.Serializable
import java.util.Locale

data class AppointmentModel(
    val address: AppointmentAddress? = AppointmentAddress(),
    val date: String = "",
    val hour: String = "",
    val contactName: String = "",
    val contactPhone: String = ""
) : Serializable {

    /**
     * Formatted date and hour of the appointment, or empty if either of them is blank.
     */
    val fullDateTime: String
        get() {
            // Both parts must be non-blank before parsing because each is read with a fixed
            // pattern. The result is the day-month text, then " / ", then the hour reformatted
            // from HH.mm.ss to HH:mm followed by "h", for example "10:30 h".
            return if (date.isNotBlank() && hour.isNotBlank()) {
                "${date.toDate("yyyy-MM-dd").fromDateToStringFormat("yyyy-MM-dd", "dd MMMM")
                    .dayNumberDeMonthFormat("dd MMMM", "dd MMMM", Locale("es", "ES"))}" +
                        " $SLASH " +
                        "${hour.dateTimeFormat("HH.mm.ss", "HH:mm")} $HOUR"
            } else {
                ""
            }
        }

    val addressMapLocation: MapLocation
        get() {
            val latitude = address?.latitude?.toDoubleOrNull() ?: DEFAULT_LAT_MADRID
            val longitude = address?.longitude?.toDoubleOrNull() ?: DEFAULT_LNG_MADRID
            val description = formattedAddress().toString()
            val postalCode = address?.number
            return MapLocation(
                lat = latitude,
                long = longitude,
                address = description,
                subThoroughfare = postalCode,
                fullAddress = AddressLocation(
                    street = address?.description ?: "",
                    number = address?.number ?: "",
                    locality = address?.populationDescription ?: "",
                    cp = address?.postalCode ?: "",
                    adminArea = address?.provinceCode ?: "",
                    description = address?.description ?: "",
                    route = false
                )
            )
        }

    /**
     * Builds the one-line address text. With a null address it returns an empty builder, which
     * addressMapLocation turns into an empty description.
     */
    fun formattedAddress(): StringBuilder {
        val addressBuilder = StringBuilder()
        address?.let {
            // The through type gets a trailing ". " only when it is present, so type "C" and
            // description "Mayor" start the text as "C. Mayor", while a blank type starts it with
            // "Mayor".
            if (!it.throughType.isNullOrBlank()) {
                addressBuilder
                    .append(it.throughType)
                    .append(".")
                    .append(" ")
            } else addressBuilder.append("")
            // Description and number are separated by a space, then a comma and space come before
            // the postal code, which is followed by a space and the population.
            addressBuilder
                .append(it.description)
                .append(" ")
                .append(it.number)
                .append(",")
                .append(" ")
                .append(it.postalCode)
                .append(" ")
                .append(it.populationDescription)
        }
        address.toString()
        return addressBuilder
    }

    companion object {
        const val HOUR = "h"
        const val SLASH = "/"
    }
}

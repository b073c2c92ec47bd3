/*
 * Holds a tow request's data as an immutable, Serializable value. Defaults let it be built with no
 * arguments: the waiting time comes from a constant, the state starts as NOT_ACCEPTED, the user
 * location uses the Madrid default constants, and the tow location and driver are null. The nested
 * driver model works out which name and phone to show.
 */
package com.galvadex.lineadirecta.domain.model

import com.galvadex.lineadirecta.domain.DEFAULT_LAT_MADRID
import com.galvadex.lineadirecta.domain.DEFAULT_LNG_MADRID
import com.galvadex.lineadirecta.domain.TOW_ROUTING_DEFAULT_WAITING_TIME
import java.io.Serializable

data class TowRoutingModel(
    val timeLeft: Long = TOW_ROUTING_DEFAULT_WAITING_TIME,
    val initServiceDate: String = "",
    val state: TowRoutingStateModel = TowRoutingStateModel.NOT_ACCEPTED,
    val towProvider: String = "",
    val phone: String = "",
    val breakdown: TowBreakdown = TowBreakdown.TowBreakdownOther(""),
    val userLocation: LocationModel = LocationModel(DEFAULT_LAT_MADRID, DEFAULT_LNG_MADRID),
    val towLocation: LocationModel? = null,
    val driverData: TowRoutingDriverModel? = null,
    val police: String = "",
    val subProblem: String = "",
    val plate: String = "",
    val isStillReserved: Boolean = false,
) : Serializable {
    enum class TowRoutingStateModel {
        NOT_ACCEPTED,
        ACCEPTED_NO_EFI,
        ACCEPTED_EFI,
        FINISHED_EFI,
        FINISHED_NO_EFI,
    }

    data class TowRoutingDriverModel(
        val name: String,
        val surname1: String,
        val surname2: String,
        val urlImage: String,
        val towPlate: String,
        val towDriverPhone: String,
        val towEnterprisePhone: String,
        val towEnterpriseName: String,
    ) : Serializable {
        val fullName: String
            get() =
                StringBuilder().apply {
                    // When all three name parts are blank, the enterprise name is used instead.
                    // Otherwise the parts are joined with single spaces even when some are blank,
                    // so name "Ana" with empty surnames gives "Ana" followed by two spaces.
                    if (name.isBlank() && surname1.isBlank() && surname2.isBlank()) {
                        append(towEnterpriseName)
                    } else {
                        append(name)
                        append(" ")
                        append(surname1)
                        append(" ")
                        append(surname2)
                    }
                }.toString()

        /**
         * The driver's own phone is used unless it is blank; then the enterprise phone is
         * returned, even if that is blank too.
         */
        val phone: String
            get() =
                if (towDriverPhone.isNotBlank()) {
                    towDriverPhone
                } else {
                    towEnterprisePhone
                }
    }
}

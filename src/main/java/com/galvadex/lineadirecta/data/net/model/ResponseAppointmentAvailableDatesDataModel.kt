/*
 * Models the available appointment slots reply as a tree: the response holds a date range and a
 * list of Days, and each Day holds a list of Hours. SerializedName maps each JSON key to its
 * property.
 */
package com.galvadex.lineadirecta.data.net.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Day counts and interval minutes are nullable Strings, so parse them before doing arithmetic.
 */
data class ResponseAppointmentAvailableDatesDataModel(

    @SerializedName("estadoPeticion")
    val requestStatus: String?,

    @SerializedName("mensagePeticion")
    val requestMessage: String?,

    @SerializedName("diaInicio")
    val startDate: String?,

    @SerializedName("diaFin")
    val endDate: String?,

    @SerializedName("numeroDias")
    val daysNumber: String?,

    @SerializedName("minutosIntervalo")
    val minutesInterval: String?,

    @SerializedName("dias")
    val days: List<Days>?

) : Serializable {

    data class Days(

        @SerializedName("fecha")
        val date: String?,

        @SerializedName("intervalos")
        val intervals: List<Hours>?

    ) : Serializable {

        /**
         * Holds only the slot's hour text.
         */
        data class Hours(

            @SerializedName("hora")
            val hour: String?

        ) : Serializable
    }

}

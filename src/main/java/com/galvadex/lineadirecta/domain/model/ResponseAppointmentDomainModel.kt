/*
 * Holds the outcome of an appointment verification as nested immutable data classes. Each one is
 * Serializable, so the whole tree can go through Java serialization. Every property has a default,
 * so a no-argument instance holds empty strings, UNKNOWN enum values and non-null nested objects.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class ResponseAppointmentDomainModel(
    val appointmentData: AppointmentData? = AppointmentData(),
    val statusVerification: AppointmentVerificationStatus = AppointmentVerificationStatus.UNKNOWN,
    val existsVerification: String = "",
    val verificationType: AppointmentVerificationType = AppointmentVerificationType.UNKNOWN
) : Serializable {
    data class AppointmentData(
        val verifierCategory: String = "",
        val verifierCode: String = "",
        val appointmentAddress: AppointmentAddress? = AppointmentAddress(),
        val appointmentDate: String = "",
        val appointmentHour: String = "",
        val email: String = "",
        val openingTime: String = "",
        val closingTime: String = "",
        val contactName: String = "",
        val contactPhone: String = "",
        val smsPhone: String = ""
    ) : Serializable {
        data class AppointmentAddress(
            val postalCode: String = "",
            val provinceCode: String = "",
            val compDescription: String = "",
            val populationDescription: String = "",
            val description: String = "",
            val latitude: String = "",
            val longitude: String = "",
            val number: String = "",
            val apartment: String = "",
            val gate: String = "",
            val throughType: String = ""
        ) : Serializable
    }
}

/*
 * Maps each appointment verification type to a two-digit code, and UNKNOWN has an empty code.
 */
package com.galvadex.lineadirecta.domain.model

enum class AppointmentVerificationType(val value: String) {
    PRESENTIAL("01"),
    WORKSHOP("02"),
    PHOTO_VERIFICATION("03"),
    MOBILE_PHOTO_VERIFICATION("04"),
    UNKNOWN("")
}

/*
 * Maps each appointment verification status to its two-digit code, with UNKNOWN carrying an empty
 * code.
 */
package com.galvadex.lineadirecta.domain.model

enum class AppointmentVerificationStatus(val value: String) {
    WITHOUT_PROCESS("01"),
    VERIFICATION_PENDING("02"),
    VERIFIED("03"),
    APPOINTMENT_PENDING("04"),
    NOT_VERIFIED("05"),
    UNKNOWN("")
}

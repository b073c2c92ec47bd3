/*
 * Preset BaseException with code 1000 for a police without road assistance.
 */
package com.galvadex.lineadirecta.domain.exception

class PoliceNotAssistanceContratedException(
    code: Int = 1000,
    title: String = "Error",
    description: String = "Police not have assitance in road"
) : BaseException(
    code,
    title,
    description
)

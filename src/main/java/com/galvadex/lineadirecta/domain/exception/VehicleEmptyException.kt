/*
 * Error for an empty vehicle; defaults code 1000 and title "Error".
 */
package com.galvadex.lineadirecta.domain.exception

class VehicleEmptyException(
    code: Int = 1000,
    title: String = "Error",
    description: String = "Vehicle is empty"
) : BaseException(code, title, description)

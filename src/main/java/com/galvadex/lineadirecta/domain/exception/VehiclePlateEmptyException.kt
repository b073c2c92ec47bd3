/*
 * Error for an empty vehicle plate; defaults code 1000 and title "Error".
 */
package com.galvadex.lineadirecta.domain.exception

class VehiclePlateEmptyException(
    code: Int = 1000,
    title: String = "Error",
    description: String = "Vehicle plate is empty"
) : BaseException(code, title, description)

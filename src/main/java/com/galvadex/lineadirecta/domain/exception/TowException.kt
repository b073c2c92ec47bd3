/*
 * Tow error with code 1000 and title "Error" by default, forwarded to BaseException.
 */
package com.galvadex.lineadirecta.domain.exception

class TowException(
    code: Int = 1000,
    title: String = "Error",
    description: String = "Vehicle is empty"
) : BaseException(code, title, description)
